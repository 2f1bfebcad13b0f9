/*
 * Shows a full-screen guide over a lesson cover image, with a back button, a title, three fixed
 * steps and a row of action buttons at the bottom. Both lesson states are collected from the view
 * model, so the screen recomposes whenever either changes. A local flag decides whether the
 * gallery is shown: the optional inspiration button sets it, and the gallery's own callback writes
 * it back. The gallery receives the lesson definition id as a string.
 */
package com.welleto.presentation.ui.creativeGalleryScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.welleto.R
import com.welleto.presentation.common.components.BorderButton
import com.welleto.presentation.common.components.ImageOverlayButton
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.creativeGalleryScreen.components.CreativeGallery
import com.welleto.presentation.ui.creativeGalleryScreen.components.CreativeStep

@Composable
fun CreativeGuideScreen(guideInfoViewModel: GuideInfoViewModel) {
    // Calling collectAsState with no initial value requires a StateFlow, so the current value is
    // available on the first frame.
    val lessonDefinitionState = guideInfoViewModel.lessonDefinitionState.collectAsState()
    val lessonVersionState = guideInfoViewModel.lessonVersionState.collectAsState()
    // With remember, the flag survives recomposition but starts again at false whenever this
    // composable leaves and re-enters the composition.
    var showBottomSheet by remember { mutableStateOf(false) }

    val navController = LocalNavController.current

    val gradientBackground = Brush.verticalGradient(
        listOf(
            AppTheme.colors.color_image_overlay_primary_20,
            AppTheme.colors.color_image_overlay_primary_60
        )
    )

    // The portrait image is used unless it is null or empty. For example, a null or "" portrait
    // with a landscape URL picks the landscape one, and any non-empty portrait wins regardless of
    // the landscape value.
    val imageUrl = if (lessonVersionState.value.portraitImage.isNullOrEmpty())
        lessonVersionState.value.landscapeImage else lessonVersionState.value.portraitImage
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // With matchParentSize, the image takes the size of the full-screen Box without affecting
        // how that Box is measured.
        AsyncImage(
            model = imageUrl,
            contentDescription = "creative guide cover image",
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )
        // Because drawBehind comes before safeDrawingPadding, the gradient covers the whole
        // screen, including the system bar areas, while the content inside is inset away from
        // them.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .drawBehind {
                    drawRect(gradientBackground)
                }.safeDrawingPadding()
        ) {
            // SpaceBetween keeps the back-button row at the top and the action row at the bottom,
            // with the steps column between them.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(24.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    ImageOverlayButton(
                        icon = ImageVector.vectorResource(R.drawable.orientation_left),
                        onClick = {
                            navController.popBackStack()
                        }
                    )
                }
                // weight(1f) gives this column all the height left between the two rows.
                // verticalScroll lets the steps scroll on short screens, and the padding placed
                // after it sits inside the scrolled content. spacedBy with CenterVertically
                // centres the items when they fit.
                Column(
                    verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(top = 42.dp, bottom = 24.dp),
                ) {
                    Text(
                        text = stringResource(R.string.creative_title),
                        color = AppTheme.colors.color_image_overlay_secondary_100,
                        style = AppTheme.typography.headingBig
                    )
                    CreativeStep(
                        icon = ImageVector.vectorResource(R.drawable.creative_guide_build),
                        text = stringResource(R.string.creative_text_1)
                    )
                    CreativeStep(
                        icon = ImageVector.vectorResource(R.drawable.creative_guide_inspire),
                        text = stringResource(R.string.creative_text_2)
                    )
                    CreativeStep(
                        icon = ImageVector.vectorResource(R.drawable.creative_guide_picture),
                        text = stringResource(R.string.creative_text_3)
                    )
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth(),
                ) {
                    // The weight is a share among weighted siblings. When the gallery button is
                    // hidden, this button's 0.5 is the only weight, so it takes the full width;
                    // with both present, each takes half.
                    BorderButton(
                        onClick = {
                            navController.navigate(NavItem.Steps)
                        },
                        text = stringResource(R.string.creative_button_continue),
                        enabled = true,
                        modifier = Modifier
                            .weight(0.5f, true)
                    )
                    // Comparing with true means a null or false showGallery hides the button.
                    if(lessonVersionState.value.showGallery == true) {
                        BorderButton(
                            inverted = true,
                            onClick = {
                                showBottomSheet = true
                            },
                            text = stringResource(R.string.creative_button_inspired),
                            enabled = true,
                            modifier = Modifier
                                .weight(0.5f, true)
                        )
                    }

                }
            }
        }
    }
    // The gallery stays in the composition only while the flag is true. When it passes false
    // through setShowBottomSheet, the next recomposition removes it.
    if (showBottomSheet) {
        CreativeGallery(
            setShowBottomSheet = {
                showBottomSheet = it
            },
            lessonDefinitionState.value.lessonDefinitionId.toString()
        )
    }
}
