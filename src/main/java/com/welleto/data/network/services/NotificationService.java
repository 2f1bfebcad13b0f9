/*
 * Declares a single Retrofit suspend call that posts a push-notification action report as the
 * request body; the reply is typed as EmptyContractResponse, and a non-success status arrives as a
 * Response, not an exception.
 */
package com.welleto.data.network.services;

import com.welleto.data.network.models.request.ReportPushNotificationActionRequest;
import com.welleto.data.network.models.response.EmptyContractResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NotificationService {
    @POST("Notification/ReportPushNotificationAction")
    Object postReportPushNotificationAction(@Body ReportPushNotificationActionRequest reportPushNotificationActionRequest, Continuation<? super Response<EmptyContractResponse>> continuation);
}
