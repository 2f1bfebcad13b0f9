/*
 * Serializable detail of one question: optional course, lesson and section context, plus a message
 * list that may be null.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class UserQuestionExtendedDto(
    val id: String,
    val courseName: String?,
    val lessonName: String?,
    val sectionName: String?,
    val sectionId: Int?,
    val lessonStepId: Int?,
    val messages: List<UserQuestionMessageDto>?,
) : Serializable
