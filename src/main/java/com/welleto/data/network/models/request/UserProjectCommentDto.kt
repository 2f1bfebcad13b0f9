/*
 * Holds one comment's id, userId, text and date-time, with every field kept as a plain string.
 */
package com.welleto.data.network.models.request

data class UserProjectCommentDto(
    val id: String,
    val userId: String,
    val commentText: String,
    val commentDateTime: String
)
