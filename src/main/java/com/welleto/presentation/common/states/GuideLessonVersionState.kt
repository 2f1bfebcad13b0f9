/*
 * Holds one guide lesson version's text, images, steps, step groups, ingredients, resources and
 * counts as one immutable value that can be passed whole through Java serialization.
 */
package com.welleto.presentation.common.states

import com.welleto.data.network.models.enums.ELessonDefinitionType
import com.welleto.data.network.models.response.LessonMaterialDto
import com.welleto.data.network.models.response.LessonStepDto
import com.welleto.data.network.models.response.ResourceDto
import java.io.Serializable

/**
 * All fields but the three trailing flags are nullable yet default to empty strings, empty
 * collections, zero or the enum's default, so a no-argument state starts with no nulls, though
 * callers may still pass null explicitly.
 */
data class GuideLessonVersionState(
    val title: String? = "",
    val subTitle: String? = "",
    val description: String? = "",
    val showGallery: Boolean? = false,
    val timeToMake: String? = "",
    val steps: List<LessonStepDto>? = listOf(),
    val groups: Map<Int, String>? = mapOf(),
    val resources: List<ResourceDto>? = listOf(),
    val landscapeImage: String? = "",
    val portraitImage: String? = "",
    val ingredientsImage: String? = "",
    val ingredients: List<LessonMaterialDto>? = listOf(),
    val sectionCount: Int? = 0,
    val stepsCount: Int? = 0,
    val mainLessonVersionId: String? = "",
    val type: ELessonDefinitionType? = ELessonDefinitionType.default,
    val hideIntroductionStepLogo: Boolean = false,
    val hideFinishingStepLogo: Boolean = false,
    val openFirstStepInExpandedMode: Boolean = false
) : Serializable
