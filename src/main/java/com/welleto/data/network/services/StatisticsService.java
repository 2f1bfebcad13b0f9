/*
 * Declares a single Retrofit suspend call that posts lesson statistics as the request body, with
 * the reply typed as EmptyContractResponse and wrapped in a Response whatever its HTTP status.
 */
package com.welleto.data.network.services;

import com.welleto.data.network.models.request.ReportLessonStatisticsRequest;
import com.welleto.data.network.models.response.EmptyContractResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StatisticsService {
    @POST("Statistics/ReportLessonStatistics")
    Object postReportLessonStatistics(@Body ReportLessonStatisticsRequest reportLessonStatisticsRequest, Continuation<? super Response<EmptyContractResponse>> continuation);
}
