package com.welleto.presentation.common.components

import com.welleto.presentation.common.viewmodels.AAQViewModel

/** Action holding the view model; [lambdaId] selects which handler runs. */
class AAQDialogViewModelAction(val model: AAQViewModel, val lambdaId: Int) : () -> Any? {

    /**
     * Ids above 1 and negative ids all run onTertiaryAction.
     */
    override fun invoke(): Any? = when (lambdaId) {
        0 -> model.updateShowFileUploadPicker(false)
        1 -> model.dismissAlert()
        else -> model.updateShowPermissionsAlert(false)
    }
}
