/*
 * Serializable single message in a question thread, with its ChatUserType, text, optional
 * resources, optional string timestamp and a read flag.
 */
package com.welleto.data.network.models.response

import com.welleto.data.network.models.enums.ChatUserType
import java.io.Serializable

data class UserQuestionMessageDto(
    val type: ChatUserType,
    val resources: List<ResourceBasicDto>?,
    val text: String,
    val createDateTime: String?,
    val isRead: Boolean,
    ) : Serializable
