/*
 * Returns whether the guide view model grants the ask-a-question permission, asking again on every
 * call.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel

internal class StepLayoutLandscapeHasAAQPermission(
    private val guideInfoViewModel: GuideInfoViewModel
) : () -> Boolean {

    override fun invoke(): Boolean =
        guideInfoViewModel.hasPermission(EUserPermission.askQuestion)
}
