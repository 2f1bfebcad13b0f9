/*
 * Prepares each picked gallery Uri in turn and stores the results as the new bitmap list.
 */
package com.welleto.presentation.ui.messagesScreen.components

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

import androidx.compose.runtime.MutableState

import com.welleto.presentation.util.prepareImageToSend

import kotlinx.coroutines.CoroutineScope

internal class ChatBoxPrepareGalleryImages(
    private val uriList: List<Uri>,
    private val context: Context,
    private val bitmapList: MutableState<List<Bitmap?>>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Order follows uriList, and the old list is replaced rather than appended to, so an empty
        // uriList clears it.
        bitmapList.value = uriList.map { uri -> prepareImageToSend(uri, context) }
    }
}
