/*
 * Hands a web page's file-pick request to Compose state: the callback and chooser options are
 * stored and a dialog flag is raised, so composable UI can show its own picker and later reply
 * through the stored callback.
 */
package com.welleto.presentation.common.components

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableState

class CustomWebViewFileChooserClient(
    internal val filePath: MutableState<ValueCallback<Array<Uri>>?>,
    internal val fileParams: MutableState<WebChromeClient.FileChooserParams?>,
    internal val showDialog: MutableState<Boolean>
) : WebChromeClient() {

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        filePath.value = filePathCallback
        fileParams.value = fileChooserParams
        showDialog.value = true
        // Returning true claims the request, so WebView waits for the stored callback to be
        // invoked, even with null on cancel.
        return true
    }
}
