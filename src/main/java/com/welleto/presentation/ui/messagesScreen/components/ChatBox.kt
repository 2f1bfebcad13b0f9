/*
 * Builds the message input of the messages screen and the attachment flow behind it: a multi-line
 * text field whose text lives in MessagesScreenViewModel, and a dialog to take or pick a photo or
 * video. Each dialog choice first hides the dialog through the view model. It then opens a system
 * activity; for the camera it asks for the CAMERA permission first, and the permission result
 * launches the capture with the URI prepared before the request. Capture and picker results flow
 * back into the view model as bitmaps, a video file and a video thumbnail. The remembered
 * MutableState holders for files, URIs and bitmaps are shared: click handlers fill them and result
 * callbacks read them, so a capture URI must be set before its launcher runs.
 */
package com.welleto.presentation.ui.messagesScreen.components

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.R
import com.welleto.presentation.common.components.UploadFileDialog
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.messagesScreen.MessagesScreenViewModel
import com.welleto.presentation.util.convertUriToFile
import com.welleto.presentation.util.createImageFile
import com.welleto.presentation.util.createVideoFile
import com.welleto.presentation.util.createVideoThumb
import com.welleto.presentation.util.getUri
import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Screen state comes from a StateFlow and the reply-upload response from LiveData, so a change in
 * either recomposes the field. By default the view model is the Hilt instance of the current
 * ViewModelStoreOwner.
 */
@Composable
fun ChatBox(
    modifier: Modifier = Modifier,
    model: MessagesScreenViewModel = hiltViewModel()
) {
    val messagesState by model.messagesScreenState.collectAsState()
    // observeAsState yields null until the LiveData holds a value, so consumers of this state must
    // accept null.
    val postUserQuestionFileResponse by model.postUserQuestionReplyResponse.observeAsState()

    val context = LocalContext.current
    val focusManager = LocalFocusManager.current

    val interactionSource = remember { MutableInteractionSource() }

    // Entries may be null; every reader drops them with filterNotNull before handing the bitmaps
    // to the view model.
    val bitmapList = remember { mutableStateOf<List<Bitmap?>>(emptyList()) }
    val videoFile = remember { mutableStateOf<File?>(null) }
    val videoUri = remember { mutableStateOf<Uri?>(null) }

    // CAMERA
    val imageFile = remember { mutableStateOf<File?>(null) }
    // Starts as Uri.EMPTY rather than null so the holder can go straight to the TakePicture
    // launcher. onTakePhotoClick replaces it with the real file URI before it launches anything.
    val imageUri = remember { mutableStateOf(Uri.EMPTY) }

    // TAKE PICTURE
    val cameraLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.TakePicture(),
            onResult = ChatBoxCameraResultCallback(model, context, imageUri, bitmapList)
        )

    // PICK PICTURE
    val pictureGalleryLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.PickMultipleVisualMedia(),
            onResult = { uris -> onPictureGalleryResult(model, context, bitmapList, uris) }
        )

    // CaptureVideo writes into the URI it is launched with and reports only whether saving worked.
    // Its callback therefore gets the same videoUri and videoFile holders that onTakeVideoClick
    // fills.
    val videoCameraLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.CaptureVideo(),
            onResult = ChatBoxCameraResultCallback(model, videoUri, context, videoFile)
        )
    // PickVisualMedia yields one URI, or null when the user cancels, and onVideoResult handles
    // both.
    val videoGalleryLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.PickVisualMedia(),
            onResult = { uri -> onVideoResult(model, context, uri) }
        )

    // Camera permission launcher (for image)
    val cameraPermissionLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(),
            onResult = { granted ->
                onCameraPermissionResult(
                    cameraLauncher = cameraLauncher,
                    imageUri = imageUri,
                    granted = granted
                )
            }
        )

    // Camera permission launcher (for video)
    val videoPermissionLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(),
            onResult = { granted ->
                onVideoPermissionResult(
                    launcher = videoCameraLauncher,
                    videoUri = videoUri,
                    granted = granted
                )
            }
        )

    val isFocused by interactionSource.collectIsFocusedAsState()

    // The value is a border width in dp, not a colour: 2 while the field has focus and 1
    // otherwise.
    val borderColor =
        if (isFocused) {
            2f
        } else {
            1f
        }

    // The text is controlled: the field shows chatboxValue and each edit goes through the view
    // model, so new text appears only after the state flow emits it. The Next IME action moves
    // focus rather than sending. The field grows to at most four lines.
    BasicTextField(
        value = messagesState.chatboxValue,
        onValueChange = { value ->
            onChatboxValueChange(model = model, value = value)
        },
        modifier =
        modifier
            .defaultMinSize(minWidth = TextFieldDefaults.MinWidth, minHeight = 35.dp)
            .background(
                color = Color.Transparent,
                shape = RoundedCornerShape(24.0.dp)
            )
            .border(
                width = borderColor.dp,
                color = AppTheme.colors.color_system_primary_100,
                shape = RoundedCornerShape(24.0.dp)
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        textStyle = AppTheme.typography.regular,
        keyboardOptions =
            KeyboardOptions(
                imeAction = ImeAction.Next
            ),
        keyboardActions =
            KeyboardActions(
                onNext = {
                    onImeAction(
                        focusManager = focusManager
                    )
                }
            ),
        singleLine = false,
        maxLines = 4,
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            ChatBoxDecorationBox(
                rememberUpdatedState(messagesState),
                interactionSource,
                model,
                context,
                // 50 MB upload limit
                52428800,
                rememberUpdatedState(postUserQuestionFileResponse),
            )(innerTextField)
        }
    )

    // Dismissing the dialog and each click handler below set this flag back to false through
    // updateShowFileUploadDialog.
    if (messagesState.showFileUploadPicker) {
        UploadFileDialog(
            dialogTitle = stringResource(R.string.inbox_messages_attachments_choose),
            onDismiss = { onDismissUploadDialog(model = model) },
            onTakePhoto = ChatBoxCaptureMediaAction(context, model, cameraLauncher, imageFile, imageUri, cameraPermissionLauncher),
            onSelectPhoto = ChatBoxPickMediaAction(model, pictureGalleryLauncher, 0),
            onTakeVideo = ChatBoxCaptureMediaAction(context, model, videoPermissionLauncher, videoCameraLauncher, videoFile, videoUri),
            onSelectVideo = ChatBoxPickMediaAction(model, videoGalleryLauncher, 1)
        )
    }
}

