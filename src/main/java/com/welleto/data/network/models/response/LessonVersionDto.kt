package com.welleto.data.network.models.response

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Object that represents a lesson version.
 */
@Keep
data class LessonVersionDto(
    val id: String,
    val alternativeTitle: String?,
    val subTitle: String?,
    val description: String?,
    val customFinishTitle: String?,
    val customFinishText: String?,
    val lessonSettings: LessonSettingsDto?,
    val infoImage: ResourceDto?,
    val infoPortraitImage: ResourceDto?,
    val logoImage: ResourceDto?,
    val lessonInfoPosition: LessonInfoPositionDto?,
    val ingredientsImage: ResourceDto?,
    val timeToMake: String?,
    val ingredients: List<LessonMaterialDto>?,
    val lessonStepsGroups: Map<Int, String>?,
    val lessonSteps: List<LessonStepDto>?,
    val creators: List<String>?,
    val contentVersion: Int?
) : Serializable
