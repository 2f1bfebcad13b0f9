/*
 * Carries unread notification and message thread counts, either of which may be null, with an
 * error code.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class GetInboxStatusResponse (
    val unreadNotificationsCount : Int?,
    val unreadMessageThreadsCount : Int?,
    val error : Int
): Serializable