/**
 * Moving focus down makes the field report lost focus, which narrows its border to 1 dp.
 */
private fun onImeAction(focusManager: FocusManager) {
    focusManager.moveFocus(focusDirection = FocusDirection.Down)
}

private fun onDismissUploadDialog(model: MessagesScreenViewModel) {
    model.updateShowFileUploadDialog(showFileUploadDialog = false)
}

/**
 * A fresh image file and its URI are created before any launch, because both the direct camera
 * launch and the later permission callback read imageUri.value. If permission is already granted,
 * the camera opens at once. Otherwise only the permission request runs, and
 * onCameraPermissionResult opens the camera if it is granted. The !! throws when the stored file
 * is null.
 */
internal fun onTakePhotoClick(
    context: Context,
    model: MessagesScreenViewModel,
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    cameraPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    imageFile: MutableState<File?>,
    imageUri: MutableState<Uri>
) {
    imageFile.value = context.createImageFile()
    imageUri.value =
        imageFile.value?.getUri(context)!!

    model.updateShowFileUploadDialog(
        showFileUploadDialog = false
    )

    if (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) ==
        PackageManager.PERMISSION_GRANTED
    ) {
        cameraLauncher.launch(imageUri.value)
    } else {
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }
}

/**
 * The picker is limited to images. Its result is a list of URIs that is empty when the user
 * cancels.
 */
internal fun onPickPictureClick(
    model: MessagesScreenViewModel,
    pictureGalleryLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, List<Uri>>
) {
    model.updateShowFileUploadDialog(
        showFileUploadDialog = false
    )

    pictureGalleryLauncher.launch(
        input = PickVisualMediaRequest(
            mediaType = ActivityResultContracts.PickVisualMedia.ImageOnly
        )
    )
}

/**
 * imageSaved is the TakePicture result, true once the camera wrote to imageUri. runBlocking makes
 * the calling thread wait until the bitmaps are prepared; only then are the non-null ones passed
 * on. When imageSaved is false, earlier attachments stay as they were.
 */
internal fun onCameraResult(
    model: MessagesScreenViewModel,
    context: Context,
    imageUri: MutableState<Uri>,
    bitmapList: MutableState<List<Bitmap?>>,
    imageSaved: Boolean
) {
    if (imageSaved) {
        runBlocking(block = ChatBoxPrepareCameraImage(context, imageUri, bitmapList))

        model.updateImageAttachments(bitmapList.value.filterNotNull())
    }
}

