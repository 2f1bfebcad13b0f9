/*
 * Shows the screen that follows a finished guide: it starts the project submission once, then
 * draws the lesson cover image under a gradient and shows loading, success or failure content to
 * match the submission response. Lesson and guide data come from the flows and LiveData of
 * GuideInfoViewModel, and the registration flag comes from the settings store exposed by
 * EndGuideViewModel. Orientation decides whether the status bar shows, whether the logo appears
 * and which cover image is used. Unregistered users also get a link at the bottom that returns
 * them to the screen the guide was started from.
 */
package com.welleto.presentation.ui.endGuideScreen

import android.app.Activity
import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welleto.R
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.pref.AuthInfo
import com.welleto.presentation.common.components.ClickableText
import com.welleto.presentation.common.components.SubmissionResultDialog
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.endGuideScreen.components.FailureContent
import com.welleto.presentation.ui.endGuideScreen.components.LoadingContent
import com.welleto.presentation.ui.endGuideScreen.components.SuccessContent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@Composable
fun EndGuideScreen(
    viewModel: GuideInfoViewModel = hiltViewModel(),
    endGuideViewModel: EndGuideViewModel = hiltViewModel(),
) {
    val navController = LocalNavController.current
    val context = LocalContext.current
    val view = LocalView.current
    // The window and insets controller come from the hosting activity, so the view's context must
    // be an Activity or this cast throws.
    val activity = view.context as Activity
    val window = activity.window
    val insetsController = WindowCompat.getInsetsController(window, view)
    val lessonVersionState = viewModel.lessonVersionState.collectAsState()
    val lessonDefinitionState = viewModel.lessonDefinitionState.collectAsState()
    val guideInfoState = viewModel.guideUIState.collectAsState()
    val publishProjectState = viewModel.publishProject.observeAsState()
    val isPortrait =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT
    // Registration flag is read from the auth info stored as JSON in the settings
    val type = object : TypeToken<AuthInfo>() {}.type
    // This runs on every recomposition and blocks the calling thread until the settings store
    // emits its first value, so the flag is available before any UI is built.
    val isUserRegistered = runBlocking {
        val gson = Gson()
        val settings = endGuideViewModel.store.getSettings().first()
        gson.fromJson<AuthInfo>(settings.authInfo, type).isUserRegistered
    }
    // The portrait image is preferred in portrait and the landscape image in landscape. For
    // example, in portrait with a null or empty portraitImage, the landscapeImage is used instead.
    val defaultImage = if (isPortrait) {
        if (lessonVersionState.value.portraitImage.isNullOrEmpty())
            lessonVersionState.value.landscapeImage
        else lessonVersionState.value.portraitImage
    } else lessonVersionState.value.landscapeImage


    // Keyed on Unit, this runs once each time the screen enters composition. A state that is
    // already Success or Loading skips the call, so returning to the screen while the view model
    // keeps its state does not submit again. A null or Error state triggers a new submission.
    LaunchedEffect(key1 = Unit) {
        if (publishProjectState.value !is BaseResponse.Success && publishProjectState.value !is BaseResponse.Loading)
            viewModel.submitProject(context)
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // These calls run in the composable body, so they are reapplied on every recomposition.
        // Portrait shows the status bar, while landscape hides it and lets a swipe bring it back
        // for a moment.
        if (isPortrait) {
            insetsController.show(WindowInsetsCompat.Type.statusBars())
        } else {
            insetsController.hide(WindowInsetsCompat.Type.statusBars())
            insetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }


        // The gradient runs top to bottom from the 20 overlay color to the 60 overlay color and
        // darkens the cover image so the text stays readable.
        val gradient = Brush.verticalGradient(
            listOf(
                AppTheme.colors.color_image_overlay_primary_20,
                AppTheme.colors.color_image_overlay_primary_60,
            )
        )
        // matchParentSize stretches the image to the Box's final size without taking part in
        // measuring it, and Crop fills that area without letterboxing.
        AsyncImage(
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
            model = defaultImage,
            contentDescription = "creative guide cover image",
        )
        // drawBehind comes before safeDrawingPadding, so the gradient covers the whole screen,
        // including under the system bars, while the content is inset by the safe drawing area
        // plus 24dp.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .drawBehind { drawRect(gradient) }
                .safeDrawingPadding()
                .padding(24.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (isPortrait)
                    Image(
                        modifier = Modifier
                            .heightIn(120.dp, 120.dp)
                            .fillMaxWidth(1f)
                            .padding(bottom = 36.dp),
                        painter = painterResource(id = R.drawable.logo_image_overlay_big),
                        contentDescription = "client logo",
                    )

                // A null value means no submission result has been posted yet, so nothing is drawn
                // below the logo. Success and failure both take their back destination from
                // getSrcScreen.
                when (publishProjectState.value) {
                    is BaseResponse.Success -> {
                        SuccessContent(
                            isAuthenticated = isUserRegistered,
                            lessonDefinitionId = lessonDefinitionState.value.lessonDefinitionId.toString(),
                            lessonName = lessonDefinitionState.value.lessonDefinitionName.toString(),
                            navDestination = viewModel.getSrcScreen()
                        )
                    }

                    is BaseResponse.Error -> {
                        FailureContent(navDestination = viewModel.getSrcScreen())
                    }

                    is BaseResponse.Loading -> {
                        LoadingContent()
                    }

                    null -> {}
                }
                // The popup appears only when the lesson state asks for it and the submission has
                // failed. Dismissing it clears the image, resets the popup flag and pops a single
                // back stack entry.
                if (lessonDefinitionState.value.showLessonUploadPopup) {
                    if (publishProjectState.value is BaseResponse.Error) {
                        SubmissionResultDialog(
                            onDismissRequest = {
                                viewModel.updateImage(null)
                                viewModel.updateShowLessonUploadPopup(false)
                                navController.popBackStack()
                            },
                            descriptionText = stringResource(R.string.lesson_upload_popup_error_face_detected),
                            btnText = stringResource(R.string.lesson_upload_popup_error_close),
                        )
                    }

                }

            }
            // Only unregistered users see this link. popBackStack with inclusive set to false pops
            // every entry above the source screen but keeps that screen itself.
            if (!isUserRegistered) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ClickableText(
                        text = AnnotatedString(
                            stringResource(
                                id = R.string.lesson_upload_button_later,
                            )
                        ),
                        textStyle = AppTheme.typography.regular.merge(
                            TextStyle(
                                color = AppTheme.colors.color_image_overlay_secondary_100,
                                textDecoration = TextDecoration.Underline,
                                textAlign = TextAlign.Center
                            )
                        ),
                        onClick = { navController.popBackStack(viewModel.getSrcScreen(), false) }
                    )
                }
            }
        }
    }
}
