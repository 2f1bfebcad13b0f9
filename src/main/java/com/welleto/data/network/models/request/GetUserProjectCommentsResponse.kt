/*
 * Holds an integer error code plus nullable lists of comments and basic user data.
 */
package com.welleto.data.network.models.request

data class GetUserProjectCommentsResponse(
    val error: Int,
    val comments: List<UserProjectCommentDto>?,
    val usersBasicData: List<UserBasicDataDto>?,
)
