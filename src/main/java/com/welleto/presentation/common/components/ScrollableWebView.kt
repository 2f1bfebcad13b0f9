package com.welleto.presentation.common.components

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

class ScrollableWebView(context: Context, attr: AttributeSet? = null) : WebView(context, attr) {
    // Keeps scrolling parents from taking over touch gestures meant for the web content
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // ViewGroup clears the disallow flag on every ACTION_DOWN, so the request is repeated for
        // each event.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(event)
    }
}
