/*
 * Shows the user's projects in a lazy grid, fetches more pages as the grid is scrolled to its end,
 * and shows an empty message when there are no projects and none are loading. Everything drawn
 * comes from the view model's gallery state flow, and every user action goes back through view
 * model calls. Over the grid it may stack a full-screen view of the selected project, a
 * permissions popup and a simple alert, each closed through the view model.
 */
package com.welleto.presentation.ui.galleryScreen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import com.welleto.R
import com.welleto.data.network.models.enums.EGalleryItemSize
import com.welleto.presentation.common.components.EmptyViewMessage
import com.welleto.presentation.common.components.FullScreenDialog
import com.welleto.presentation.common.components.PermissionsPopup
import com.welleto.presentation.common.components.SimpleAlertDialog
import com.welleto.presentation.ui.galleryScreen.GalleryScreenViewModel

@Composable
fun GalleryContentView(
    model: GalleryScreenViewModel = hiltViewModel()
) {

    val galleryState by model.galleryState.collectAsState()
    val context = LocalContext.current

    // Small items give two columns and large ones a single column; the loading row below reuses
    // this count as its span.
    val columns = when (galleryState.itemSize) {
        EGalleryItemSize.small -> 2
        EGalleryItemSize.large -> 1
    }

    // Re-evaluated when the grid's layout info changes; with 20 items it is true once index 19 is
    // the last visible one.
    val isReachedBottom by remember {
        derivedStateOf {
            val lastVisibleItem = galleryState.lazyGridState.layoutInfo.visibleItemsInfo.lastOrNull()
            // The first item being the last visible one does not count as reaching the bottom
            lastVisibleItem != null && lastVisibleItem.index != 0 &&
                lastVisibleItem.index == galleryState.lazyGridState.layoutInfo.totalItemsCount - 1
        }
    }

    // The effect restarts only when the flag changes, so a page is requested once each time the
    // end is reached, and not while a load is running.
    LaunchedEffect(isReachedBottom) {
        if (isReachedBottom && !galleryState.isLoading) {
            model.loadNextPage()
        }
    }


    when {
        // While the first page loads with no projects yet, this branch is skipped and the grid
        // shows just the progress row.
        galleryState.userProjects.isEmpty() && !galleryState.isLoading -> EmptyViewMessage(messageTitle = R.string.gallery_tab_personal_empty_title, messageDescription = R.string.gallery_tab_personal_empty_text)
        else -> {
            LazyVerticalGrid(columns = GridCells.Fixed(columns), state = galleryState.lazyGridState, contentPadding = PaddingValues(start = 12.dp, end = 12.dp, bottom = 12.dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), content = {
                items(items = galleryState.userProjects) {
                    UserProjectItem(
                        userProjectDto = it,
                        onOpenClick = ProjectOpenAction(it, context, model)
                    )
                }
                if (galleryState.isLoading) {
                    // Spanning every column puts the progress bar on its own full-width row after
                    // the last project.
                    item(span = { GridItemSpan(columns) }) {
                        InfinityProgressBar()
                    }
                }
            })

        }
    }





    if (galleryState.isFullScreenPresented && galleryState.selectedProject != null) {
        // The project opens large, with its description, likes, comments and share link.
        FullScreenDialog(onDismiss = { model.resetExpandedGalleryState() }, content = ComposableSingletonsGalleryContentView.lambda2)
    }

    if (galleryState.showPermissionsAlert && galleryState.alertPermission != null) {
        PermissionsPopup(
            onDismiss = { model.dismissAlert() },
            isUserRegistered = galleryState.isUserRegistered,
            permission = galleryState.alertPermission!!,
        )
    }

    // Unlike the dialogs above, this one is always composed and gets its visibility as a
    // parameter.
    SimpleAlertDialog(
        visible = galleryState.showAlert,
        onDismiss = { model.dismissAlert() },
        text = galleryState.alertMsg,
        title = galleryState.alertTitle
    )
}
