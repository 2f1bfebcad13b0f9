/*
 * Suspends until the settings flow emits, then copies its favorite guides into the caller's
 * reference.
 */
package com.welleto.presentation.ui.homeScreen

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

internal suspend fun loadFavoriteGuides(guides: Ref.ObjectRef<List<String>?>, viewModel: HomeScreenViewModel) {
    guides.element = viewModel.dataStoreManager.settings.first().favoriteGuides
}
