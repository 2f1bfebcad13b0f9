/*
 * Scrolls a lazy list so a chosen item ends up centred in the viewport, horizontally or
 * vertically. Each public function asks a resolver for the centring offset, which can only be
 * worked out from an item that is currently laid out and visible. When the resolver returns null,
 * the list first jumps to the item, then resolves again from the new layout and animates to the
 * centre. The top-level wrappers take the list state as a parameter and get distinct JVM names.
 */
package com.welleto.presentation.util

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState

suspend fun LazyListState.animateScrollToItemHorizontalCenter(index: Int) {
    resolveItemOffsetToHorizontalCenter(layoutInfo, index)?.let {
        animateScrollToItem(index, it)
    } ?: run {
        // Item not visible yet: bring it into view first, then center it
        scrollToItem(index)
        // The layout info is read again after the jump; if the item is still not visible, the call
        // ends without centring.
        resolveItemOffsetToHorizontalCenter(layoutInfo, index)?.let {
            animateScrollToItem(index, it)
        }
    }
}

suspend fun LazyListState.animateScrollToItemVerticalCenter(index: Int) {
    resolveItemOffsetToVerticalCenter(layoutInfo, index)?.let {
        animateScrollToItem(index, it)
    } ?: run {
        // Item not visible yet: bring it into view first, then center it
        scrollToItem(index)
        resolveItemOffsetToVerticalCenter(layoutInfo, index)?.let {
            animateScrollToItem(index, it)
        }
    }
}

private fun resolveItemOffsetToHorizontalCenter(layoutInfo: LazyListLayoutInfo, index: Int): Int? {
    val info: LazyListItemInfo =
        layoutInfo.visibleItemsInfo.find { it.index == index }
            ?: return null

    // Example: viewport width 1000, no content padding, item width 200 gives -((1000 - 200) / 2) =
    // -400, so the item starts 400 px in and leaves 400 px on each side; integer division drops an
    // odd pixel.
    return -((layoutInfo.viewportSize.width - layoutInfo.beforeContentPadding - layoutInfo.afterContentPadding - info.size) / 2)
}

private fun resolveItemOffsetToVerticalCenter(layoutInfo: LazyListLayoutInfo, index: Int): Int? {
    val info: LazyListItemInfo =
        layoutInfo.visibleItemsInfo.find { it.index == index }
            ?: return null

    return -((layoutInfo.viewportSize.height - layoutInfo.beforeContentPadding - layoutInfo.afterContentPadding - info.size) / 2)
}

@JvmName("animateScrollToItemHorizontalCenterOf")
suspend fun animateScrollToItemHorizontalCenter(listState: LazyListState, index: Int) =
    listState.animateScrollToItemHorizontalCenter(index)

@JvmName("animateScrollToItemVerticalCenterOf")
suspend fun animateScrollToItemVerticalCenter(listState: LazyListState, index: Int) =
    listState.animateScrollToItemVerticalCenter(index)
