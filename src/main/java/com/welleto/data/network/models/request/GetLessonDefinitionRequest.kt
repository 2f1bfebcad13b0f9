/*
 * Pairs a lesson definition id with a language string, compared by value.
 */
package com.welleto.data.network.models.request

data class GetLessonDefinitionRequest(
    val lessonDefinitionId: String,
    val language: String,
)
