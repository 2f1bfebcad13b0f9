/*
 * Draws a row of page dots for a Compose pager inside a 72dp-wide LazyRow, highlighting the
 * current page and keeping its dot in view. A LaunchedEffect keyed on the pager's current page
 * scrolls the shared LazyListState. Each dot reads that same state to pick its size: 8dp for the
 * selected dot and for the inner visible dots, 4dp for the dots at the visible edges.
 */
package com.welleto.presentation.common.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.welleto.presentation.theme.AppTheme

@Composable
fun SliderIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState
){
    val state = rememberLazyListState(
        initialFirstVisibleItemIndex = 0
    )

    val currentPage = pagerState.currentPage

    // Scrolls the indicator row so the dot of the current page stays visible
    LaunchedEffect(currentPage) {
        // With one page or none there is nothing to scroll, so the effect does nothing.
        if (pagerState.pageCount > 1) {
            val currentPage = pagerState.currentPage
            val visibleItemCount = state.layoutInfo.visibleItemsInfo.size
            val lastVisibleItem = state.layoutInfo.visibleItemsInfo.lastIndex
            val firstVisibleItem = state.firstVisibleItemIndex

            // lastVisibleItem is the last position in the visible-items list, so it equals the
            // visible count minus one, not an item index; e.g. with six dots visible it is 5, so
            // page 5 passes 5 > 4 and the row scrolls to 5 - 6 + 2 = 1.
            if (currentPage > lastVisibleItem - 1) {
                state.animateScrollToItem(currentPage - visibleItemCount + 2)
            } else if (currentPage <= firstVisibleItem + 1) {
                // Moving back scrolls so one dot before the current one stays visible, clamped to
                // 0 so page 0 does not ask for index -1.
                var scrollToIndex = currentPage - 1
                if (scrollToIndex < 0) scrollToIndex = 0
                state.animateScrollToItem(scrollToIndex)
            }
        }
    }

    // Unselected dots use this same colour at 40% alpha.
    val activeColor = AppTheme.colors.color_image_overlay_secondary_100


    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ){
        LazyRow(
            modifier = Modifier.width(72.dp),
            state = state,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            repeat(pagerState.pageCount) {iteration ->
                val selectedItem = pagerState.currentPage == iteration
                val color = if(selectedItem) activeColor else activeColor.copy(alpha = 0.4f)
                item {
                    val state1 = remember { derivedStateOf {state.firstVisibleItemIndex }}
                    // The index of the last visible item, or 0 before anything is laid out;
                    // reading layoutInfo lets the dots resize as the row scrolls.
                    val visible = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                    val firstVisibleItemIndex = state1.value
                    val isSelected = iteration == pagerState.currentPage
                    // E.g. if the first visible dot is 2 and the last is 7, dots 3 to 6 get 8dp,
                    // while dots 2 and 7 shrink to 4dp unless one of them is selected.
                    val shouldScaleDown = firstVisibleItemIndex + 1 <= iteration && iteration < visible
                    val size by animateDpAsState(
                        targetValue = if (isSelected || shouldScaleDown) 8.dp else 4.dp,
                        label = "size animation")

                    // Padding comes before the clip, so the 4dp gap stays outside the circle, and
                    // the clip and background then cover the animated size.
                    Box(
                        modifier = Modifier
                            .padding(4.dp)
                            .clip(CircleShape)
                            .background(color = color, shape = RectangleShape)
                            .size(size)
                    )
                }
            }
        }
    }
}
