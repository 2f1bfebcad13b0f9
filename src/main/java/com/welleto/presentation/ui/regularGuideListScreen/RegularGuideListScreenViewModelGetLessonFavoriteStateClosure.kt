/*
 * Suspending callable that copies the favorite guides value from the current settings into a
 * shared AtomicReference, which the caller reads once the call returns.
 */
package com.welleto.presentation.ui.regularGuideListScreen

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class RegularGuideListScreenViewModelGetLessonFavoriteStateClosure(
    private val guides: AtomicReference<String?>,
    private val viewModel: RegularGuideListScreenViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // first() suspends until settings emit once, then stops collecting.
        guides.set(viewModel.dataStoreManager.getSettings().first().favoriteGuides)
    }
}
