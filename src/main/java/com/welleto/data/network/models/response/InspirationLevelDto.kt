/*
 * Serializable response model for one inspiration level. It carries the level's type, how option
 * sizes are chosen, the gallery item size, its choice and display modes, and its options.
 */
package com.welleto.data.network.models.response

import com.welleto.data.network.models.enums.EGalleryItemSize
import com.welleto.data.network.models.enums.EInspirationLevelChoiceType
import com.welleto.data.network.models.enums.EInspirationLevelDisplayType
import com.welleto.data.network.models.enums.EInspirationLevelOptionSizeStrategy
import com.welleto.data.network.models.enums.EInspirationLevelType

import java.io.Serializable

/**
 * Only id and the enum fields are non-null; options may be null, so callers must handle a level
 * with no option list.
 */
data class InspirationLevelDto(
    val id: String,
    val type: EInspirationLevelType,
    val optionSizeStrategy: EInspirationLevelOptionSizeStrategy,
    val optionSize: EGalleryItemSize,
    val choiceType: EInspirationLevelChoiceType,
    val displayType: EInspirationLevelDisplayType,
    val options: List<InspirationLevelOptionDto>?) : Serializable
