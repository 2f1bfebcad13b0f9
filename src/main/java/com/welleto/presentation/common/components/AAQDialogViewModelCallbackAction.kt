package com.welleto.presentation.common.components

import com.welleto.presentation.common.viewmodels.AAQViewModel

/** Action holding a callback and the view model; [lambdaId] selects which handler runs. */
class AAQDialogViewModelCallbackAction(
    val callback: () -> Unit,
    val model: AAQViewModel,
    val lambdaId: Int
) : () -> Any? {

    /**
     * Only 0 confirms. Every other id, negatives included, runs onCancelAction.
     */
    override fun invoke(): Any? = when (lambdaId) {
        0 -> onConfirmAction(callback, model)
        else -> onCancelAction(callback, model)
    }
}
