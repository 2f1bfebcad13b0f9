/*
 * Pairs a user project id with the like flag to set for it.
 */
package com.welleto.data.network.models.request

data class SetProjectLikeStateRequest(
    val userProjectId: String,
    val isLiked: Boolean
)
