/*
 * Pairs optional materials and question data held by a lesson step.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class LessonStepExtraDataDto(
    val extraDataMaterials:ExtraDataMaterialsDto?,
    val extraDataQuestion:ExtraDataQuestionsDto?
):Serializable
