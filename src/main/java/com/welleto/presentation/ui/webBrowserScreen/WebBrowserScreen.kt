/*
 * Screen that passes the link unchanged to the in-app browser component.
 */
package com.welleto.presentation.ui.webBrowserScreen

import androidx.compose.runtime.Composable

import com.welleto.presentation.common.components.InAppBrowser

@Composable
fun WebBrowserScreen(linkUrl: String) {
    InAppBrowser(url = linkUrl)
}
