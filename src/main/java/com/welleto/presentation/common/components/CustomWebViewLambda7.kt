/*
 * Holds three untyped captured values and, when called with no argument, casts them to the types
 * the selected callee expects and returns its result. The constructor is public, so the caller
 * must pair classId with values of matching types, or invoke throws a ClassCastException.
 */
package com.welleto.presentation.common.components

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.welleto.presentation.navigation.BottomScreens

// Shared by two lambdas: classId 0 opens the file chooser, any other id handles a bottom bar click.
class CustomWebViewLambda7(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val classId: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (classId) {
            0 -> launchFileChooser(
                first as MutableState<*>,
                second as MutableState<*>,
                third as ManagedActivityResultLauncher<*, *>
            )
            else -> bottomNavBarItemClick(
                first as Context,
                second as NavHostController,
                third as BottomScreens<*>
            )
        }
    }
}
