/*
 * Draws the closing screen of a guide from two pieces of state in GuideInfoViewModel: the lesson
 * definition and the lesson version. The lesson version supplies the cover image for the current
 * orientation and whether the logo is hidden. The lesson definition's type picks which finishing
 * content is shown. Layers are stacked in one Box: the cropped cover image, then a vertical
 * gradient overlay, then a padded, scrollable column holding the optional logo and that content.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.welleto.R
import com.welleto.data.network.models.enums.ELessonDefinitionType
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.stepsScreen.components.steps.DefaultFinishingContent
import com.welleto.presentation.ui.stepsScreen.components.steps.IntroFinishingContent
import com.welleto.presentation.util.getActivity

/**
 * The opt-in is needed because calculateWindowSizeClass is marked as experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun FinishingStep(guideInfoViewModel: GuideInfoViewModel) {

    // collectAsState subscribes to each flow, so this screen recomposes whenever the lesson
    // definition or version changes.
    val lessonDefinition = guideInfoViewModel.lessonDefinitionState.collectAsState().value
    val lessonVersion = guideInfoViewModel.lessonVersionState.collectAsState().value
    val activity = LocalContext.current.getActivity()
    // If no activity is found, window stays null. The logo then falls into the non-compact branch,
    // because null never equals Compact.
    val window = activity?.let {
        calculateWindowSizeClass(activity = it)
    }
    val stepsViewModel = LocalNavController.current
    // Landscape and undefined orientations both count as not portrait.
    val isPortrait = when (LocalConfiguration.current.orientation) {
        Configuration.ORIENTATION_PORTRAIT -> true
        else -> false
    }
    val type = lessonDefinition.type
    // In portrait with a null or "" portraitImage, the landscape image is used instead. In
    // landscape, landscapeImage is always used, with no fallback.
    val imageUrl =
        if (isPortrait) {
            if (lessonVersion.portraitImage.isNullOrEmpty()) {
                lessonVersion.landscapeImage
            } else
                lessonVersion.portraitImage
        } else {
            lessonVersion.landscapeImage
        }

    // Children of this Box are drawn in order, so each one covers the previous.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize fits the image to the Box without letting it change the Box's size. Crop
        // fills that area and cuts off any overflow.
        AsyncImage(
            model = imageUrl,
            contentDescription = "guide cover image",
            modifier = Modifier
                .matchParentSize(),
            contentScale = ContentScale.Crop
        )
        val colors = AppTheme.colors
        // Overlay drawn over the cover image
        val gradient = Brush.verticalGradient(listOf(colors.color_image_overlay_primary_20, colors.color_image_overlay_primary_60))
        // drawBehind paints the gradient under this Box's own children. It therefore sits above
        // the cover image but below the logo and text.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .drawBehind {
                    drawRect(
                        gradient
                    )
                },
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(30.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // verticalScroll lets content taller than the padded area scroll instead of being
                // clipped.
                Column(
                    modifier = Modifier
                        .fillMaxSize().verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(
                        30.dp, Alignment.CenterVertically
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The logo appears only in portrait, and only when the lesson version does not
                    // hide it.
                    if (isPortrait && !lessonVersion.hideFinishingStepLogo) {
                        Image(
                            painter = painterResource(id = R.drawable.logo_image_overlay_big),
                            contentDescription = "client logo",
                            modifier = Modifier
                                .padding(top = 26.dp)
                                .then(
                                    (if (window?.widthSizeClass == WindowWidthSizeClass.Compact) Modifier
                                        .heightIn(
                                            min = 120.dp,
                                            max = 120.dp
                                        )
                                        .fillMaxWidth(1f)
                                    else Modifier
                                        .heightIn(
                                            min = 180.dp,
                                            max = 180.dp
                                        )
                                        .fillMaxWidth(
                                            0.6f
                                        )
                                        )
                                        ),
                        )
                    }
                    // A noCamera lesson gets IntroFinishingContent with only the navigation
                    // controller. Every other type gets DefaultFinishingContent, which also
                    // receives guideInfoViewModel.
                    when (type) {
                        ELessonDefinitionType.noCamera ->
                            IntroFinishingContent(stepsViewModel)

                        else ->
                            DefaultFinishingContent(stepsViewModel, guideInfoViewModel)
                    }
                }
            }
        }
    }
}
