/*
 * Shows a strip of step thumbnails that stays in step with a pager: tapping a thumbnail animates
 * the pager to that step, and each page change scrolls the strip so the current step stays in
 * reach. StepPagination picks a horizontal row in portrait and a vertical column otherwise, and
 * both layouts share one LazyListState. Each entry is drawn by PreviewBox, which compares its
 * index against pagerState.currentPage to size, border and overlay itself. PreviewBox picks the
 * thumbnail image from the step's first resource, and for the last step it can use the lesson
 * version's landscape image from the view model.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.welleto.R
import com.welleto.data.network.models.enums.ResourceType
import com.welleto.data.network.models.response.LessonStepDto
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.theme.AppTheme
import kotlinx.coroutines.launch

/**
 * Composable function for displaying the step pagination.
 *
 * This component is responsible for rendering the step pagination UI, which displays a list of steps.
 * The pagination orientation is determined by the device's orientation, with vertical or horizontal layout based on the screen's portrait or landscape mode.
 *
 * @param modifier The modifier to be applied to the step pagination.
 * @param pagerState The state of the pager for the steps.
 * @param steps The list of steps to be displayed in the pagination.
 * @param guideInfoViewModel The ViewModel responsible for handling guide-related data.
 *
 * @see PreviewBox
 */
