/*
 * Packs one of four no-argument handlers and its two captured values into a single function
 * object. Callers pick the handler by lambdaId and must pass first and second in the types that
 * branch casts to. Any id outside 0 to 2 runs the text-field handler.
 */
package com.welleto.presentation.common.components

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavHostController
import com.welleto.presentation.common.viewmodels.AAQViewModel

/** Action holding two captured values; [lambdaId] selects which handler runs. */
class AAQDialogPairAction(val lambdaId: Int, val first: Any?, val second: Any?) : () -> Any? {

    override fun invoke(): Any? = when (lambdaId) {
        0 -> onPermissionRequest(first as AAQViewModel, second as ManagedActivityResultLauncher<*, *>)
        1 -> GuideCardContent.navigateToGuide(first as NavHostController, second as String)
        2 -> onWebDialogDismiss(first as MutableState<*>, second as MutableState<*>)
        else -> onTextFieldAction(first as TextFieldValue, second as MutableState<*>)
    }
}
