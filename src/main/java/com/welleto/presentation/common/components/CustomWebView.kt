/*
 * Shows a web page inside Compose through an Android WebView and answers the page's file-upload
 * requests with either a camera photo or a system file chooser. The WebView is built once in the
 * AndroidView factory, and its chrome client gets the same remembered states for the pending
 * callback, the chooser params and the dialog flag that the composable reads. While the dialog
 * flag is true an upload dialog appears; its choices go through the camera, camera-permission or
 * chooser launchers. Each of these paths can end by handing URIs, or null, to the stored
 * ValueCallback.
 */
package com.welleto.presentation.common.components

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.welleto.R
import com.welleto.presentation.util.CustomWebViewClient
import com.welleto.presentation.util.createImageFile
import com.welleto.presentation.util.getUri
import com.welleto.presentation.util.isPdfLink
import java.io.File

/**
 * Upload state lives in remembered MutableStates, so it survives recomposition and is shared by
 * reference with the WebView's clients and the launcher callbacks.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun CustomWebView(modifier: Modifier = Modifier, url: String) {
    val context = LocalContext.current
    // PDF links are opened through the pdf.js web viewer
    val viewUrl = if (isPdfLink(url)) {
        "https://mozilla.github.io/pdf.js/web/viewer.html?file=${Uri.encode(url)}"
    } else {
        url
    }

    // The page's pending upload callback; the page keeps waiting until onReceiveValue is called on
    // it with URIs or null.
    val filePath = remember { mutableStateOf<ValueCallback<Array<Uri>>?>(null) }
    val fileParams = remember { mutableStateOf<WebChromeClient.FileChooserParams?>(null) }
    val showDialog = remember { mutableStateOf(false) }
    val imageFile = remember { mutableStateOf<File?>(null) }
    // Starts as Uri.EMPTY; the camera result treats EMPTY as having no photo and sends null
    // instead.
    val imageUri = remember { mutableStateOf(Uri.EMPTY) }
    val webView = remember { mutableStateOf<WebView?>(null) }

    // Clears the callback and params so the next upload request starts fresh; it is called only
    // after a failed or cancelled capture.
    fun resetState() {
        filePath.value = null
        fileParams.value = null
    }

    // Opens the intent built from the page's FileChooserParams and passes the outcome to
    // handleFileChooserResult.
    val fileChooserLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        handleFileChooserResult(filePath, fileParams, result)
    }

    // TakePicture writes into the URI prepared in onTakePhoto and reports only a Boolean, so on
    // success that URI is what goes to the page.
    val cameraLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.TakePicture(),
            onResult = { isSuccess ->
                if (isSuccess) {
                    filePath.value?.onReceiveValue(if (imageUri.value != Uri.EMPTY) arrayOf(imageUri.value) else null)
                } else {
                    filePath.value?.onReceiveValue(null)
                    resetState()
                }
            },
        )
    // On grant, capture continues with the same prepared URI; on denial the page gets null.
    val cameraPermissionLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(),
            onResult = { isGranted ->
                if (isGranted) {
                    cameraLauncher.launch(imageUri.value)
                } else {
                    filePath.value?.onReceiveValue(null)
                }
            },
        )

    // Back presses move the WebView to its previous page.
    BackHandler(onBack = { webView.value?.goBack() })

    // createWebView stores the new view into webView before returning, which is why reading it
    // back with !! is non-null here.
    AndroidView(
        factory = {
            createWebView(
                context = context,
                viewUrl = viewUrl,
                filePath = filePath,
                fileParams = fileParams,
                showDialog = showDialog,
                webView = webView,
                webContext = it,
            )
            webView.value!!
        },
        modifier = modifier,
    )

    // Every dialog choice sets the flag back to false, so the dialog closes before any launcher
    // opens.
    if (showDialog.value) {
        UploadFileDialog(
            dialogTitle = stringResource(R.string.lesson_upload_image_popup_title),
            onDismiss = {
                filePath.value?.onReceiveValue(null)
                showDialog.value = false
            },
            onTakePhoto = {
                imageFile.value = createImageFile(context)

                imageUri.value = imageFile.value?.let { getUri(it, context) }!!
                showDialog.value = false
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // The permission is already held, so capture starts without a request.
                    cameraLauncher.launch(imageUri.value)
                } else {
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            },
            onSelectPhoto = {
                showDialog.value = false
                fileParams.value?.createIntent()?.let(fileChooserLauncher::launch)
            },
        )
    }
}

/**
 * Builds and configures the WebView, installs both clients, starts loading, and publishes the view
 * into webView before returning it.
 */
