package com.welleto.data.network.models.request

data class AddCommentRequest(
    val userProjectId: String,
    val text: String
)
