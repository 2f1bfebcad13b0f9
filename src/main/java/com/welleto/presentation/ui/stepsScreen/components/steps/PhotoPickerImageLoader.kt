/*
 * Loads the image chosen in the picker at uri through prepareImageToSend into selectedImage, and
 * savePhotoWithQuality builds and runs the loader in a single call.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.compose.runtime.MutableState

import com.welleto.presentation.util.prepareImageToSend

import kotlinx.coroutines.CoroutineScope

// Turns the image chosen in the photo picker into the selected bitmap.
internal class PhotoPickerImageLoader(
    private val uri: Uri,
    private val context: Context,
    private val selectedImage: MutableState<Bitmap?>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Assigning the state replaces any earlier pick, and every composable that reads
        // selectedImage recomposes.
        selectedImage.value = prepareImageToSend(uri, context)
    }
}

internal suspend fun CoroutineScope.savePhotoWithQuality(uri: Uri, context: Context, selectedImage: MutableState<Bitmap?>) =
    PhotoPickerImageLoader(uri, context, selectedImage)(this)
