/*
 * Resets the guide info view model, then marks the reset in a shared Compose flag.
 */
package com.welleto.presentation.ui.homeScreen

import androidx.compose.runtime.MutableState
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel

internal suspend fun resetHomeScreenState(guideInfoViewModel: GuideInfoViewModel, isStateReset: MutableState<Boolean>) {
    guideInfoViewModel.resetState()
    isStateReset.value = true
}
