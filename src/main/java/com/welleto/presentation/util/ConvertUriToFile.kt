/*
 * Copies content into files in the app cache directory. A content URI is streamed into a file
 * named from the given name plus an extension looked up from the URI's MIME type. A bitmap is
 * compressed to JPEG at quality 100 and written out. I/O errors are printed and swallowed, so the
 * File is returned even when it is empty or only partly written.
 */
package com.welleto.presentation.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

fun convertUriToFile(
    context: Context,
    contentUri: Uri,
    name: String
): File {
    val fileExtension = getFileExtension(context, contentUri)
    // For example, name "avatar" with MIME type image/png gives "avatar.png"; an unknown type
    // gives a null extension and just "avatar".
    val fileNameWithExtension = name + if (fileExtension != null) ".$fileExtension" else ""
    val file = File(context.cacheDir, fileNameWithExtension)
    // createNewFile leaves an existing file in place, but opening the FileOutputStream below
    // truncates it, so old contents are replaced.
    file.createNewFile()

    try {
        // If the resolver returns no input stream, nothing is copied and the file stays empty.
        FileOutputStream(file).use { outputStream ->
            context.contentResolver.openInputStream(contentUri)?.use { inputStream ->
                inputStream.copy(outputStream)
            }
            outputStream.flush()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return file
}

fun convertBitmapToFile(
    context: Context,
    fileName: String,
    bitmap: Bitmap?
): File{
    //create a file to write bitmap data
    val file = File(context.cacheDir, fileName);
    file.createNewFile()

    //Convert bitmap to byte array
    val bos = ByteArrayOutputStream();
    // A null bitmap writes nothing, so the byte array is empty and the file ends up zero-length.
    bitmap?.compress(Bitmap.CompressFormat.JPEG, 100 /*ignored for PNG*/, bos)
    val bitmapData = bos.toByteArray()

    //write the bytes in file
    var fos: FileOutputStream? = null
    try {
        fos = FileOutputStream(file)
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    }
    try {
        fos?.use {
            it.write(bitmapData)
            it.flush()
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return file
}

private fun getFileExtension(
    context: Context,
    uri: Uri
): String? {
    // A URI with no known type, or a type with no known extension, yields null, and the caller
    // then adds no suffix.
    return MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
}

@Throws(IOException::class)
private fun InputStream.copy(out: OutputStream) {
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
    var bytes = read(buffer)
    // read returns -1 at the end of the stream, which stops the loop.
    while (bytes > 0) {
        out.write(buffer, 0, bytes)
        bytes = read(buffer)
    }
}

@JvmName("convertUriToFileIn")
fun Context.convertUriToFile(contentUri: Uri, name: String): File = convertUriToFile(this, contentUri, name)
