/*
 * Answers a posted reply with the resulting message and an integer error field.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class PostUserQuestionReplyResponse(
    val message: UserQuestionMessageDto,
    val error: Int,
) : Serializable
