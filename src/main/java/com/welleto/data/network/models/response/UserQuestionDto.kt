/*
 * Serializable summary of one question thread: its last message's text, string timestamp and
 * ChatUserType, an optional lesson name and image, and an unread flag.
 */
package com.welleto.data.network.models.response

import com.welleto.data.network.models.enums.ChatUserType
import java.io.Serializable

data class UserQuestionDto(
    val id: String,
    val lastMessageDateTime: String,
    val lastMessageText: String,
    val lastMessageType: ChatUserType,
    val lessonName: String?,
    val image: ResourceDto?,
    val hasUnreadMessages: Boolean,
) : Serializable
