/*
 * Decodes the image at a content Uri into a bitmap and closes the stream afterwards. A null Uri, a
 * null stream or data that BitmapFactory cannot decode gives null.
 */
package com.welleto.presentation.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

fun prepareImageToSend(uri: Uri?, context: Context): Bitmap? {
    if (uri == null) return null
    return context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
}
