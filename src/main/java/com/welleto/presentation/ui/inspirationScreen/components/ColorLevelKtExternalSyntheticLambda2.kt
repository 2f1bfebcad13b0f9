/*
 * Dispatches a lazy list builder call to one of two item-emitting functions, handing over the
 * captured options, selection, modifier and selection callback.
 */
package com.welleto.presentation.ui.inspirationScreen.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.welleto.data.network.models.response.InspirationLevelOptionDto

/* synthetic lambda */
class ColorLevelKtExternalSyntheticLambda2(
    private val items: List<InspirationLevelOptionDto>,
    private val selectedOptions: List<String>,
    private val modifier: Modifier,
    private val onSelectionChange: (String) -> Unit,
    private val classId: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        val scope = p as LazyListScope
        // classId 0 routes to colorLevelItems and every other value, such as 1, routes to
        // labelLevelItems; a non-LazyListScope argument fails the cast above.
        return when (classId) {
            0 -> colorLevelItems(items, selectedOptions, modifier, onSelectionChange, scope)
            else -> labelLevelItems(items, selectedOptions, modifier, onSelectionChange, scope)
        }
    }
}
