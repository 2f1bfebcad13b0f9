/*
 * Wraps only the lesson definition id of the lesson to skip.
 */
package com.welleto.data.network.models.request

data class SkipLessonRequest(
    val lessonDefinitionId: String
)
