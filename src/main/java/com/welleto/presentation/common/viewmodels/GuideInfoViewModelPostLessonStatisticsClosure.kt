/*
 * Reports a lesson that was finished or abandoned. The model is first told whether the lesson was
 * completed or skipped. The statistics are then posted to the repository, and the model's response
 * holder receives either the response body as Success or the failure message as Error.
 */
package com.welleto.presentation.common.viewmodels

import com.welleto.data.network.models.request.ReportLessonStatisticsRequest
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.common.states.LessonStatisticsState
import kotlinx.coroutines.CoroutineScope

internal class GuideInfoViewModelPostLessonStatisticsClosure(
    private val statistics: LessonStatisticsState,
    private val model: GuideInfoViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var quitStep: Int? = statistics.quitStep
        val totalStep: Int = statistics.totalSteps

        // Quitting on the last step counts as completing the lesson.
        if (quitStep == null || (quitStep == totalStep)) {
            // For example, with totalSteps 5, a quitStep of 5 becomes null and is reported as a
            // completion, while a quitStep of 3 is kept and reported as a skip.
            quitStep = null
        }

        if (quitStep == null) {
            model.postCompleteLesson(statistics.lessonDefinitionId)
        } else {
            model.postSkipLesson(statistics.lessonDefinitionId)
        }
        try {

            // The normalized quitStep is sent, so a completed lesson always reports null here.
            val response = model.statisticsRepository.postReportLessonStatistics(
                request = ReportLessonStatisticsRequest(
                    lessonDefinitionId = statistics.lessonDefinitionId,
                    stepsLength = statistics.stepsLength,
                    quitStep = quitStep
                )
            )
            if (response.isSuccessful) {
                model._postLessonStatisticsResponse.value = BaseResponse.Success(response.body())
            } else {
                model._postLessonStatisticsResponse.value = BaseResponse.Error(response.message())
            }
        } catch (e: Exception) {
            // The exception message may be null, and the Error then carries null.
            model._postLessonStatisticsResponse.value = BaseResponse.Error(e.message)
        }
    }
}
