/*
 * Shows a gallery tooltip panel built from the tip's data, keeping only entries that have a
 * resource with a non-empty url. The panel's size depends on screen orientation and on whether any
 * item has a description. A header row holds a close button, page dots and an expand button. The
 * current slider page and the expanded flag live in TooltipViewModel's tooltipState: the slider
 * writes page changes back to it, and the pager starts from the stored page. While expanded, a
 * full-screen dialog shows the item at the pager's current page in place of the slider.
 */
package com.welleto.presentation.ui.stepsScreen.components.tooltips

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.R
import com.welleto.data.network.models.response.PositionTipDto
import com.welleto.data.network.models.structures.GallerySliderItem
import com.welleto.presentation.common.components.FullScreenDialog
import com.welleto.presentation.common.components.ImageOverlayButton
import com.welleto.presentation.common.viewmodels.TooltipViewModel
import com.welleto.presentation.ui.stepsScreen.layout.ExpandedStepView
import com.welleto.presentation.util.isPortrait

@Composable
fun GalleryTooltipType(
    toolTipContent: PositionTipDto,
    onClose: () -> Unit,
    tooltipViewModel: TooltipViewModel = hiltViewModel()
) {
    val tooltipsState by tooltipViewModel.tooltipState.collectAsState()
    val isPortrait = isPortrait()
    // The list is remembered with no keys, so it is built only when this composable first enters
    // composition and is not rebuilt if toolTipContent later changes.
    val resourceList = remember {
        toolTipContent.tipData.mapNotNull {
            // Entries without a tipResource are dropped here, and the filter below drops null or
            // empty urls, so every kept item has a non-null url, which the item.url!! in the
            // dialog relies on.
            val resource = it.tipResource ?: return@mapNotNull null
            GallerySliderItem(
                url = resource.url,
                resourceType = resource.type,
                tipDescription = it.tipText,
            )
        }.filter { !it.url.isNullOrEmpty() }
    }
    // rememberPagerState takes its page count as a function, so the size is wrapped in a lambda.
    val getSliderCount = { resourceList.size }
    // True when the list is empty or no item has a non-empty description; for example, two items
    // with descriptions null and "" give true, which selects the 210dp by 236dp size.
    val areAllNullOrEmpty =
        resourceList.isNullOrEmpty() || resourceList!!.none { !it.tipDescription.isNullOrEmpty() }
    // The stored currentSliderPage is used only as the initial page when the pager state is first
    // created.
    val pagerState =
        rememberPagerState(tooltipsState.currentSliderPage, pageCount = getSliderCount)

    // Tooltips with descriptions get the larger size along the screen's long side
    Column(
        modifier = Modifier
            .height(if (isPortrait && !areAllNullOrEmpty) 391.dp else 210.dp)
            .width(if (!isPortrait && !areAllNullOrEmpty) 482.dp else 236.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ImageOverlayButton(
                onClick = onClose,
                icon = ImageVector.vectorResource(id = R.drawable.option_close),
                containerAlpha = 0.1f,
            )
            // Dots are hidden when there is exactly one page; with zero pages the row is still
            // drawn, but repeat adds no dots.
            if (pagerState.pageCount != 1) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    repeat(pagerState.pageCount) { idx ->
                        val backgroundColor = if (pagerState.currentPage == idx) {
                            Color(0xFFFBFBFB)
                        } else {
                            Color(0xFF77767F)
                        }
                        Box(
                            modifier = Modifier
                                .padding(2.dp)
                                .clip(CircleShape)
                                .background(color = backgroundColor, shape = RectangleShape)
                                .size(8.dp)
                        )
                    }
                }
            }

            // Expanding only sets the flag in the view model; the branch below reacts to the new
            // state on recomposition.
            ImageOverlayButton(
                onClick = {
                    tooltipViewModel.updateIsTooltipExpanded(true)
                },
                icon = ImageVector.vectorResource(id = R.drawable.option_expand),
                containerAlpha = 0.1f,
            )
        }
        if (tooltipsState.isTooltipExpanded) {
            FullScreenDialog(
                onDismiss = { tooltipViewModel.updateIsTooltipExpanded(false) },
                content = {
                    val item = resourceList.getOrNull(pagerState.currentPage)
                    if (item != null) {
                        ExpandedStepView(
                            resource = (item.url!!),
                            resourceType = item.resourceType,
                            onDismiss = { tooltipViewModel.updateIsTooltipExpanded(false) })
                    }
                }
            )

        } else {
            // Each page change is passed to updateCurrentSliderPage, so the stored page follows
            // the slider.
            TooltipsSlider(
                updateCurrentPage = { page -> tooltipViewModel.updateCurrentSliderPage(page) },
                pagerState = pagerState,
                resourceList = resourceList,
            )
        }
    }
}
