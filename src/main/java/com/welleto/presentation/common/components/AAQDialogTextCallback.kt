package com.welleto.presentation.common.components

import com.welleto.presentation.common.viewmodels.AAQViewModel

/** Text callback holding the view model; [lambdaId] selects which handler runs. */
class AAQDialogTextCallback(val model: AAQViewModel, val lambdaId: Int) : (Any?) -> Any? {

    /**
     * The argument must be a non-null String, or the cast throws, whichever id is chosen.
     */
    override fun invoke(argument: Any?): Any? = when (lambdaId) {
        0 -> model.updateEmail(argument as String)
        else -> model.updateQuestion(argument as String)
    }
}
