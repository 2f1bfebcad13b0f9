/*
 * Reads the first settings emission and parses its accessedGuides JSON with Gson, using the given
 * Type. The resulting Map<String, Int> is published through the AtomicReference, so the caller can
 * read it once the coroutine ends.
 */
package com.welleto.presentation.common.viewmodels

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import java.lang.reflect.Type
import java.util.concurrent.atomic.AtomicReference

internal class GuideInfoViewModelGetStartingStepClosure(
    private val accessedGuides: AtomicReference<Map<String, Int>?>,
    private val model: GuideInfoViewModel,
    private val type: Type,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val gson = Gson()
        val json = model.dataStoreManager.settings.first().accessedGuides
        // Gson returns null for null JSON input, so the stored map may be null.
        val parsedMap: Map<String, Int>? = gson.fromJson(json, type)
        accessedGuides.set(parsedMap)
    }
}
