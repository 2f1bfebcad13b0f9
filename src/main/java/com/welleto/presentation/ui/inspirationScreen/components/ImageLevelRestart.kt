/*
 * Lets ImageLevel be composed again from arguments kept without their types, running it through
 * composeWith with the given composer and flags.
 */
package com.welleto.presentation.ui.inspirationScreen.components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.welleto.data.network.models.enums.EGalleryItemSize
import com.welleto.data.network.models.response.InspirationLevelOptionDto
import com.welleto.presentation.util.composeWith

/** The image level composed again with its arguments. */
@Suppress("UNCHECKED_CAST")
internal fun imageLevelLambda(
    options: List<*>, optionSize: EGalleryItemSize, selectedOptions: List<*>, onSelectionChange: Function1<*, *>, modifier: Modifier,
    hasLabel: Boolean, changed: Int, defaults: Int, composer: Composer, flags: Int,
) = composeWith(composer, flags) {
    // These casts are unchecked for generic and function types, so options must hold
    // InspirationLevelOptionDto, selectedOptions strings, and the callback must take a list of
    // strings; a mismatch fails only when a value is used.
    ImageLevel(
        options as List<InspirationLevelOptionDto>, optionSize, selectedOptions as List<String>,
        onSelectionChange as (List<String>) -> Unit, modifier, hasLabel,
    )
}
