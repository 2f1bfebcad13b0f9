/*
 * Shows the user's projects in a full-screen carousel that opens at the thumbnail last tapped in
 * the grid, and clears the view model's expanded flag when closed.
 */
package com.welleto.presentation.ui.creativeGalleryScreen.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.welleto.data.network.models.structures.SliderItem
import com.welleto.presentation.common.components.ExpandedResourcesView
import com.welleto.presentation.common.states.CreativeGalleryState
import com.welleto.presentation.ui.creativeGalleryScreen.CreativeGalleryViewModel

@Composable
internal fun CreativeGalleryExpandedContent(
    creativeGalleryState: State<CreativeGalleryState>,
    clickedPost: MutableIntState,
    creativeGalleryViewModel: CreativeGalleryViewModel
) {
    ExpandedResourcesView(
        items = creativeGalleryState.value.userProjects.map {
            // Keeps the userProjects order and uses only each project's first resource, shown as
            // an image, so carousel indices match the grid's.
            SliderItem(
                url = it.resources[0].url,
                isVideo = false
            )
        },
        selectedCarouselItem = clickedPost.intValue,
        onCloseButtonClicked = {
            creativeGalleryViewModel.updateIsImageExpanded(false)
        }
    )
}