@Composable
fun StepPagination(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    steps: List<LessonStepDto>,
    guideInfoViewModel: GuideInfoViewModel
) {
    val lessonDefinitionState by guideInfoViewModel.lessonDefinitionState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val config = LocalConfiguration.current

    // Any orientation other than portrait, including an undefined one, falls through to the
    // vertical column layout.
    val isPortrait = config.orientation == Configuration.ORIENTATION_PORTRAIT

    // Reading currentPage here during composition means a page change recomposes this function,
    // which restarts the effect below with the new value.
    val currentPage = pagerState.currentPage
    // The initial index is applied only when the state is first remembered, so the strip opens on
    // the current step; later page changes are handled by the LaunchedEffect, not by this
    // argument.
    val lazyListState = rememberLazyListState(initialFirstVisibleItemIndex = currentPage)
    // The snapshot list feeds the lazy items, while the original steps list still goes to
    // PreviewBox, where its size marks the last step.
    val snapShotList = steps.toList()

    // Keyed on the current page, so the effect restarts on every page change. The scroll runs in
    // the remembered composable scope rather than the effect's own scope, so restarting the effect
    // does not cancel a scroll that is already running.
    LaunchedEffect(key1 = pagerState.currentPage) {
        coroutineScope.launch {
            scrollToCurrentPage(isPortrait, lazyListState, currentPage)
        }
    }

    // Portrait pads the row 24dp at its left and right ends; the landscape column below pads 24dp
    // at its top and bottom, and both space items 8dp apart, centred.
    if (isPortrait) {
        LazyRow(
            modifier = modifier,
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = 24.dp),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(
                space = 8.dp,
                alignment = Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The list index equals the pager page index, so a tap on item 2 animates the pager to
            // page 2, and the page change then triggers the effect above to scroll this strip.
            itemsIndexed(snapShotList) { index, item ->
                PreviewBox(
                    pagerState = pagerState,
                    onClick = {
                        coroutineScope.launch { pagerState.animateScrollToPage(index) }
                    },
                    index = index,
                    item = item,
                    steps = steps,
                    guideInfoViewModel = guideInfoViewModel
                )
            }
        }
    } else {
        // The same items and click handling as the row, laid out vertically for landscape.
        LazyColumn(
            modifier = modifier,
            state = lazyListState,
            contentPadding = PaddingValues(vertical = 24.dp),
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy(
                space = 8.dp,
                alignment = Alignment.CenterVertically
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            itemsIndexed(snapShotList) { index, item ->
                PreviewBox(
                    pagerState = pagerState,
                    onClick = {
                        coroutineScope.launch { pagerState.animateScrollToPage(index) }
                    },
                    index = index,
                    item = item,
                    steps = steps,
                    guideInfoViewModel = guideInfoViewModel
                )
            }
        }
    }
}

/**
 * Composable function for displaying the preview box.
 *
 * This component is responsible for rendering the preview box, which displays either a finishing image or a regular step thumbnail, depends on the item type.
 *
 * @param pagerState The state of the pager.
 * @param onClick The callback function to handle click events.
 * @param index The index of the step item.
 * @param item The data model representing the step item.
 * @param steps The list of steps.
 * @param guideInfoViewModel The ViewModel responsible for handling guide-related data.
 *
 * @see GuideInfoViewModel
 */
@Composable
internal fun PreviewBox(
    pagerState: PagerState,
    onClick: () -> Unit,
    index: Int,
    item: LessonStepDto,
    steps: List<LessonStepDto>,
    guideInfoViewModel: GuideInfoViewModel
) {
    // Read only in the fallback branch below, where the last step can show the lesson version's
    // landscape image.
    val lessonVersionState by guideInfoViewModel.lessonVersionState.collectAsState()
    // The current step is drawn larger, for example with currentPage 3 the item at index 3 is
    // 160x120dp with a 2dp border while every other item is 120x90dp with a 1dp border.
    val itemHeight = if (index == pagerState.currentPage) 120f else 90f
    val itemWidth = if (index == pagerState.currentPage) 160f else 120f
    val itemBorderWidth = if (index == pagerState.currentPage) 2f else 1f
    // Only the first resource decides the thumbnail; a null or empty resources list gives null
    // here, so the type check below falls to its else branch.
    val itemResources = item.resources?.firstOrNull()
    // Marks the last position in steps, for example index 4 when there are 5 steps.
    val isStepFinish = index == steps.size - 1
    // Consulted only for image resources, where it replaces the real image with the list
    // placeholder.
    val isFinishingImage = item.extraData?.extraDataMaterials != null
    // True only when thumbUrl is present and non-empty, so a thumbUrl of "" with a url set makes
    // source the url.
    val isMedia = itemResources?.thumbUrl?.isNotEmpty() == true
    val source = if (isMedia) {
        itemResources?.thumbUrl
    } else {
        itemResources?.url
    }
    Card(
        modifier = Modifier
            .height(itemHeight.dp)
            .width(itemWidth.dp)
            .clickable { onClick() },
        shape = RoundedCornerShape(4.dp),
        colors = CardColors(
            containerColor = Color.White,
            contentColor = AppTheme.colors.color_system_primary_100,
            disabledContainerColor = Color.White,
            disabledContentColor = AppTheme.colors.color_system_primary_100
        ),
        border = BorderStroke(
            width = itemBorderWidth.dp,
            brush = SolidColor(AppTheme.colors.color_system_primary_100)
        )
    ) {
        Box {
            // A null resource, a null type or any type not listed here goes to the else branch.
            when (itemResources?.type) {
                // Video thumbnails always use a bundled placeholder, with no network load.
                ResourceType.video -> {
                    Image(
                        painter = painterResource(id = R.drawable.video_thumbnail_placeholder),
                        contentDescription = "video preview thumbnail",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }

                ResourceType.image -> {
                    // A finishing-image step shows the list placeholder even when it has a source
                    // URL.
                    if (isFinishingImage) {
                        Image(
                            painter = painterResource(id = R.drawable.list_thumbnail_placeholder),
                            contentDescription = "video preview thumbnail",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        // With no usable thumbUrl or url, the bundled placeholder is shown and no
                        // load is attempted.
                        if (source.isNullOrEmpty()) {
                            Image(
                                painter = painterResource(id = R.drawable.image_thumbnail_placeholder),
                                contentDescription = "video preview thumbnail",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        } else {
                            // The placeholder painter is shown until the remote image finishes
                            // loading.
                            AsyncImage(
                                model = source,
                                placeholder = painterResource(id = R.drawable.image_thumbnail_placeholder),
                                contentDescription = "image step preview thumbnail",
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }

                // Automatic videos share the video placeholder.
                ResourceType.automaticVideo -> {
                    Image(
                        painter = painterResource(id = R.drawable.video_thumbnail_placeholder),
                        contentDescription = "video step preview thumbnail",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }

                // Web page steps show the link placeholder.
                ResourceType.webPage -> {
                    Image(
                        painter = painterResource(id = R.drawable.link_thumbnail_placeholder),
                        contentDescription = "video step preview thumbnail",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }

                else -> {
                    // Only the last step, and only when the lesson version supplies a non-empty
                    // landscape image, loads a remote image here; every other step in this branch
                    // gets the static image placeholder.
                    if (isStepFinish && !lessonVersionState.landscapeImage.isNullOrEmpty()) {
                        AsyncImage(
                            model = lessonVersionState.landscapeImage,
                            placeholder = painterResource(id = R.drawable.image_thumbnail_placeholder),
                            contentDescription = "image step preview thumbnail",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    } else {
                        Image(
                            painter = painterResource(id = R.drawable.image_thumbnail_placeholder),
                            contentDescription = "video preview thumbnail",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }

            // Only non-current items get the tinted overlay and the step label, so the current
            // step shows its thumbnail plainly.
            if (index != pagerState.currentPage) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = AppTheme.colors.color_image_overlay_primary_40,
                            shape = RectangleShape
                        ),
                    contentAlignment = Alignment.BottomCenter
                ) {
                    // A stepId of 0 is shown as "..." rather than as a number.
                    Text(
                        text = if (item.stepId == 0) "..." else item.stepId.toString(),
                        style = AppTheme.typography.accentSmall,
                        color = AppTheme.colors.color_secondary_100,
                        modifier = Modifier.padding(4.dp)
                    )
                }
            }
        }
    }
}
