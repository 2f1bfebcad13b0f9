/*
 * Reads orientation from the Android Configuration. An extension turns it into the
 * requested-orientation constants an Activity accepts, and a composable property reports whether
 * the current configuration is portrait. Plain-function wrappers cover both.
 */
package com.welleto.presentation.util

import android.content.pm.ActivityInfo
import android.content.res.Configuration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

// Maps the configuration orientation to the matching requested screen orientation
val Configuration.currentOrientation
    get() = when (orientation) {
        Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        Configuration.ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        Configuration.ORIENTATION_UNDEFINED, Configuration.ORIENTATION_SQUARE -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

val isPortrait
    @Composable get() = LocalConfiguration.current.run {
        // Keyed on the configuration, so the check runs again only when a new configuration object
        // arrives, such as after a rotation.
        return@run remember(this) {
            orientation == Configuration.ORIENTATION_PORTRAIT
        }
    }

@Composable
@JvmName("isPortraitNow")
fun isPortrait(): Boolean = isPortrait

@JvmName("currentOrientationOf")
fun getCurrentOrientation(configuration: Configuration): Int = configuration.currentOrientation
