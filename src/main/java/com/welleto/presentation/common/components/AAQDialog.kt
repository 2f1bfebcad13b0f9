/*
 * Shows a question form in a dialog, and replaces it with a SubmissionResultDialog once the view
 * model's postQuestionResponse holds a Success or Error; the result texts depend on whether
 * dialogType is aaq or anything else. FormContent reads the form from aaqState and sends edits,
 * picker and alert flags back through the view model, then submits with submitQuestion. Images
 * come from the camera, written to a file URI made in onTakePhoto, or from the system photo
 * picker. Both paths decode a Bitmap and pass it to updateImage, and the preview is drawn from
 * aaqState.image.
 */
package com.welleto.presentation.common.components

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition
import com.welleto.R
import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.common.states.DialogType
import com.welleto.presentation.common.viewmodels.AAQViewModel
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.util.createImageFile
import com.welleto.presentation.util.getUri
import kotlinx.coroutines.runBlocking
import java.io.File

/**
 * The lesson ids default to null, so callers outside a lesson can omit them. onSubmitAction
 * becomes a no-op when it is null.
 */
@Composable
fun AAQDialog(
    onDismissRequest: () -> Unit,
    dialogType: DialogType,
    lessonDefinitionId: String? = null,
    lessonVersionId: String? = null,
    lessonStepId: Int? = null,
    onSubmitAction: (() -> Unit)? = null,
    aaqViewModel: AAQViewModel = hiltViewModel(),
) {
    // observeAsState has no initial value here, so postQuestion starts as null. On first
    // composition that falls into the else branch and the form is shown.
    val postQuestion by aaqViewModel.postQuestionResponse.observeAsState()

    // The value is copied into a local val because a delegated property cannot be smart cast. The
    // copy lets the is-checks below narrow it. Any state other than Success or Error, null
    // included, keeps the form on screen.
    when (val postQuestion = postQuestion) {
        is BaseResponse.Success -> {
            // The caller's onDismissRequest runs first, then resetModel. While
            // postQuestionResponse stays Success, every recomposition shows this dialog again
            // instead of the form.
            SubmissionResultDialog(
                onDismissRequest = {
                    onDismissRequest()
                    aaqViewModel.resetModel()
                },
                titleText = stringResource(R.string.general_alert_success),
                titleTextColor = AppTheme.colors.color_system_success_100,
                descriptionText = if (dialogType == DialogType.aaq) stringResource(R.string.ask_question_alert_success_text) else stringResource(
                    R.string.ask_contact_us_alert_success_text
                ),
                btnText = if (dialogType == DialogType.aaq) stringResource(R.string.ask_question_alert_button_continue) else stringResource(
                    R.string.ask_contact_us_alert_button_continue
                ),
            )
        }

        is BaseResponse.Error -> {
            // Built like the success dialog, with the error title colour and error texts. Only the
            // button text is shared with the success case.
            SubmissionResultDialog(
                onDismissRequest = {
                    onDismissRequest()
                    aaqViewModel.resetModel()
                },
                titleText = stringResource(R.string.general_alert_error),
                titleTextColor = AppTheme.colors.color_system_error_100,
                descriptionText = if (dialogType == DialogType.aaq) stringResource(R.string.ask_question_alert_error_text) else stringResource(
                    R.string.ask_contact_us_alert_error_text
                ),
                btnText = if (dialogType == DialogType.aaq) stringResource(R.string.ask_question_alert_button_continue) else stringResource(
                    R.string.ask_contact_us_alert_button_continue
                ),
            )
        }

        else -> {
            // Back presses and outside taps do nothing here. The form closes only through its
            // close icon, or through a result dialog once one replaces it. The card sets its own width, as
            // UploadFileDialog's does: with the platform's default width the form's fields never finish
            // their layout under Robolectric.
            Dialog(
                onDismissRequest = {},
                properties = DialogProperties(usePlatformDefaultWidth = false),
            ) {
                // A fixed 390 dp width with a 32 dp corner radius. The dialog's default width is
                // switched off above, so this width is the only one the card gets.
                Card(
                    modifier = Modifier
                        .width(390.dp)
                        .wrapContentHeight(),
                    shape = RoundedCornerShape(size = 32.dp),
                    colors = CardColors(
                        containerColor = AppTheme.colors.color_system_primary_contrast_100,
                        contentColor = AppTheme.colors.color_text_accent_100,
                        disabledContainerColor = AppTheme.colors.color_system_primary_contrast_100,
                        disabledContentColor = AppTheme.colors.color_text_accent_100,
                    ),
                ) {
                    // The form takes an attachment and submits only while no question is on its way.
                    with(AAQDialogCardContent(aaqViewModel, onDismissRequest, onSubmitAction ?: {}, dialogType,
                        lessonDefinitionId, lessonVersionId, lessonStepId, rememberUpdatedState(postQuestion))) { Content() }
                }
            }
        }
    }
}

