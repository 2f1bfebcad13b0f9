/*
 * Posts lesson statistics reports through StatisticsService, passing the request object whole and
 * returning the Retrofit Response unchanged, so status checks and error handling fall to the
 * caller.
 */
package com.welleto.data.repository

import javax.inject.Inject
import com.welleto.data.network.models.request.ReportLessonStatisticsRequest
import com.welleto.data.network.models.response.EmptyContractResponse
import com.welleto.data.network.services.StatisticsService
import retrofit2.Response

class StatisticsRepository @Inject constructor(private val statisticsService: StatisticsService) {
    suspend fun postReportLessonStatistics(request: ReportLessonStatisticsRequest): Response<EmptyContractResponse> =
        statisticsService.postReportLessonStatistics(request)
}
