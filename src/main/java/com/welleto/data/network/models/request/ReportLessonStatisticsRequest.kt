package com.welleto.data.network.models.request

/**
 * Request object for reporting metrics on a lesson definition
 */
data class ReportLessonStatisticsRequest(
    val lessonDefinitionId: String,
    val stepsLength: Map<Int, Int>,
    val quitStep: Int?
)
