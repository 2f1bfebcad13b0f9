/*
 * Shows a web page full screen inside the app, beneath a top bar whose back action and close icon
 * both pop the current destination off the navigation back stack. The page content is padded by
 * the insets the scaffold supplies, so it starts below the bar.
 */
package com.welleto.presentation.common.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.welleto.R
import com.welleto.presentation.navigation.LocalNavController

@Composable
fun InAppBrowser(url: String, modifier: Modifier = Modifier) {
    // Read from the composition local, so a navigation controller must be provided above this
    // composable in the tree; both exit handlers share it.
    val navController = LocalNavController.current
    Scaffold(
        modifier = modifier
            .fillMaxSize()
            .nestedScroll(TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState()).nestedScrollConnection),
        topBar = {
            TopToolBar("", { navController.popBackStack() }) {
                // The close icon repeats the bar's back callback, so either one leaves the browser
                // by popping the back stack once.
                IconButton(
                    onClick = { navController.popBackStack() },
                    content = { Icon(ImageVector.vectorResource(R.drawable.option_close), "close browser", Modifier.size(16.dp)) }
                )
            }
        },
        content = { padding -> CustomWebView(modifier = Modifier.padding(padding), url = url) }
    )
}
