/*
 * Sets the hosting Activity's requested orientation on each composition. The cast throws if the
 * local context is not an Activity.
 */
package com.welleto.presentation.util

import android.app.Activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun LockScreenOrientation(orientation: Int) {
        val context = LocalContext.current
        val activity = context as Activity
        activity.requestedOrientation = orientation
}
