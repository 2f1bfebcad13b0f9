/*
 * Carries one lesson step's ids, title, texts, tips, resources, icons, extra data and playback
 * flags; most fields are nullable.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

/**
 * Java serialization fails at runtime unless every nested DTO type is also Serializable.
 */
data class LessonStepDto(
    val stepId: Int,
    val groupId: Int?,
    val title: String?,
    val isCustomWebPageStep: Boolean,
    val texts: List<PositionTextDto>?,
    val tips: List<PositionTipDto>?,
    val resources: List<ResourceDto>?,
    val templateType:Int?,
    val stepIcons: List<PositionResourceDto>?,
    val extraData: LessonStepExtraDataDto?,
    val muted: Boolean?,
    val autoPlay: Boolean?
):Serializable
