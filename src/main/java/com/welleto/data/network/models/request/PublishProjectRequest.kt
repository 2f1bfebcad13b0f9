package com.welleto.data.network.models.request

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Request object for publishing a project
 */
data class PublishProjectRequest(
    val data : RequestBody,
    val file: MultipartBody.Part?
)
