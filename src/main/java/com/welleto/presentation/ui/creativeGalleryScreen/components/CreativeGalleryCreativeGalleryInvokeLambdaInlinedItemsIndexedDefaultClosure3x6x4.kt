/*
 * Item content for a lazy grid of user projects: the grid passes a position, which picks a project
 * from the same list the key, span and content-type closures read. Each cell is a fixed 193 dp
 * square with the project's first thumbnail cropped to fill it. A click writes to state outside
 * the cell, the view model's expanded flag and the shared clickedPost value, which other code can
 * read to show that post.
 */
package com.welleto.presentation.ui.creativeGalleryScreen.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.welleto.data.network.models.response.UserProjectDto
import com.welleto.presentation.ui.creativeGalleryScreen.CreativeGalleryViewModel

/** Renders one gallery post as a card; clicking it expands the image and remembers the clicked index. */
class CreativeGalleryCreativeGalleryInvokeLambdaInlinedItemsIndexedDefaultClosure3x6x4(
    private val items: List<UserProjectDto>,
    private val viewModel: CreativeGalleryViewModel,
    private val clickedPost: MutableIntState
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // The index must lie in 0 until items.size, so the grid needs this same list.
        val item = items[index]
        // clickedPost stores a list position, not a project identity, so readers must index this
        // same items list.
        ElevatedCard(
            onClick = {
                viewModel.updateIsImageExpanded(true)
                clickedPost.intValue = index
            },
            modifier = Modifier.size(193.dp),
            shape = RoundedCornerShape(4.dp)
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // Reads resources[0], so each project needs at least one resource.
                AsyncImage(
                    model = item.resources[0].thumbUrl,
                    contentDescription = "gallery user post",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.matchParentSize()
                )
            }
        }
    }
}
