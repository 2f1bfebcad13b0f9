/*
 * Shows the pending attachments of a message as a horizontally scrolling strip of 120 dp
 * thumbnails, each with a close button that reports removal to MessagesScreenViewModel.
 * MessageAttachments places one AttachmentItem per image bitmap, then one for the video thumbnail
 * if present, and connects each remove callback to the matching view model call. AttachmentItem
 * only draws the thumbnail and the button, and hands the tap to that callback.
 */
package com.welleto.presentation.ui.messagesScreen.components

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.welleto.R
import com.welleto.presentation.common.components.CircleButton
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.messagesScreen.MessagesScreenViewModel

/**
 * The view model defaults to the instance Hilt resolves for the current owner, so removals reach
 * that screen state unless a caller passes another.
 */
@Composable
fun MessageAttachments(
    imageAttachments: List<Bitmap>,
    videoAttachment: Bitmap? = null,
    messagesScreenViewModel: MessagesScreenViewModel = hiltViewModel(),
) {

    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The index is captured when the item composes, so tapping the third image's button passes
        // 2; the row changes only when the caller supplies an updated list.
        itemsIndexed(imageAttachments) { index, image ->
            AttachmentItem(
                model = image,
                onRemoveItem = { messagesScreenViewModel.removeImageAttachments(index) },
            )
        }


        // The video item follows all the images, so it is always last in the row.
        if (videoAttachment != null) {
            // Removing the video clears both the video attachment and its thumbnail, through two
            // separate calls.
            item {

                AttachmentItem(
                    model = videoAttachment,
                    onRemoveItem = {
                        messagesScreenViewModel.updateVideoAttachment(null); messagesScreenViewModel.updateVideoThumb(null)
                    },
                    showPlayButton = true,
                )
            }
        }
    }
}

@Composable
fun AttachmentItem(
    model: Any,
    onRemoveItem: () -> Unit,
    showPlayButton: Boolean = false,
) {

    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            contentAlignment = Alignment.Center
        ) {
            // Crop fills the square and cuts off the overflow, so a 1920x1080 frame loses its left
            // and right edges.
            AsyncImage(
                model = model,
                contentDescription = "",
                modifier = Modifier.size(120.dp),
                contentScale = ContentScale.Crop,
            )

            // The Box centres this 24 dp icon over the thumbnail.
            if (showPlayButton) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.play_video),
                    contentDescription = "play video icon",
                    modifier = Modifier.size(24.dp),
                    tint = AppTheme.colors.color_image_overlay_secondary_100
                )
            }
        }

        // The Row puts the button 4 dp to the right of the thumbnail, aligned with its top edge.
        CircleButton(
            modifier = Modifier.size(24.dp),
            onClick = { onRemoveItem() },
            icon = ImageVector.vectorResource(R.drawable.option_close),
            containerColor = AppTheme.colors.color_system_disabled_100,
            contentColor = AppTheme.colors.color_system_primary_contrast_100,
            contentPadding = PaddingValues(6.dp),
        )
    }
}
