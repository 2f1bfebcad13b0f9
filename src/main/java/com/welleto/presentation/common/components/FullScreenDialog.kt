package com.welleto.presentation.common.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.welleto.presentation.theme.AppTheme

/** A dialog over the whole screen, on [overlayColor]; back or [onDismiss] closes it. */
@Composable
fun FullScreenDialog(onDismiss: () -> Unit, overlayColor: Color = AppTheme.colors.color_secondary_100, content: @Composable () -> Unit) =
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(Modifier.fillMaxSize().background(overlayColor)) { content() }
    }