private fun createWebView(
    context: Context,
    viewUrl: String,
    filePath: MutableState<ValueCallback<Array<Uri>>?>,
    fileParams: MutableState<WebChromeClient.FileChooserParams?>,
    showDialog: MutableState<Boolean>,
    webView: MutableState<WebView?>,
    webContext: Context,
): WebView {
    return ScrollableWebView(webContext).apply {
        settings.apply {
            javaScriptEnabled = true
            // Wide viewport together with overview mode makes pages lay out at full width and
            // start zoomed out to fit.
            useWideViewPort = true
            loadWithOverviewMode = true
            loadsImagesAutomatically = true
            // File and content access allow the page to load file: and content: URIs, such as the
            // photo URI handed back after capture.
            allowFileAccess = true
            domStorageEnabled = true
            allowContentAccess = true
            // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
            builtInZoomControls = true
            displayZoomControls = false
        }
        // Scrollbars are drawn over the content at the edge and stay visible instead of fading.
        scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        isScrollbarFadingEnabled = false
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        webViewClient = CustomWebViewClient(context)
        webChromeClient =
            CustomWebViewFileChooserClient(
                filePath,
                fileParams,
                showDialog,
            )
        // Loading comes after both clients are set, so the first page load already goes through
        // them.
        loadUrl(viewUrl)
    }.also { webView.value = it }
}

/**
 * Turns the chooser activity's result into the value the page's callback expects.
 */
private fun handleFileChooserResult(
    filePath: MutableState<ValueCallback<Array<Uri>>?>,
    fileParams: MutableState<WebChromeClient.FileChooserParams?>,
    result: ActivityResult,
) {
    when (result.resultCode) {
        // 0 is Activity.RESULT_CANCELED, so the page is told no file was picked.
        0 -> filePath.value?.onReceiveValue(null)

        -1 -> {
            filePath.value?.let {
                // For -1, Activity.RESULT_OK, parseResult reads the URIs out of the returned
                // intent; the page may still receive null if the intent carries none.
                it.onReceiveValue(
                    WebChromeClient.FileChooserParams.parseResult(
                        result.resultCode,
                        result.data,
                    ),
                )
                // Cleared after delivery so a later request never answers through a callback that
                // has already been used.
                filePath.value = null
                fileParams.value = null
            }
        }
    }
}

/** The web view's factory, with the page and the file-chooser states the composable holds. */
@Suppress("UNCHECKED_CAST")
internal fun customWebViewFactory(
    context: Context, viewUrl: String, filePath: MutableState<*>, fileParams: MutableState<*>, showDialog: MutableState<*>,
    webView: MutableState<*>, webContext: Context,
): WebView = createWebView(
    context, viewUrl, filePath as MutableState<ValueCallback<Array<Uri>>?>, fileParams as MutableState<WebChromeClient.FileChooserParams?>,
    showDialog as MutableState<Boolean>, webView as MutableState<WebView?>, webContext,
)

/** The upload dialog's "choose a photo": closes the dialog and opens the page's file chooser. */
@Suppress("UNCHECKED_CAST")
internal fun launchFileChooser(showDialog: MutableState<*>, fileParams: MutableState<*>, launcher: ManagedActivityResultLauncher<*, *>) {
    (showDialog as MutableState<Boolean>).value = false
    (fileParams.value as WebChromeClient.FileChooserParams?)?.createIntent()
        ?.let((launcher as ManagedActivityResultLauncher<Intent, ActivityResult>)::launch)
}
