/*
 * Result of skipping a lesson; only error is non-nullable.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class SkipLessonResponse(
    val newCurrentLessonDefinitions: List<String>?,
    val courseId: String?,
    val error: Int
) : Serializable
