/*
 * Returns a frame of the video at the given Uri as a bitmap, or null if none is produced. The
 * retriever is released in finally even when setDataSource throws, and the exception still
 * propagates.
 */
package com.welleto.presentation.util

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri

fun Context.createVideoThumb(uri: Uri): Bitmap? {
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(this, uri)
        return retriever.frameAtTime
    } finally {
        retriever.release()
    }
}
