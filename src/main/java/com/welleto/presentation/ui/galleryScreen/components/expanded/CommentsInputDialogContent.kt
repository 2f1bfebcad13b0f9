/*
 * Renders the comment input box for the selected project and, when the gallery state asks for it,
 * the safety reminder popup. It keeps State holders rather than plain values, so each composition
 * reads the latest comment text, add-comment response and gallery state. Edits, submissions and
 * dismissals all go to GalleryScreenViewModel or to the shared isInputActive flag.
 */
package com.welleto.presentation.ui.galleryScreen.components.expanded

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.welleto.R
import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.data.network.models.request.UserProjectCommentDto
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.network.models.response.UserProjectDto
import com.welleto.presentation.common.components.Popup
import com.welleto.presentation.ui.galleryScreen.GalleryScreenViewModel

internal class CommentsInputDialogContent(
    private val isInputActive: MutableState<Boolean>,
    private val commentsState: State<CommentsState>,
    private val viewModel: GalleryScreenViewModel,
    private val selectedProject: UserProjectDto,
    private val addCommentResponse: State<BaseResponse<*>?>,
    private val galleryState: State<GalleryScreenUiState>
) {
    @Composable
    operator fun invoke() {
        // Typed text is cut to 200 characters before it reaches the view model, so a 250-character
        // paste keeps only its first 200.
        CommentBox(
            onDismiss = remember { { isInputActive.value = false } },
            value = commentsState.value.commentText,
            onChange = { viewModel.updateCommentsText(it.take(200)) },
            onSubmit = {
                val writeComments = EUserPermission.writeComments

                if (!viewModel.hasPermission(writeComments)) {
                    // Without the write permission, the box stays open and only the permission
                    // alert is shown.
                    viewModel.showPermissionsAlert(writeComments)
                } else if (addCommentResponse.value !is BaseResponse.Loading) {
                    // A submit while an earlier add is still Loading is ignored, so a double tap
                    // sends one comment; otherwise the box closes right after sending.
                    viewModel.addComment(selectedProject.id)
                    isInputActive.value = false
                }
            }
        )

        // The popup is drawn alongside the input, and both of its buttons clear the reminder
        // through the view model.
        if (galleryState.value.showSafetyReminder) {
            Popup(
                message = R.string.comments_alert_safety_message,
                confirmButtonText = R.string.general_alert_cancel_button,
                onConfirmClick = { viewModel.dismissSafetyReminder() },
                onDismissRequest = { viewModel.dismissSafetyReminder() }
            )
        }
    }
}