/**
 * Unlike the camera path, this runs in the view model's coroutine scope, so the work is not tied
 * to the composable. Bitmaps are prepared on the IO dispatcher. After withContext returns, the
 * non-null ones go to the view model on the scope's main dispatcher.
 */
private fun onPictureGalleryResult(
    model: MessagesScreenViewModel,
    context: Context,
    bitmapList: MutableState<List<Bitmap?>>,
    uri: List<Uri>
) {
    model.viewModelScope.launch {
        withContext(Dispatchers.IO, block = ChatBoxPrepareGalleryImages(uri, context, bitmapList))

        model.updateImageAttachments(bitmapList.value.filterNotNull())
    }
}

/**
 * Follows the order of onTakePhotoClick, but a null file or URI does not throw. The video camera
 * opens only when videoUri holds a value, so with no URI and permission granted nothing opens,
 * though the dialog is already hidden.
 */
internal fun onTakeVideoClick(
    context: Context,
    model: MessagesScreenViewModel,
    videoPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    videoFile: MutableState<File?>,
    videoUri: MutableState<Uri?>,
    videoCameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>
) {
    videoFile.value = context.createVideoFile()
    videoUri.value =
        videoFile.value?.getUri(context)

    model.updateShowFileUploadDialog(
        showFileUploadDialog = false
    )

    if (ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.CAMERA
        ) ==
        PackageManager.PERMISSION_GRANTED
    ) {
        videoUri.value?.let { videoCameraLauncher.launch(it) }
    } else {
        videoPermissionLauncher.launch(Manifest.permission.CAMERA)
    }
}

/**
 * When saved is false, existing attachments are left alone. When it is true, the thumbnail is made
 * from the capture URI and stored with the file the camera wrote into. A null URI gives a null
 * thumbnail while the file is still set.
 */
internal fun onVideoCameraResult(
    model: MessagesScreenViewModel,
    videoUri: MutableState<Uri?>,
    context: Context,
    videoFile: MutableState<File?>,
    saved: Boolean
) {
    if (saved) {
        val thumb = videoUri.value?.let { context.createVideoThumb(it) }
        model.updateVideoAttachment(videoAttachment = videoFile.value)
        model.updateVideoThumb(videoThumb = thumb)
    }
}

/**
 * Hides the dialog, then opens the picker restricted to videos. Its single result goes to
 * onVideoResult.
 */
internal fun onPickVideoClick(
    model: MessagesScreenViewModel,
    videoGalleryLauncher: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>
) {
    model.updateShowFileUploadDialog(
        showFileUploadDialog = false
    )

    videoGalleryLauncher.launch(
        input = PickVisualMediaRequest(
            mediaType = ActivityResultContracts.PickVisualMedia.VideoOnly
        )
    )
}

/**
 * convertUriToFile is called with the "video" argument to get a File, and the thumbnail is taken
 * from the same URI. A null URI, as on cancel, sets both the attachment and the thumbnail to null,
 * which replaces any earlier video.
 */
private fun onVideoResult(
    model: MessagesScreenViewModel,
    context: Context,
    uri: Uri?
) {
    val file = if (uri != null) context.convertUriToFile(uri, "video") else null
    val thumb = if (uri != null) context.createVideoThumb(uri) else null

    model.updateVideoAttachment(videoAttachment = file)
    model.updateVideoThumb(videoThumb = thumb)
}

/**
 * A denied permission does nothing more. The dialog was closed before the request, so the user has
 * to reopen it to try again.
 */
private fun onCameraPermissionResult(
    cameraLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    imageUri: MutableState<Uri>,
    granted: Boolean
) {
    if (granted) cameraLauncher.launch(input = imageUri.value)
}

/**
 * Like the image case, but the launch is skipped when no video URI was prepared.
 */
private fun onVideoPermissionResult(
    launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    videoUri: MutableState<Uri?>,
    granted: Boolean
) {
    if (granted) {
        videoUri.value?.let { uri ->
            launcher.launch(uri)
        }
    }
}

/**
 * This is the only path from typing to state, since the field shows chatboxValue and never its own
 * copy of the text.
 */
private fun onChatboxValueChange(model: MessagesScreenViewModel, value: String) {
    model.updateChatboxValue(value)
}
