/*
 * Packs one of four single-argument handlers with three captured values, one of which is always a
 * MutableState kept in its own typed field. lambdaId picks the handler, and the other two slots
 * are cast per branch. The argument is cast to Boolean, Uri? or TextFieldValue depending on the
 * branch. The general constructor takes any id, while the two shorter constructors fix ids 1 and
 * 0.
 */
package com.welleto.presentation.common.components

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.welleto.presentation.common.viewmodels.AAQViewModel

/** One-argument callback holding three captured values; [lambdaId] selects which handler runs. */
class AAQDialogTripleCallback : (Any?) -> Any? {
    val lambdaId: Int
    val first: Any?
    val state: MutableState<*>
    val second: Any?

    constructor(lambdaId: Int, state: MutableState<*>, second: MutableState<*>, first: Any?) {
        this.lambdaId = lambdaId
        this.first = first
        this.state = state
        this.second = second
    }

    override fun invoke(argument: Any?): Any? = when (lambdaId) {
        // The argument is cast with as Uri?, so a null result reaches onImagePicked without
        // throwing.
        0 -> onImagePicked(first as AAQViewModel, second as Context, state, argument as Uri?)
        1 -> onWebPermissionResult(state, first as MutableState<*>, second as MutableState<*>, argument as Boolean)
        2 -> onWebCameraPermissionResult(
            first as ManagedActivityResultLauncher<*, *>,
            state,
            second as MutableState<*>,
            argument as Boolean
        )
        else -> onTextFieldValueChange(
            first as Function1<*, *>,
            state,
            second as MutableState<*>,
            argument as TextFieldValue
        )
    }

    /**
     * This constructor uses id 1. Both extra states are cast back to MutableState in the
     * onWebPermissionResult branch.
     */
    constructor(state: MutableState<*>, first: MutableState<*>, second: MutableState<*>) {
        lambdaId = 1
        this.state = state
        this.first = first
        this.second = second
    }

    /**
     * This constructor uses id 0. It puts the view model in first and the context in second, which
     * matches the casts for onImagePicked.
     */
    constructor(model: AAQViewModel, context: Context, state: MutableState<*>) {
        lambdaId = 0
        first = model
        second = context
        this.state = state
    }
}
