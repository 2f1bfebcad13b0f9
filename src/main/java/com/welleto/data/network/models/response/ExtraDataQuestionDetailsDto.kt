/*
 * Describes one question entry; sectionId is required, while every other field may be null.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class ExtraDataQuestionDetailsDto(
    val text: String?,
    val projectId: String?,
    val sectionId: Int,
    val url: String?,
    val imageUrl: String?
) : Serializable
