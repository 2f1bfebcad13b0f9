/*
 * Starts loading by default, with no bitmap and user unregistered.
 */
package com.welleto.presentation.common.states

import android.graphics.Bitmap

data class EndGuideState(
    val isLoading: Boolean = true,
    val image: Bitmap? = null,
    val isUserRegistered: Boolean = false,
)
