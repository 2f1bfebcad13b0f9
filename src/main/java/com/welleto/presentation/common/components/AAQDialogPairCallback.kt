/*
 * Packs one of three single-argument handlers with two captured values. It casts both the captured
 * values and the incoming argument according to lambdaId. The general constructor accepts any id,
 * while the two-state constructor always uses id 1.
 */
package com.welleto.presentation.common.components

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

/** One-argument callback holding two captured values; [lambdaId] selects which handler runs. */
class AAQDialogPairCallback : (Any?) -> Any? {
    val lambdaId: Int
    val first: Any?
    val second: Any?

    constructor(lambdaId: Int, first: Any?, second: Any?) {
        this.lambdaId = lambdaId
        this.first = first
        this.second = second
    }

    override fun invoke(argument: Any?): Any? = when (lambdaId) {
        0 -> onPermissionResult(
            first as ManagedActivityResultLauncher<*, *>,
            second as MutableState<*>,
            argument as Boolean
        )
        // Branch 1 reads second before first, which undoes the swap made by the two-state
        // constructor.
        1 -> onFileChooserResult(second as MutableState<*>, first as MutableState<*>, argument as ActivityResult)
        else -> onResourcePageClick(first as Function1<*, *>, second as PagerState, argument as Int)
    }

    /**
     * This constructor stores its arguments swapped: state goes into second and otherState into
     * first. As a result, onFileChooserResult receives state as its first argument.
     */
    constructor(state: MutableState<*>, otherState: MutableState<*>) {
        lambdaId = 1
        second = state
        first = otherState
    }
}
