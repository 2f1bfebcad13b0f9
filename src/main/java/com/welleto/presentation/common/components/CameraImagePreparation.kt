package com.welleto.presentation.common.components

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.welleto.presentation.util.prepareImageToSend
import kotlinx.coroutines.CoroutineScope

/** Prepares the photo taken by the camera and stores it in the bitmap state. */
internal class CameraImagePreparation(
    val context: Context,
    val imageUriState: MutableState<Uri?>,
    val bitmapImageState: MutableState<Bitmap?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Whatever prepareImageToSend returns always overwrites the previous bitmap. A null URI is
        // handed to it unchanged.
        bitmapImageState.value = prepareImageToSend(imageUriState.value, context)
    }
}
