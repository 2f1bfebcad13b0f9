package com.welleto.presentation.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welleto.R
import com.welleto.presentation.theme.AppTheme

/**
 * Centered top app bar. A null title shows the small default logo, and the navigation slot
 * appears only when a back action is given. Callers name the back action
 * onBackNavigationIconClicked, onNavigationIconClick, onLeadingClicked or onBackClick.
 */
@Composable
fun TopToolBar(
    title: String? = null,
    onBackNavigationIconClicked: (() -> Unit)? = null,
    onNavigationIconClick: (() -> Unit)? = null,
    onLeadingClicked: (() -> Unit)? = null,
    onBackClick: (() -> Unit)? = null,
    navIcon: (@Composable () -> Unit)? = null,
) {
    val onNavBack = onBackNavigationIconClicked ?: onNavigationIconClick ?: onLeadingClicked ?: onBackClick
    CenterAlignedTopAppBar(
        title = {
            if (title == null) {
                Image(painterResource(R.drawable.logo_default_small), "client logo", Modifier.height(24.dp))
            } else {
                // The title uses the accent color and the accentSmall style, and is kept to one
                // unwrapped line.
                Text(
                    title,
                    color = AppTheme.colors.color_text_accent_100,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = AppTheme.typography.accentSmall
                )
            }
        },
        navigationIcon = {
            // With no back action nothing is drawn here, even if navIcon is given. A custom icon is
            // shown as is; without one the default back button is shown.
            if (onNavBack != null) {
                navIcon?.invoke() ?: BackButton(onNavBack)
            }
        },
        // The scrolled container keeps the container color, so the bar keeps its color when
        // content scrolls under it.
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = AppTheme.colors.color_system_primary_contrast_80,
            scrolledContainerColor = AppTheme.colors.color_system_primary_contrast_80,
            titleContentColor = Color.Black
        ),
        scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    )
}
