/*
 * Loads the camera photo whose URI is held in imageUri through prepareImageToSend and stores the
 * resulting bitmap in bitmapImage, while savePhotoWithQuality builds the loader and runs it in a
 * single call.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.compose.runtime.MutableState

import com.welleto.presentation.util.prepareImageToSend

import kotlinx.coroutines.CoroutineScope

// Turns the photo taken by the camera into the bitmap shown on the finishing step.
internal class CameraImageLoader(
    private val context: Context,
    private val imageUri: MutableState<Uri>,
    private val bitmapImage: MutableState<Bitmap?>
) {
    /**
     * Reads imageUri only when called, so it must already hold the captured photo's URI by then.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        bitmapImage.value = prepareImageToSend(imageUri.value, context)
    }
}

/**
 * This overload is told apart from the photo-picker one by argument order, since that one takes
 * the Uri first.
 */
internal suspend fun CoroutineScope.savePhotoWithQuality(context: Context, imageUri: MutableState<Uri>, bitmapImage: MutableState<Bitmap?>) =
    CameraImageLoader(context, imageUri, bitmapImage)(this)
