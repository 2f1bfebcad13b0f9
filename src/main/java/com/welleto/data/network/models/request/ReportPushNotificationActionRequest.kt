package com.welleto.data.network.models.request

/**
 * Request object for reporting action related to push notifications
 */
data class ReportPushNotificationActionRequest(
    val pushNotificationId: String
)
