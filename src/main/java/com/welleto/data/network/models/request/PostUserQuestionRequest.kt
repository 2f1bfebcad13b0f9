package com.welleto.data.network.models.request

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Request object for posting a new user question
 */
data class PostUserQuestionRequest(
    val data : RequestBody,
    val file: MultipartBody.Part?
)
