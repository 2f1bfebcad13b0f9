/*
 * Hands links marked with open_external=true to an outside app through ACTION_VIEW, and lets the
 * WebView load every other URL itself.
 */
package com.welleto.presentation.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class CustomWebViewClient(private val context: Context) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request gives the string "null", which fails isValidUrl.
        val url = request?.url.toString()
        return if(URLUtil.isValidUrl(url)){
            if(url.contains("open_external=true")){
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
                    true
                } catch (e: Exception) {
                    false
                }
            } else false
        } else false
    }
}
