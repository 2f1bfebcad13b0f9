/*
 * Groups nullable question details under one text, with non-null blocking and hiding flags.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class ExtraDataQuestionsDto(
    val text: String?,
    val isBlocking: Boolean,
    val hideQuestion: Boolean,
    val data: List<ExtraDataQuestionDetailsDto>?
) : Serializable
