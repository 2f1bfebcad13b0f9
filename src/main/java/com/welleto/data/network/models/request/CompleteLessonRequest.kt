package com.welleto.data.network.models.request

data class CompleteLessonRequest(
    val lessonDefinitionId: String
)
