/*
 * Serializable response model for a lesson definition within a course. It includes resources, the
 * lesson definitions it depends on, display flags and shop settings.
 */
package com.welleto.data.network.models.response

import com.welleto.data.network.models.enums.ELessonDefinitionType

import java.io.Serializable

/**
 * The hide flags and isCreativeModeAllowed are nullable Booleans, so a missing value has to be
 * handled apart from false, unlike the non-null isShopEnabled.
 */
data class LessonDefinitionDto(
    val id: String,
    val name: String?,
    val courseId: String,
    val description: String?,
    val resources: List<ResourceDto>?,
    val mainLessonVersionId: String,
    val dependedOnLessonDefinitions: List<String>?,
    val timeToMake: String?,
    val hideTotalStepsNr: Boolean?,
    val hideStepTitles: Boolean?,
    val hideIntroductionScreen: Boolean?,
    val type: ELessonDefinitionType,
    val isCreativeModeAllowed: Boolean?,
    val shopUrl: String?,
    val isShopEnabled: Boolean
) :Serializable{
}
