/*
 * When invoked, shows the guide view model's alert for the askQuestion permission, so it can be
 * passed wherever a no-argument callback is expected.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel

internal class StepLayoutPortraitAAQPermissionAlert(
    private val guideInfoViewModel: GuideInfoViewModel
) : () -> Unit {

    override fun invoke() {
        guideInfoViewModel.showAlert(EUserPermission.askQuestion)
    }
}
