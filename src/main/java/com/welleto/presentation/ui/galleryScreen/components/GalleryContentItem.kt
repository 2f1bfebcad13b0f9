/*
 * Renders one cell of the gallery grid. It takes the project at the given index and picks which
 * URL of its first resource to show. It looks up the author's name in the shared gallery state and
 * passes these, with a click handler, to GalleryCard.
 */
package com.welleto.presentation.ui.galleryScreen.components

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.welleto.data.network.models.enums.EGalleryItemSize
import com.welleto.data.network.models.enums.ResourceType
import com.welleto.data.network.models.response.UserProjectDto
import com.welleto.presentation.ui.galleryScreen.GalleryScreenViewModel
import com.welleto.presentation.ui.galleryScreen.GalleryState
import com.welleto.presentation.util.isTablet

@Composable
fun LazyGridItemScope.GalleryContentItem(
    items: List<UserProjectDto>,
    integer: Int,
    galleryStateDelegate: State<GalleryState>,
    context: Context,
    viewModel: GalleryScreenViewModel
) {

    // integer is the grid index and must lie within items, or indexing throws.
    val item = items[integer]

    // Only the first resource drives the tile, and a project with no resources would throw here.
    val media = item.resources[0]
    val isVideo =
        media.type == ResourceType.video || media.type == ResourceType.automaticVideo
    // Large tiles on tablets show the full media, everything else the thumbnail.
    val itemSize = galleryStateDelegate.value.itemSize
    val preferFullSourceMedia = itemSize == EGalleryItemSize.large && isTablet()
    val mediaUrl = if (preferFullSourceMedia) {
        media.url
    } else {
        media.thumbUrl
    }
    // This is null when no entry in the state's userData has the project's userId, so GalleryCard
    // then gets no name.
    val userName =
        galleryStateDelegate.value.userData.firstOrNull { it.id == item.userId }?.name

    GalleryCard(
        item,
        userName,
        mediaUrl,
        isVideo,
        galleryContentClick(context, item, viewModel)
    )
}
