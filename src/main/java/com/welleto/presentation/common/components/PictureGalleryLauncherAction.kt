/*
 * Turns a picked image Uri into a prepared Bitmap and publishes it through a shared MutableState,
 * so composables reading that state recompose.
 */
package com.welleto.presentation.common.components

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.welleto.presentation.util.prepareImageToSend

class PictureGalleryLauncherAction(private val uri: Uri?, private val context: Context, private val bitmapImage: MutableState<Bitmap?>) {

    fun run() {
        if (uri!=null) {
            bitmapImage.value = prepareImageToSend(uri, context)
        } else {
            // A null Uri clears any image left in the state.
            bitmapImage.value = null
        }
    }
}
