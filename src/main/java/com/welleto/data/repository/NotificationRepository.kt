/*
 * Sends a report of a push notification action through NotificationService; the single method
 * returns the Retrofit Response with an EmptyContractResponse body type, leaving success checks to
 * the caller.
 */
package com.welleto.data.repository

import javax.inject.Inject
import com.welleto.data.network.models.request.ReportPushNotificationActionRequest
import com.welleto.data.network.models.response.EmptyContractResponse
import com.welleto.data.network.services.NotificationService
import retrofit2.Response

class NotificationRepository @Inject constructor(private val notificationService: NotificationService) {
    suspend fun postReportPushNotificationAction(request: ReportPushNotificationActionRequest): Response<EmptyContractResponse> =
        notificationService.postReportPushNotificationAction(request)
}
