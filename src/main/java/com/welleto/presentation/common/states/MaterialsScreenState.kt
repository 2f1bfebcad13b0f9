/*
 * Immutable screen state with a title, an image, and lists of materials and tools; every field is
 * nullable but defaults to an empty value.
 */
package com.welleto.presentation.common.states

import com.welleto.data.network.models.response.LessonMaterialDto

data class MaterialsScreenState(
    val title: String? = "",
    val image: String? = "",
    val materials: List<LessonMaterialDto>? = listOf(),
    val tools: List<LessonMaterialDto>? = listOf()
)
