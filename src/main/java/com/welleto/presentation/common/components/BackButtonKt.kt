package com.welleto.presentation.common.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * Back button that triggers the associated [onNavBack] parameter lambda when tapped.
 */
@Composable
fun BackButton(onNavBack: () -> Unit) {
    IconButton(onClick = onNavBack) {
        // The AutoMirrored icon flips in right-to-left layouts, so the arrow keeps pointing
        // against the reading direction.
        Icon(Icons.AutoMirrored.Outlined.ArrowBack, null)
    }
}
