/*
 * Runs as a coroutine body that applies one picked language entry. The entry's key is saved
 * through the data store and applied to the context, then the profile state is updated and the
 * menu is rebuilt.
 */
package com.welleto.presentation.ui.profileScreen

import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.presentation.util.changeLanguage
import com.welleto.presentation.util.logEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class ProfileScreenViewModelBuildLanguagesClosure2x1x1(
    val viewModel: ProfileScreenViewModel,
    val item: Map.Entry<String, String>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.dataStoreManager.changeLanguage(item.key)
        changeLanguage(viewModel.context, item.key)
        logEvent(viewModel.context, AnalyticsConstants.change_language.value)
        // changingLanguage is cleared only after the stored and applied language change has
        // finished.
        viewModel._profileState.update { state -> state.copy(changingLanguage = false) }
        viewModel.buildMenuItems()
    }
}
