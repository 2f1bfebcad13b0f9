package com.welleto.data.network.models.request

data class DeleteCommentRequest(
    val commentId: String
)
