/*
 * Carries a lesson version id, an integer lesson type and a language.
 */
package com.welleto.data.network.models.request

data class GetLessonVersionRequest(
    val lessonVersionId: String,
    val lessonType: Int,
    val language: String,
)
