/*
 * Opens the url in whatever app handles an ACTION_VIEW intent for it; a null or empty url does
 * nothing.
 */
package com.welleto.presentation.util

import android.content.Context
import android.content.Intent
import android.net.Uri

fun openExternalURL(url: String?, context: Context) {
    if (url.isNullOrEmpty()) return
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
