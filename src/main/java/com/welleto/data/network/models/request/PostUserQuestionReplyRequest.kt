package com.welleto.data.network.models.request

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Request object for posting a new user question reply
 */
data class PostUserQuestionReplyRequest(
    val data : RequestBody,
    val fileData: List<MultipartBody.Part>? = null
)
