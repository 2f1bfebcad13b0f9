package com.welleto.presentation.ui.galleryScreen.components

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.data.network.models.response.UserProjectDto
import com.welleto.presentation.ui.galleryScreen.GalleryScreenViewModel

/** A project tile of the gallery grid. */
@Composable
fun LazyGridItemScope.UserProjectItem(
    userProjectDto: UserProjectDto,
    onOpenClick: () -> Unit,
    viewModel: GalleryScreenViewModel = hiltViewModel(),
) {
    val galleryState = viewModel.galleryState.collectAsState()
    val items = galleryState.value.userProjects
    GalleryContentItem(items, items.indexOf(userProjectDto), galleryState, LocalContext.current, viewModel)
}

/** The click on a tile opens its project. */
internal fun galleryContentClick(context: Context, item: UserProjectDto, viewModel: GalleryScreenViewModel) =
    ProjectOpenAction(item, context, viewModel)

/** The full-width loading row under the grid while a page loads. */
@Composable
fun LazyGridItemScope.InfinityProgressBar() = ComposableSingletonsGalleryContentView.lambda1(this)
