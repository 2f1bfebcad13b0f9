package com.welleto.presentation.ui.stepsScreen.layout

import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel

internal class StepLayoutStepLayoutClosure2x7(
    private val stepsScreenViewModel: StepsScreenViewModel
) : () -> Unit {

    override fun invoke() {
        stepsScreenViewModel.updateIsPreviewExpanded(false)
    }
}
