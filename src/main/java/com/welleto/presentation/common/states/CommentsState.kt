/*
 * Holds comment panel state: whether open, draft text, the selected project's comments and
 * commenter user data lists, and a loading flag.
 */
package com.welleto.presentation.common.states

import com.welleto.data.network.models.request.UserBasicDataDto
import com.welleto.data.network.models.request.UserProjectCommentDto

data class CommentsState(
    val isCommentsOpen: Boolean = false,
    val commentText: String = "",
    val selectedProjectComments: List<UserProjectCommentDto> = listOf(),
    val selectedProjectCommentUserData: List<UserBasicDataDto> = listOf(),
    val commentsLoading: Boolean = false
)
