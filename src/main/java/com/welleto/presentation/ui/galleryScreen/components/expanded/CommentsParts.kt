package com.welleto.presentation.ui.galleryScreen.components.expanded

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.data.network.models.request.UserProjectCommentDto
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.network.models.response.UserProjectDto
import com.welleto.presentation.ui.galleryScreen.GalleryScreenViewModel
import com.welleto.presentation.util.getRelativeTimeSpan

typealias CommentsState = com.welleto.presentation.common.states.CommentsState
typealias GalleryState = com.welleto.presentation.common.states.GalleryState
typealias GalleryScreenUiState = com.welleto.presentation.common.states.GalleryState

/** The comment input over the whole screen: the comment box, with the safety reminder before a first comment. */
@Composable
fun CommentsInputContent(
    isInputActive: MutableState<Boolean>,
    commentsState: CommentsState,
    model: GalleryScreenViewModel,
    addCommentResponse: BaseResponse<*>?,
    project: UserProjectDto,
) = CommentsInputDialogContent(
    isInputActive, rememberUpdatedState(commentsState), model, project, rememberUpdatedState(addCommentResponse),
    model.galleryState.collectAsState(),
)()

/** A comment of the open project under its author's name and its age; the user's own comments can be deleted. */
@Composable
fun CommentItem(
    comment: UserProjectCommentDto,
    context: Context,
    onDeleteComment: () -> Unit,
    model: GalleryScreenViewModel = hiltViewModel(),
) {
    val author = model.commentsState.collectAsState().value.selectedProjectCommentUserData.find { it.id == comment.userId }
        ?: return
    val isOwn = author.id == model.galleryState.collectAsState().value.userId
    CommentItem(author.name, comment.commentText, getRelativeTimeSpan(comment.commentDateTime, context), isOwn, onDeleteComment)
}
