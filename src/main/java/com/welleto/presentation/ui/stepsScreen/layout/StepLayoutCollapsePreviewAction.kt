/*
 * Collapses the step overview: each call sets the view model's preview-expanded flag to false.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel

internal class StepLayoutCollapsePreviewAction(
    private val stepsScreenViewModel: StepsScreenViewModel
) : () -> Unit {

    override fun invoke() {
        stepsScreenViewModel.updateIsPreviewExpanded(false)
    }
}
