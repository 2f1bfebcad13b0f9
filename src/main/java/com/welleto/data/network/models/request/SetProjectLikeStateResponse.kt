/*
 * Holds a project id, its like flag, like count and an integer error field.
 */
package com.welleto.data.network.models.request

data class SetProjectLikeStateResponse(
    val projectId: String,
    val isLiked: Boolean,
    val likes: Int,
    val error: Int
)
