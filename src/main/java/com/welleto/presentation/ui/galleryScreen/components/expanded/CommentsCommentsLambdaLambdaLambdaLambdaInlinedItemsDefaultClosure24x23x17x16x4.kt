/*
 * Draws one lazy-list row per comment: for the given index it takes the comment from items, finds
 * its author by userId in the loaded user data of commentsState, and shows a CommentItem with the
 * author's name, the comment text and a relative time from getRelativeTimeSpan. Deletion is
 * offered only when that author's id equals galleryState's userId.
 */
package com.welleto.presentation.ui.galleryScreen.components.expanded

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.welleto.data.network.models.request.UserProjectCommentDto
import com.welleto.presentation.util.getRelativeTimeSpan

class CommentsCommentsLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure24x23x17x16x4(
    private val items: List<UserProjectCommentDto>,
    private val context: Context,
    private val commentsState: State<CommentsState>,
    private val galleryState: State<GalleryState>,
    private val shouldDeleteComment: MutableState<Boolean>,
    private val commentToDelete: MutableState<String?>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val data = items[index]
        // Look up the author of this comment among the loaded user data
        val usersMapState = commentsState.value.selectedProjectCommentUserData.find {
            it.id == data.userId
        }
        // When no loaded user matches, nothing is emitted for this row.
        usersMapState?.let { userData ->
            val name = userData.name
            val comment = data.commentText
            val time = getRelativeTimeSpan(postDateTime = data.commentDateTime, context = context)
            val isProfileComment = userData.id == galleryState.value.userId
            // Remembered per comment, so recomposition reuses the callback until data changes; it
            // receives the two shared delete states.
            val onDeleteComment = remember(data) {
                CommentsCommentsClosure2x1x2x1x1x1x1(data, shouldDeleteComment, commentToDelete)
            }
            CommentItem(
                username = name,
                messageText = comment,
                messageTime = time,
                canDelete = isProfileComment,
                onDeleteClick = onDeleteComment
            )
        }
    }
}
