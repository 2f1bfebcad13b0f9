/*
 * Shows the comments panel for the project selected in the gallery view model, loads that
 * project's comments once when it enters composition, and lets the user delete or add comments. It
 * reads galleryState and commentsState as flows and addCommentResponse as LiveData, while
 * remembered local flags control a delete confirmation popup and a full-screen input dialog.
 * Deleting takes two steps: a list item stores the comment id and raises the popup, and only the
 * popup's positive action calls deleteComment. It must only be composed while galleryState holds a
 * selected project.
 */
package com.welleto.presentation.ui.galleryScreen.components.expanded

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.R
import com.welleto.presentation.common.components.DefaultTextField
import com.welleto.presentation.common.components.FullScreenDialog
import com.welleto.presentation.common.components.LoadingIndicator
import com.welleto.presentation.common.components.Popup
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.galleryScreen.GalleryScreenViewModel

@Composable
fun Comments(
    modifier: Modifier = Modifier,
    model: GalleryScreenViewModel = hiltViewModel()
) {
    val state = model.galleryState.collectAsState().value
    val commentsState = model.commentsState.collectAsState().value
    val addCommentResponse = model.addCommentResponse.observeAsState().value
    // The !! throws if no project is selected, so the selected project has to be set before this
    // panel is shown.
    val selectedProject = state.selectedProject!!
    val context = LocalContext.current
    // The MutableState object is kept, not just delegated, so it can be passed to
    // CommentsInputContent as isInputActive; a write there changes showInputScreen here, because
    // both use the same state.
    val inputScreen = remember { mutableStateOf(false) }
    var showInputScreen by inputScreen
    var showConfirmationDeleteCommentDialog by remember { mutableStateOf(false) }
    // Stays null until a list item asks to delete a comment. Cancelling does not clear it; the
    // next delete request overwrites it.
    var selectedCommentToDelete: String? by remember {
        mutableStateOf(null)
    }
    
    // The Unit key runs this once per entry into composition, so a later change of selectedProject
    // does not reload comments while the panel stays shown.
    LaunchedEffect(Unit) {
        model.getUserProjectComments(projectId = selectedProject.id)
    }
    
    Box(modifier = modifier) {
        Column(
            modifier = Modifier
                .background(AppTheme.colors.color_system_primary_contrast_100, shape = RectangleShape)
                .padding(horizontal = 24.dp)
                .padding(top = 12.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Closing only asks the view model to mark comments as closed; whatever hosts this
            // panel decides whether it leaves the screen.
            CommentsHeader(
                onDismiss = { model.updateIsCommentsOpen(false) },
                modifier = Modifier.fillMaxWidth()
            )
            // weight(1f) gives this box all height the header and input row leave, which keeps the
            // input row at the bottom.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // Branch order matters: while commentsLoading is true the spinner is shown even if
                // comments from before are still present, and the empty message appears only once
                // loading has finished.
                when {
                    commentsState.commentsLoading -> {
                        LoadingIndicator(
                            modifier = Modifier
                                .fillMaxSize()
                                .align(Alignment.Center)
                        )
                    }
                    
                    commentsState.selectedProjectComments.isEmpty() -> {
                        NoCommentsMessage(
                            modifier = Modifier
                                .fillMaxSize()
                                .align(Alignment.Center)
                        )
                    }
                    
                    else -> {
                        LazyColumn(
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .fillMaxSize(),
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // No key is given, so items are tracked by position; deleting one
                            // shifts the identity of those after it.
                            items(commentsState.selectedProjectComments) { commentDto ->
                                CommentItem(comment = commentDto,
                                    context = context,
                                    onDeleteComment = {
                                        selectedCommentToDelete = commentDto.id
                                        showConfirmationDeleteCommentDialog = true
                                    })
                            }
                        }
                    }
                }
            }
            
            // isCommentingBanned holds a function that is invoked here. The input row is left
            // out entirely when it yields true.
            if (!model.isCommentingBanned()) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    // Tapping the field opens the full-screen comment input
                    DefaultTextField(
                        modifier = Modifier
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // The field is built with enabled = false, so this click handler
                                // is how the user starts writing a comment. The text shown is
                                // commentsState.commentText, the same state the input dialog
                                // receives.
                                showInputScreen = true
                            },
                        value = commentsState.commentText,
                        onValueChange = { model.updateCommentsText(it) },
                        enabled = false,
                        maxLines = 4,
                        placeholder = stringResource(id = R.string.ask_question_input_text),
                        trailingIcon = ImageVector.vectorResource(R.drawable.send_message),
                        trailingIconContentDescription = "post comment icon"
                    )
                }
            }
        }
    }
    // The popup and dialog are composed after the Box, outside its layout, so each one shows only
    // while its flag is true. Every dismiss path sets the flag back to false.
    if (showConfirmationDeleteCommentDialog) {
        Popup(
            title = R.string.comments_alert_delete_title,
            description = R.string.comments_alert_delete_message,
            positiveActionText = R.string.comments_alert_delete_action,
            negativeActionText = R.string.general_alert_cancel_button,
            onDismissRequest = {
                showConfirmationDeleteCommentDialog = false
            },
            onPositiveActionClicked = {
                selectedCommentToDelete?.let { model.deleteComment(it) }
                showConfirmationDeleteCommentDialog = false
            },
            onNegativeActionClicked = {
                showConfirmationDeleteCommentDialog = false
            }
        )
    }
    // The dialog receives the same commentsState, model and project as this panel, so text entered
    // there updates the field behind it through the view model.
    if (showInputScreen) {
        FullScreenDialog(
            onDismiss = { showInputScreen = false },
            overlayColor = AppTheme.colors.color_image_overlay_primary_60
        ) {
            CommentsInputContent(
                isInputActive = inputScreen,
                commentsState = commentsState,
                model = model,
                addCommentResponse = addCommentResponse,
                project = selectedProject
            )
        }
    }
}
