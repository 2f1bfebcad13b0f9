/*
 * Shows a full-screen gallery of the selected project's resources, driven by the view model's
 * gallery and comments state flows. When comments open, the slider's height animates down to 35%
 * of the window height, the background fades from black to a theme color, and the comments panel
 * slides in beneath it. Tapping the slider toggles the expanded description, but only while
 * comments are closed. An overlay column then shows a close button and the description, whose
 * measured height is fed back as bottom padding for the comments panel. Page changes are reported
 * to the view model as the selected resource.
 */
package com.welleto.presentation.ui.galleryScreen.components.expanded

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.window.layout.WindowMetricsCalculator
import com.welleto.R
import com.welleto.data.network.models.enums.ResourceType
import com.welleto.data.network.models.structures.SliderItem
import com.welleto.presentation.common.components.ImageOverlayButton
import com.welleto.presentation.common.components.ImageSlider
import com.welleto.presentation.common.states.CommentsState
import com.welleto.presentation.common.states.GalleryState
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.galleryScreen.GalleryScreenViewModel
import com.welleto.presentation.util.isPortrait

@Composable
fun ExpandedGalleryView(
    galleryScreenViewModel: GalleryScreenViewModel = hiltViewModel()
) {
    val galleryState by galleryScreenViewModel.galleryState.collectAsState()
    val commentsState by galleryScreenViewModel.commentsState.collectAsState()

    // Window metrics are recomputed on every recomposition, and the bounds are in pixels, so the
    // height is converted to dp with the current density below.
    val mainWindow =
        WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(LocalContext.current)
    val density = LocalDensity.current

    val screenHeightDp = with(density) { mainWindow.bounds.height().toDp() }

    // Starts at 0.dp and is written only from the description's onGloballyPositioned callback. It
    // is not reset when the description hides, so the comments padding keeps the last measured
    // value.
    val descriptionHeight = remember { mutableStateOf(0.dp) }

    // With comments open the slider shrinks to 35% of the window height, for example 800dp becomes
    // 280dp; closed, it is as tall as the window.
    val commentAreaHeight by animateDpAsState(
        label = "open comments animation",
        targetValue = if (commentsState.isCommentsOpen)
            screenHeightDp * 0.35f
        else
            screenHeightDp
    )

    val screenBackgroundColor by animateColorAsState(
        label = "background color change",
        targetValue = if (commentsState.isCommentsOpen)
            AppTheme.colors.color_system_primary_contrast_100
        else Color.Black
    )

    // The non-null assertion throws if no project is selected, so this view must only be composed
    // after the view model has set selectedProject. Both video and automaticVideo resources count
    // as videos for the slider.
    val resourceList = galleryState.selectedProject!!.resources.map {
        SliderItem(
            url = it.url,
            isVideo = it.type == ResourceType.video || it.type == ResourceType.automaticVideo
        )
    }
    // The pager opens on the index stored in the view model, and its page count is read lazily
    // from the mapped list.
    val pagerState = rememberPagerState(
        initialPage = galleryState.selectedResource,
        pageCount = { resourceList.size }
    )
    // Indexing by the pager's current page assumes the project has at least one resource.
    val currentResource = resourceList[pagerState.currentPage]

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(screenBackgroundColor)
    ) {
        Column {
            ImageSlider(
                modifier = Modifier
                    .statusBarsPadding()
                    .fillMaxWidth(1f)
                    .height(commentAreaHeight),
                onTap = { toggleExpandedDescription(galleryScreenViewModel, commentsState, galleryState) },
                contentScale = ContentScale.Fit,
                updateCurrentPage = { selectedIndex ->
                    selectResource(galleryScreenViewModel, selectedIndex)
                },
                pagerState = pagerState,
                resourceList = resourceList
            )

            // The panel enters and leaves by sliding half of its own height, because halfOf
            // receives the panel's full height.
            AnimatedVisibility(
                visible = commentsState.isCommentsOpen,
                enter = slideInVertically(
                    initialOffsetY = ::halfOf
                ),
                exit = slideOutVertically(
                    targetOffsetY = ::halfOf
                )
            ) {
                Comments(
                    modifier = Modifier
                        .fillMaxSize()
                        .navigationBarsPadding()
                        .padding(bottom = descriptionHeight.value)
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(24.dp, 24.dp, 24.dp, 12.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // The description stays hidden in landscape while a video page is showing, even if the
            // expanded flag is set.
            if ( (galleryState.hasExpandedDescription && (isPortrait() || !currentResource.isVideo) ))
            {
                ImageOverlayButton(
                    onClick = { resetGalleryState(galleryScreenViewModel) },
                    icon = ImageVector.vectorResource(id = R.drawable.option_close)
                )

                ExpandedGalleryDescription(
                    pagerState = pagerState,
                    modifier = Modifier.onGloballyPositioned {
                        updateDescriptionHeight(
                            density,
                            descriptionHeight,
                            it
                        )
                    }
                )
            }
        }
    }
}

private fun resetGalleryState(galleryScreenViewModel: GalleryScreenViewModel) {
    galleryScreenViewModel.resetExpandedGalleryState()
}

private fun updateDescriptionHeight(
    density: Density,
    descriptionHeight: MutableState<Dp>,
    it: LayoutCoordinates
) {
    // Adds 24dp to the measured pixel height; for example, 300px at density 2 gives 150dp + 24dp =
    // 174dp.
    descriptionHeight.value =
        density.run { it.size.height.toDp() } + 24.dp
}

private fun toggleExpandedDescription(
    galleryScreenViewModel: GalleryScreenViewModel,
    commentsState: CommentsState,
    galleryState: GalleryState,
) {
    // Taps are ignored while comments are open, so the description cannot be toggled underneath
    // the comments panel.
    if (!commentsState.isCommentsOpen)
        galleryScreenViewModel.updateHasExpandedDescription(
            !galleryState.hasExpandedDescription
        )
}

private fun selectResource(
    galleryScreenViewModel: GalleryScreenViewModel,
    selectedIndex: Int
) {
    // Keeps the view model's selected index in step with the pager, so a later composition reopens
    // on the same page.
    galleryScreenViewModel.updateSelectedResource(selectedIndex)
}

private fun halfOf(height: Int): Int {
    // Integer division rounds down, so a 501px height yields a 250px offset.
    return height / 2
}
