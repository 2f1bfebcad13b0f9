/*
 * Collects statistics for one lesson run; quitStep stays null until it is set, and startTime
 * defaults to zero.
 */
package com.welleto.presentation.common.states

data class LessonStatisticsState(
    val lessonDefinitionId: String = "",
    val stepsLength: Map<Int, Int> = emptyMap(),
    val quitStep: Int? = null,
    val startTime: Long = 0,
    val totalSteps: Int = 0,
    val hasSendLessonStatisticsPermission: Boolean = false
)
