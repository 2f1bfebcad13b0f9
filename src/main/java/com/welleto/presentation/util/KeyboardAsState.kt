/*
 * Exposes whether the on-screen keyboard is visible as Compose state. It listens to global layout
 * passes on the hosting view and re-reads the root window insets on each pass.
 */
package com.welleto.presentation.util

import android.view.ViewTreeObserver

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

@Composable
fun keyboardAsState(): State<Boolean> {
    val isImeVisible = remember { mutableStateOf(false) }

    val rootView = LocalView.current
    val viewTreeObserver = rootView.viewTreeObserver
    // Keyed on the observer, so a new observer registers the listener again and onDispose removes
    // the old one.
    DisposableEffect(viewTreeObserver) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val windowInsets = ViewCompat.getRootWindowInsets(rootView)
            // Missing root insets count as the keyboard being hidden.
            isImeVisible.value = windowInsets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
        }

        viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose {
            viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
    return isImeVisible
}
