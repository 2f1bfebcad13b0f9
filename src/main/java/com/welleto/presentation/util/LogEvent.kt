/*
 * Sends a named analytics event, with optional Bundle parameters, through the FirebaseAnalytics
 * instance for the context. It can also be called as a Context extension.
 */
package com.welleto.presentation.util

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

fun logEvent(context: Context, eventName: String, data: Bundle? = null) {
    FirebaseAnalytics.getInstance(context).logEvent(eventName, data)
}

@JvmName("logEventFrom")
fun Context.logEvent(eventName: String, bundle: Bundle? = null) = logEvent(this, eventName, bundle)
