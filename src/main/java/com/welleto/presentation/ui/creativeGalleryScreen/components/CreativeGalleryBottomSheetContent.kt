/*
 * Fills a bottom sheet with two equal-width buttons above a two-column grid of the user's project
 * thumbnails. Both buttons hide the sheet in the caller's coroutine scope and report the hidden
 * state through setShowBottomSheet, and continue also navigates to the steps screen. Tapping a
 * thumbnail writes its index into the shared clickedPost state and asks the view model to open the
 * expanded view, which CreativeGalleryExpandedContent then reads.
 */
package com.welleto.presentation.ui.creativeGalleryScreen.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.welleto.R
import com.welleto.presentation.common.components.BorderButton
import com.welleto.presentation.common.components.FillButton
import com.welleto.presentation.common.components.ImagePothosComponent
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.common.states.CreativeGalleryState
import com.welleto.presentation.ui.creativeGalleryScreen.CreativeGalleryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Declared on ColumnScope, so it must be called inside a Column, where the button row and the grid
 * stack vertically.
 */
@Composable
internal fun ColumnScope.CreativeGalleryBottomSheetContent(
    lazyGridState: LazyGridState,
    scope: CoroutineScope,
    sheetState: SheetState,
    setShowBottomSheet: (Boolean) -> Unit,
    navController: NavHostController,
    creativeGalleryState: State<CreativeGalleryState>,
    creativeGalleryViewModel: CreativeGalleryViewModel,
    clickedPost: MutableIntState
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A weight of 0.5f on each button splits the width left after the 10dp spacing equally
        // between them.
        BorderButton(
            modifier = Modifier.weight(0.5f),
            onClick = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // invokeOnCompletion also runs if the hide coroutine is cancelled. The flag is
                    // cleared only once the sheet is really gone, and otherwise the sheet stays
                    // shown.
                    if (!sheetState.isVisible) {
                        setShowBottomSheet.invoke(false)
                    }
                }
            },
            text = stringResource(R.string.creative_gallery_button_close),
            enabled = true
        )
        FillButton(
            modifier = Modifier.weight(0.5f),
            onClick = {
                scope.launch { sheetState.hide() }.invokeOnCompletion {
                    // This is the same check as close, but this callback may fire after navigate
                    // has already run.
                    if (!sheetState.isVisible) {
                        setShowBottomSheet.invoke(false)

                    }
                }
                // Navigation starts right away, without waiting for the sheet to finish hiding
                navController.navigate(NavItem.Steps)

            },
            text = stringResource(R.string.creative_gallery_button_continue),
            enabled = true
        )

    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        state = lazyGridState
    ) {
        // Every project must have at least one resource, because resources[0] throws on an empty
        // list. Only that first resource is shown.
        itemsIndexed(creativeGalleryState.value.userProjects) { index, project ->
            ImagePothosComponent(
                source = project.resources[0].url,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(113.dp)
                    .clickable {
                        // The grid index equals the carousel position in
                        // CreativeGalleryExpandedContent, since both walk userProjects in the same
                        // order. For example, tapping the third tile stores 2.
                        clickedPost.value = index
                        creativeGalleryViewModel.updateIsImageExpanded(true)
                    },
                contentScale = ContentScale.Crop,
                colorable = false,
                contentDescription = "Gallery image item"
            )
        }
    }
}
