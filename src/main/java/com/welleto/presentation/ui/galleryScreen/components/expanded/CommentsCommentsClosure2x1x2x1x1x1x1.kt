/*
 * Marks one comment for deletion by raising the shouldDeleteComment flag and storing that
 * comment's id in commentToDelete.
 */
package com.welleto.presentation.ui.galleryScreen.components.expanded

import androidx.compose.runtime.MutableState
import com.welleto.data.network.models.request.UserProjectCommentDto

internal class CommentsCommentsClosure2x1x2x1x1x1x1(private val item: UserProjectCommentDto, private val shouldDeleteComment: MutableState<Boolean>, private val commentToDelete: MutableState<String?>): () -> Unit {
    override fun invoke() {
        shouldDeleteComment.value = true
        // CommentsLambda6's first constructor takes a state of this type and passes it to
        // confirmCommentDeletion.
        commentToDelete.value = item.id
    }

}
