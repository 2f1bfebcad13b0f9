/*
 * Makes a Compose dialog fill the host activity's window and draw behind the system bars. It finds
 * the activity window by unwrapping the context chain, and the dialog window through the composing
 * view's parent, which must be a DialogWindowProvider. The composable must therefore be called
 * inside the dialog's content. In a SideEffect it copies the activity window attributes onto the
 * dialog, sizes the dialog's parent view to the activity decor view, and makes the bar colors
 * transparent.
 */
package com.welleto.presentation.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

@Composable
fun SetDialogDestinationToEdgeToEdge() {
    val window: Window? = getActivityWindow()
    val view = LocalView.current
    val dialogWindowProvider = view.parent as? DialogWindowProvider
    val dialogWindow = dialogWindowProvider?.window
    // Requires the composing view to have a parent View; this cast throws otherwise.
    val parentView = view.parent as View
    val insetsController = if (dialogWindow != null) {
        WindowInsetsControllerCompat(dialogWindow, parentView)
    } else null
    // SideEffect runs after every successful composition, so these settings are applied again on
    // each recomposition.
    SideEffect {
        if (window != null && dialogWindow != null) {

            // setting the dialog window attributes to be of the activity
            dialogWindow.setAttributes(WindowManager.LayoutParams().apply {
                copyFrom(window.attributes)
                // copyFrom also copies the window type, so the dialog's own type is restored to
                // keep it a dialog window.
                type = dialogWindow.attributes.type
            })

            // setting the dialog window size
            parentView.layoutParams = FrameLayout.LayoutParams(
                window.decorView.width,
                window.decorView.height
            )

            // setting the dialog edge to edge
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
                // Only API 31 and above (above R, which is 30) take this branch. Older versions
                // also hide the status bar. The colors are set on the activity window, not on the
                // dialog window.
                window.statusBarColor = Color.Transparent.toArgb()
                window.navigationBarColor = Color.Transparent.toArgb()
            } else {
                @Suppress("DEPRECATION")
                (window.statusBarColor) = Color.Transparent.toArgb()

                @Suppress("DEPRECATION")
                (window.navigationBarColor) = Color.Transparent.toArgb()
                // This controller wraps the dialog window, so the hide and the swipe-to-reveal
                // behavior apply to the dialog.
                insetsController?.hide(WindowInsetsCompat.Type.statusBars())
                insetsController?.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
            }
        }
    }
}


/**
 * Peels ContextWrapper layers until it reaches an Activity. It returns null if it meets a context
 * that is neither.
 */
private tailrec fun Context.getActivityWindow(): Window? =
    when (this) {
        is Activity -> window
        is ContextWrapper -> baseContext.getActivityWindow()
        else -> null
    }

@Composable
fun getActivityWindow(): Window? =
    LocalView.current.context.getActivityWindow()
