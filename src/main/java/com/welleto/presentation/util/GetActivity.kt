/*
 * Unwraps ContextWrapper layers until an Activity is found, or returns null at a context that is
 * neither. tailrec turns the recursion into a loop.
 */
package com.welleto.presentation.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

tailrec fun Context.getActivity(): Activity? =
    when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.getActivity()
        else -> null
    }
