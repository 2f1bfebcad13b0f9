/*
 * Shows the creative gallery in a modal bottom sheet, and a full-screen dialog over it while the
 * view model's state has isImageExpanded set. Pages come from loadNextPage when the grid scrolls
 * to its end, or when the list is empty and nothing is loading. The collected state, the grid
 * state and the selected index are passed to both the sheet content and the expanded content, so
 * an index set in one is read by the other. Closing the sheet calls setShowBottomSheet(false), and
 * closing the dialog clears the expanded flag.
 */
package com.welleto.presentation.ui.creativeGalleryScreen.components

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.presentation.common.components.FullScreenDialog
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.creativeGalleryScreen.CreativeGalleryViewModel

@Composable
fun CreativeGallery(
    setShowBottomSheet: (Boolean) -> Unit,
    lessonDefinitionId: String,
    creativeGalleryViewModel:CreativeGalleryViewModel = hiltViewModel()
) {

    val creativeGalleryState = creativeGalleryViewModel.creativeGalleryState.collectAsState()
    val controller = LocalNavController.current
    val sheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()
    val lazyGridState = rememberLazyGridState()

    // derivedStateOf is re-read on each layout change but changes its value only when the result
    // flips, so the effect below restarts only on those flips.
    val reachedBottom by remember { derivedStateOf { lazyGridState.isBottomReached() } }
    LaunchedEffect(reachedBottom) {
        // The effect also runs on first composition, so the empty-list check below starts the
        // first page load when the gallery opens.
        if (reachedBottom && !creativeGalleryState.value.isLoading) creativeGalleryViewModel.loadNextPage(lessonDefinitionId)
        if (creativeGalleryState.value.userProjects.isEmpty() && !creativeGalleryState.value.isLoading) creativeGalleryViewModel.loadNextPage(
            lessonDefinitionId
        )
    }

    // rememberSaveable keeps the chosen index across configuration changes, starting at 0.
    val selectedImageIndex = rememberSaveable { mutableIntStateOf(0) }

    ModalBottomSheet(
        onDismissRequest = { setShowBottomSheet(false) },
        modifier = Modifier.fillMaxHeight(0.8f),
        sheetState = sheetState,
        containerColor = AppTheme.colors.color_system_secondary_100
    ) {
        CreativeGalleryBottomSheetContent(
            lazyGridState = lazyGridState,
            scope = coroutineScope,
            sheetState = sheetState,
            setShowBottomSheet = setShowBottomSheet,
            navController = controller,
            creativeGalleryState = creativeGalleryState,
            creativeGalleryViewModel = creativeGalleryViewModel,
            clickedPost = selectedImageIndex
        )
    }
    // The dialog sits outside the sheet and depends only on the view model's flag.
    if (creativeGalleryState.value.isImageExpanded) {
        FullScreenDialog(
            onDismiss = { creativeGalleryViewModel.updateIsImageExpanded(false) },
        ) {
            CreativeGalleryExpandedContent(
                creativeGalleryState = creativeGalleryState,
                clickedPost = selectedImageIndex,
                creativeGalleryViewModel = creativeGalleryViewModel
            )
        }
    }

}

// True when the last visible item is the last item of the grid (and not the first one).
private fun LazyGridState.isBottomReached() = layoutInfo.visibleItemsInfo.lastOrNull()?.let {
    // With 10 items and index 9 last visible, this gives true; with no visible items, lastOrNull
    // is null and the result is false.
    it.index != 0 && it.index == layoutInfo.totalItemsCount - 1
} ?: false
