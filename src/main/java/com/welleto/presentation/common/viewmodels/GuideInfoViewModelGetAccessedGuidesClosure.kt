/*
 * Reads the first settings emission and stores its raw accessedGuides value in the shared
 * AtomicReference, so the caller can read it after the coroutine finishes.
 */
package com.welleto.presentation.common.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import java.util.concurrent.atomic.AtomicReference

internal class GuideInfoViewModelGetAccessedGuidesClosure(
    private val guides: AtomicReference<String?>,
    private val model: GuideInfoViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        guides.set(model.dataStoreManager.settings.first().accessedGuides)
    }
}