/**
 * Every field, flag and the image live in the view model's aaqState. Only the camera file, its URI
 * and the last decoded bitmap are kept locally, and they are shared by the three launchers below.
 */
@Composable
internal fun FormContent(
    model: AAQViewModel = hiltViewModel(),
    onDismissRequest: () -> Unit,
    onSubmitAction: (() -> Unit)?,
    allowAttachments: Boolean = true,
    dialogType: DialogType,
    lessonDefinitionId: String?,
    lessonVersionId: String?,
    lessonStepId: Int?,
) {

    // collectAsState recomposes the form on each new aaqState. That keeps the text fields, button
    // labels and popups in step with the view model.
    val aaqState by model.aaqState.collectAsState()
    val context = LocalContext.current
    // Survives recomposition but not recreation. It keeps the last decoded image between picker
    // and camera results.
    var bitmapImage = remember { mutableStateOf<Bitmap?>(null) }

    //Camera upload
    var imageFile = remember { mutableStateOf<File?>(null) }
    // rememberSaveable keeps the camera target URI if the activity is recreated while the camera
    // app is open. The TakePicture callback can then still read the file it asked the camera to
    // write. Uri.EMPTY is only the value before onTakePhoto sets a real one.
    var imageUri = rememberSaveable { mutableStateOf<Uri>(Uri.EMPTY) }

    // TakePicture writes the photo into the URI passed to launch and reports only success or
    // failure. The image is therefore read back from imageUri, not from the result.
    val cameraLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.TakePicture(),
        ) { isSuccess: Boolean ->

            if (!isSuccess) return@rememberLauncherForActivityResult

            // The decode runs inside the callback before updateImage is called, so the view model
            // receives the finished Bitmap. use closes the stream afterwards.
            runBlocking {
                // The result is null when the stream cannot be opened or the bytes do not decode.
                // updateImage is then called with null.
                bitmapImage.value = context.contentResolver.openInputStream(imageUri.value)?.use {
                    BitmapFactory.decodeStream(it)
                }
            }

            // Reached only after a successful capture; a cancelled capture returns early and
            // leaves the current image as it is.
            model.updateImage(bitmapImage.value)
        }

    // Gallery Upload
    // Create an ActivityResultLauncher for opening the image picker
    val pickMedia =
        rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            runBlocking {
                // A null uri means nothing was picked. bitmapImage then keeps its previous value,
                // so the updateImage call below passes on the earlier image, or null if none was
                // chosen yet.
                if (uri != null) {
                    bitmapImage.value = context.contentResolver.openInputStream(uri)?.use {
                        BitmapFactory.decodeStream(it)
                    }
                }
            }
            // Unlike the camera path, this runs for every picker result, including an empty one.
            model.updateImage(bitmapImage.value)
        }

    //Permissions
    val launcher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted: Boolean ->
            if (isGranted) {
                // Only reached after onTakePhoto found the camera permission missing. imageUri was
                // already set there, so the camera writes to that file. A denial does nothing.
                cameraLauncher.launch(imageUri.value)
            }
        }

    // The whole form scrolls vertically, so the 111 dp question field and the 165 dp preview still
    // fit on short screens.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,

        ) {
        //header
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the row width left by the 16 dp close icon. The text
            // is centred in that space, not over the full card.
            Text(
                text = if (dialogType == DialogType.aaq) stringResource(R.string.ask_question_title) else stringResource(
                    R.string.profile_contact_us
                ),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.color_text_accent_100,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.headingSmall,
            )

            // Close button
            val interactionSource = remember { MutableInteractionSource() }
            // The null indication removes the ripple. Role.Button still marks the icon as a button
            // for accessibility services.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.option_close),
                contentDescription = "close button",
                modifier = Modifier
                    .width(16.dp)
                    .clickable(interactionSource, null, role = Role.Button) {
                        // This is the only way to close the form, since the Dialog's own
                        // onDismissRequest in AAQDialog is empty.
                        onDismissRequest()
                    },
                tint = AppTheme.colors.color_system_primary_100,
            )
        }

        // Each text field gets its own AAQDialogTextCallback instance: number 0 goes with email
        // and number 1 with the question.
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            //inputs
            DefaultTextField(
                modifier = Modifier.fillMaxWidth(),
                value = aaqState.email,
                onValueChange = AAQDialogTextCallback(model, 0)::invoke,
                placeholder = stringResource(R.string.ask_question_input_email),
            )

            // The height is fixed at 111 dp, and maxLines caps the field at 10 lines.
            DefaultTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(111.dp),
                value = aaqState.question,
                onValueChange = AAQDialogTextCallback(model, 1)::invoke,
                maxLines = 10,
                placeholder = stringResource(R.string.ask_question_input_text),
            )
        }

        //attached image preview
        aaqState.image?.let {
            // The preview is square, 165 dp on each side, cropped to fill, and it fades in over
            // 100 ms. It appears only while aaqState.image is non-null.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(it)
                    .transitionFactory(CrossfadeTransition.Factory(100))
                    .build(),
                contentDescription = "Avatar Image",
                modifier = Modifier
                    .size(165.dp),
                contentScale = ContentScale.Crop,
            )
        }

        //attachments button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With no image attached, the button shows only a camera icon. With an image, it shows
            // only the edit-attachment text.
            BorderButton(
                modifier = Modifier.weight(0.5f),
                onClick = {
                    if (model.hasPermission(permission = EUserPermission.attachFilesToQuestion)) {
                        // A user who has the permission but presses while allowAttachments is
                        // false gets no response at all.
                        if (allowAttachments) {
                            model.updateShowFileUploadPicker(true)
                        }
                    } else {
                        // Users without attachFilesToQuestion see PermissionsPopup instead of the
                        // picker, whatever allowAttachments is.
                        model.updateShowPermissionsAlert(true)
                    }
                },
                text = if (aaqState.image == null) null else stringResource(R.string.ask_question_button_edit_attachment),
                leadingIcon = if (aaqState.image == null) ImageVector.vectorResource(R.drawable.option_camera) else null,
                enabled = true,
            )

            //submit button
            FillButton(
                onClick = {
                    if (allowAttachments) {
                        // Runs before submitQuestion and whatever its outcome. Like the submission,
                        // it is skipped while a question is on its way (allowAttachments is false).
                        onSubmitAction?.invoke()

                        // The lesson ids are passed through unchanged and may all be null. The
                        // button is enabled only when both email and question are non-empty.
                        model.submitQuestion(
                            lessonDefinitionId = lessonDefinitionId,
                            lessonVersionId = lessonVersionId,
                            lessonStepId = lessonStepId,
                            context = context
                        )
                    }
                },
                modifier = Modifier.weight(0.5f),
                text = stringResource(R.string.ask_question_button_submit),
                enabled = aaqState.email.isNotEmpty() && aaqState.question.isNotEmpty(),
            )
        }
    }

    //upload image popup
    if (aaqState.showFileUploadPicker) {
        // The three AAQDialogViewModelAction instances in this function carry the numbers 0 here,
        // 1 for the alert and 2 for the permissions popup.
        UploadFileDialog(
            dialogTitle = stringResource(R.string.lesson_upload_image_popup_title),
            onDismiss = AAQDialogViewModelAction(model, 0)::invoke,
            onTakePhoto = {
                imageFile.value = createImageFile(context)
                imageUri.value = getUri(imageFile.value!!, context)!!
                model.updateShowFileUploadPicker(false)

                val permissionCheckResult =
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CAMERA,
                    )
                if (permissionCheckResult == PackageManager.PERMISSION_GRANTED) {
                    // The URI must be set before either launch, because both this launch and the
                    // permission callback read imageUri.value. The !! above throws if getUri
                    // returns null.
                    cameraLauncher.launch(imageUri.value)
                } else {
                    // Request a permission
                    launcher.launch(Manifest.permission.CAMERA)
                }
            },
            onSelectPhoto = {
                model.updateShowFileUploadPicker(false)
                // Launch the picker, allowing the user to select images only
                pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            },
        )
    }

    //alerts
    SimpleAlertDialog(
        visible = aaqState.showAlert,
        onDismiss = AAQDialogViewModelAction(model, 1)::invoke,
        text = aaqState.alertMsg,
        title = aaqState.alertTitle,
    )

    //AAQ permission alert
    if (aaqState.showPermissionsAlert) {
        // Shown only while showPermissionsAlert is true. The popup is told whether the user is
        // registered, and it is closed through the action numbered 2.
        PermissionsPopup(
            onDismiss = AAQDialogViewModelAction(model, 2)::invoke,
            isUserRegistered = model.isUserRegistered(),
            permission = EUserPermission.attachFilesToQuestion,
        )
    }
}
