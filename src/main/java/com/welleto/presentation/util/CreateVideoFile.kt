/*
 * Creates uniquely named temporary image and video files in app-specific storage and turns a file
 * into a content URI through a FileProvider. Images go to the external cache directory as .jpg,
 * videos to the app's Movies directory as .mp4. Either file can be passed to getUri. The JvmName
 * wrappers expose the same operations as plain functions taking a Context.
 */
package com.welleto.presentation.util

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Context.createImageFile(): File {
    // Create an image file name
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    // The timestamp has only second resolution; createTempFile puts a random number between prefix
    // and suffix, so calls within the same second still get distinct names.
    val imageFileName = "JPEG_${timeStamp}_"
    // externalCacheDir is null when external storage is unavailable, and createTempFile then falls
    // back to the default temp directory.
    val storageDir = externalCacheDir
    return File.createTempFile(
        imageFileName,  /* prefix */
        ".jpg",  /* suffix */
        storageDir /* directory */
    )
}

fun Context.createVideoFile(): File {
    // Create a video file name
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val videoFileName = "video_${timeStamp}_"
    // getExternalFilesDir can also return null, with the same temp-directory fallback.
    val storageDir = getExternalFilesDir(Environment.DIRECTORY_MOVIES)
    return File.createTempFile(
        videoFileName,  /* prefix */
        ".mp4",  /* suffix */
        storageDir /* directory */
    )
}

fun File.getUri(context: Context): Uri {
    // The authority must equal a provider declared in the manifest, and the file must lie under
    // one of its configured paths, or getUriForFile throws IllegalArgumentException.
    val packageName = "${context.applicationContext.packageName}.fileprovider"
    return FileProvider.getUriForFile(context, packageName, this)
}

/**
 * The extension Context.createImageFile() compiles to a static createImageFile(Context), which has
 * the same JVM signature as this function, so one of them needs another name. The same applies to
 * getUri below.
 */
@JvmName("createImageFileIn")
fun createImageFile(context: Context): File = context.createImageFile()

@JvmName("getUriOf")
fun getUri(file: File, context: Context): Uri = file.getUri(context)
