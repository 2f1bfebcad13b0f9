/*
 * Renders the lesson finishing text and an upload button, and gets a photo for the finished lesson
 * from either the camera or the gallery. The button first checks the upload permission on the view
 * model and then opens a dialog. The camera path creates a file and Uri and asks for the CAMERA
 * permission if it is missing; the gallery path opens the system photo picker. Each successful
 * result logs an analytics event, is processed by savePhotoWithQuality into a bitmap state, and is
 * passed to updateImage. When the collected state later holds a non-null image, the screen
 * navigates to EndGuide.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.navigation.NavHostController
import com.welleto.R
import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.data.network.models.enums.AnalyticsParams
import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.presentation.common.components.FillButton
import com.welleto.presentation.common.components.UploadFileDialog
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.util.createImageFile
import com.welleto.presentation.util.getUri
import com.welleto.presentation.util.logEvent
import java.io.File
import kotlinx.coroutines.runBlocking

@Composable
fun DefaultFinishingContent(
    navController: NavHostController,
    guideInfoViewModel: GuideInfoViewModel,
) {
    // The lesson id and name read from this state are copied into every analytics bundle below.
    // Its image field decides when to leave this screen.
    val endGuideState by guideInfoViewModel.lessonDefinitionState.collectAsState()
    val context = LocalContext.current
    // rememberSaveable keeps the dialog's open state across configuration changes. The holders
    // below use plain remember and are reset when the activity is recreated.
    var showUploadDialog by rememberSaveable { mutableStateOf(false) }

    // Filled from the gallery path. bitmapImage on the next line serves the camera path, so each
    // launcher reads its own holder.
    val selectedImage = remember { mutableStateOf<Bitmap?>(null) }
    val bitmapImage = remember { mutableStateOf<Bitmap?>(null) }
    val imageFile = remember { mutableStateOf<File?>(null) }
    // Stays Uri.EMPTY until onTakePhoto assigns the Uri of the new file. Both the camera and
    // permission callbacks read it afterwards.
    val imageUri = remember { mutableStateOf<Uri>(Uri.EMPTY) }

    // LaunchedEffect keyed on Unit starts once each time this branch enters composition, so
    // recompositions that keep a non-null image do not navigate again.
    if (endGuideState.image != null) {
        LaunchedEffect(Unit) {
            navController.navigate(NavItem.EndGuide)
        }
    }
    // PickVisualMedia passes null when the user backs out of the picker, and then nothing is
    // logged or stored.
    val photoPickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = { uri: Uri? ->
            if (uri != null) {
                val bundle = Bundle().apply {
                    putString(
                        AnalyticsParams.lesson_definition_id.value,
                        endGuideState.lessonDefinitionId
                    )
                    putString(
                        AnalyticsParams.lesson_name.value,
                        endGuideState.lessonDefinitionName
                    )
                }
                logEvent(context, AnalyticsConstants.approve_photo.value, bundle)
                // The call blocks until it returns. Only then is selectedImage.value read and
                // handed to the view model.
                runBlocking { savePhotoWithQuality(uri, context, selectedImage) }
                guideInfoViewModel.updateImage(selectedImage.value)
            }
        }
    )

    // TakePicture writes into the Uri given at launch and reports only a Boolean, so the image is
    // located through imageUri, not through the callback.
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture(),
        onResult = { success: Boolean ->
            if (success) {
                val bundle = Bundle().apply {
                    putString(
                        AnalyticsParams.lesson_definition_id.value,
                        endGuideState.lessonDefinitionId
                    )
                    putString(
                        AnalyticsParams.lesson_name.value,
                        endGuideState.lessonDefinitionName
                    )
                }
                logEvent(context, AnalyticsConstants.approve_photo.value, bundle)
                // This overload takes the context first and reads the camera output from imageUri.
                runBlocking { savePhotoWithQuality(context, imageUri, bitmapImage) }
                guideInfoViewModel.updateImage(bitmapImage.value)
            }
        }
    )
    // If the user denies the permission, the callback does nothing and the dialog stays closed.
    val requestPermissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
            onResult = { isGranted ->
                if (isGranted) {
                    // imageUri was assigned in onTakePhoto before the permission request, so it
                    // still points to the file created there.
                    cameraLauncher.launch(imageUri.value)
                }
            }
        )
    Column(
        verticalArrangement = Arrangement.spacedBy(11.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.lesson_finish_title),
            style = AppTheme.typography.headingBig,
            color = AppTheme.colors.color_image_overlay_secondary_100,
        )
        Text(
            text = stringResource(R.string.lesson_finish_text),
            style = AppTheme.typography.label.merge(TextStyle(textAlign = TextAlign.Center)),
            color = AppTheme.colors.color_image_overlay_secondary_100,
        )
    }
    // A sibling of the first Column. How the two are stacked depends on the caller's layout.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.lesson_finish_description),
            style = AppTheme.typography.regular.merge(TextStyle(textAlign = TextAlign.Center)),
            color = AppTheme.colors.color_image_overlay_secondary_100,
        )
        FillButton(
            onClick = {
                // Only users allowed to upload projects may open the upload dialog
                if (!guideInfoViewModel.hasPermission(EUserPermission.uploadProject)) {
                    // Shows the permission alert in place of the dialog, so a user without
                    // uploadProject never reaches either launcher.
                    guideInfoViewModel.showAlert(EUserPermission.uploadProject)
                } else {
                    showUploadDialog = true
                }
            },
            text = stringResource(R.string.lesson_finish_button_upload),
            modifier = Modifier.wrapContentWidth(),
            inverted = true,
        )
    }
    if (showUploadDialog) {
        // Both choices close the dialog first, then log take_photo with the same lesson parameters
        // before starting their launcher.
        UploadFileDialog(
            dialogTitle = stringResource(R.string.lesson_upload_image_popup_title),
            onDismiss = { showUploadDialog = false },
            onTakePhoto = {
                showUploadDialog = false
                imageFile.value = createImageFile(context)
                imageUri.value = imageFile.value?.let { getUri(it, context) }!!

                val result = ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA
                )
                val bundle = Bundle().apply {
                    putString(
                        AnalyticsParams.lesson_definition_id.value,
                        endGuideState.lessonDefinitionId
                    )
                    putString(
                        AnalyticsParams.lesson_name.value,
                        endGuideState.lessonDefinitionName
                    )
                }
                logEvent(context, AnalyticsConstants.take_photo.value, bundle)

                if (result == PackageManager.PERMISSION_GRANTED) {
                    // The permission is already granted, so the camera opens without going through
                    // requestPermissionLauncher.
                    cameraLauncher.launch(imageUri.value)
                } else {
                    // The camera opens only from the grant callback in requestPermissionLauncher.
                    requestPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            },
            onSelectPhoto = {
                showUploadDialog = false
                val bundle = Bundle().apply {
                    putString(
                        AnalyticsParams.lesson_definition_id.value,
                        endGuideState.lessonDefinitionId
                    )
                    putString(
                        AnalyticsParams.lesson_name.value,
                        endGuideState.lessonDefinitionName
                    )
                }
                logEvent(context, AnalyticsConstants.take_photo.value, bundle)

                photoPickerLauncher.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
            }
        )
    }
}
