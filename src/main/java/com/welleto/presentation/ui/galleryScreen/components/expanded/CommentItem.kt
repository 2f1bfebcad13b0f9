/*
 * Lays out one comment as a row, with the avatar on the left and a column beside it holding a
 * header line above the message body. The header line has the name, the time and an optional
 * delete icon. The delete icon is the only interaction: it appears, and calls onDeleteClick, only
 * when canDelete is true.
 */
package com.welleto.presentation.ui.galleryScreen.components.expanded

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welleto.R
import com.welleto.presentation.common.components.UserProfilePicture
import com.welleto.presentation.theme.AppTheme

/**
 * Displays single comment with avatar, username, timestamp, and text. Optionally allows deletion.
 */
@Composable
fun CommentItem(
    username: String,
    messageText: String,
    messageTime: String,
    canDelete: Boolean,
    onDeleteClick: () -> Unit = {}
) {
    // Alignment.Top keeps the avatar level with the header line when the message wraps onto
    // several lines.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(space = 12.dp),
        verticalAlignment = Alignment.Top
    ) {
        UserProfilePicture()

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(space = 12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // SpaceBetween pushes the delete icon to the far right, whatever the width of the name
            // and time.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight with fill = false lets this group shrink when space is short but never
                // stretch. The icon keeps its room, and the time stays right after the name.
                Row(
                    modifier = Modifier.weight(1F, fill = false),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only the name carries a weight, so it is measured last and ellipsized to one
                    // line on narrow rows while the timestamp keeps its full width. The 12dp end
                    // padding is the gap before the time.
                    Text(
                        modifier = Modifier
                            .weight(1F, fill = false)
                            .wrapContentWidth(align = Alignment.Start)
                            .padding(end = 12.dp),
                        text = username,
                        color = AppTheme.colors.color_image_overlay_primary_100,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.accentSmall,
                    )

                    Text(
                        text = messageTime,
                        color = AppTheme.colors.color_image_overlay_primary_100,
                        style = AppTheme.typography.regular,
                    )
                }

                // When canDelete is false no icon is laid out, so the default empty onDeleteClick
                // is never reached.
                if (canDelete) {
                    // clickable comes before padding, so the 12dp start padding is also part of
                    // the tap area.
                    Icon(
                        modifier = Modifier
                            .clickable(onClick = onDeleteClick)
                            .padding(start = 12.dp),
                        imageVector = ImageVector.vectorResource(id = R.drawable.delete_comment),
                        contentDescription = "comments button",
                        tint = AppTheme.colors.color_system_primary_100,
                    )
                }
            }

            // The body has no line limit and wraps freely. Its 36dp end padding keeps it clear of
            // the right edge.
            Text(
                modifier = Modifier.padding(end = 36.dp),
                text = messageText,
                color = AppTheme.colors.color_image_overlay_primary_100,
                style = AppTheme.typography.regular,
            )
        }
    }
}
