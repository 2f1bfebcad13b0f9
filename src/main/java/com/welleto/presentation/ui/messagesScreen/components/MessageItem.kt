/*
 * Renders one chat message as a column aligned to the start for support messages and to the end
 * for the user's own. It shows an optional unread label, then a header row of picture, name and
 * date, then the message text, then each attached resource as a clickable thumbnail. The sender
 * type decides the alignment, the displayed name and the order of the header items. Tapping an
 * attachment passes its index in the resource list to onItemExpand.
 */
package com.welleto.presentation.ui.messagesScreen.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import com.welleto.R
import com.welleto.data.network.models.enums.ChatUserType
import com.welleto.data.network.models.response.UserQuestionMessageDto
import com.welleto.presentation.common.components.UserProfilePicture
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.util.getTimeByLocal
import java.time.format.DateTimeFormatter

@Composable
fun MessageItem(
    message: UserQuestionMessageDto,
    username: String,
    isUnread: Boolean = false,
    onItemExpand: (position: Int) -> Unit
) {
    // Drives the column alignment, the displayed name and the header order below.
    val isSupport = message.type == ChatUserType.support
    val context = LocalContext.current

    // Null when createDateTime is null, and the date slot then emits nothing. With this pattern a
    // date such as the fifth of March reads "Mar 5," with the trailing comma kept as literal text.
    val messageDate = message.createDateTime?.let { createDateTime ->
        val formatTemplate = "MMM d,"
        val formatter = DateTimeFormatter.ofPattern(formatTemplate)
        getTimeByLocal(createDateTime, formatter)
    }

    // The three header slots are lambdas so the same content can be emitted in either order
    // without duplicating it.
    val userDetails = listOf<@Composable () -> Unit>(
        {
            UserProfilePicture(message.type)
        },
        {
            // Support messages show a fixed resource name, and every other type shows the username
            // passed in.
            val name = if (isSupport) {
                stringResource(R.string.inbox_messages_detail_support_name)
            } else {
                username
            }
            Text(
                text = name,
                color = AppTheme.colors.color_primary_100,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.accentSmall
            )
        },
        {
            messageDate?.let { date ->
                Text(
                    text = date,
                    color = AppTheme.colors.color_primary_100,
                    style = AppTheme.typography.regular
                )
            }
        }
    )

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = if (isSupport) Alignment.Start else Alignment.End
    ) {
        if (isUnread) {
            UnreadLabel()
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Messages from the user show the details in mirrored order
            if (isSupport) {
                userDetails.forEach {
                    it()
                }
            } else {
                // User messages emit date, name, then picture, so the picture sits at the
                // end-aligned outer edge.
                userDetails.reversed().forEach {
                    it()
                }
            }
        }
        // Emptiness is checked on the untrimmed text, and only the displayed copy is trimmed.
        if (message.text.isNotEmpty()) {
            Text(
                text = message.text.trim(),
                color = AppTheme.colors.color_text_main_100,
                style = AppTheme.typography.regular,
            )
        }
        // A null resource list shows no attachments.
        message.resources?.let { resourceList ->
            resourceList.forEachIndexed { index, item ->
                val thumbnail = item.thumbUrl.ifEmpty {
                    ImageRequest.Builder(context)
                        .data(item.url)
                        .apply {
                            if (item.isVideo) {
                                // The frame time is in microseconds, so 1000 * 10000 = 10,000,000
                                // µs picks the frame at 10 seconds.
                                this.setParameter(VideoFrameDecoder.VIDEO_FRAME_MICROS_KEY, 1000 * 10000L)
                                // Forces video decoding for this request so a still frame is
                                // extracted instead of treating the url as an image.
                                this.decoderFactory { result, options, _ ->
                                    VideoFrameDecoder(result.source, options)
                                }
                            }
                        }.build()
                }
                // Keyed on the callback and index, so each attachment keeps the same click lambda
                // across recompositions until either of them changes.
                val onItemClick = remember(onItemExpand, index) { { onItemExpand(index) } }
                Box(
                    modifier = Modifier.clickable(
                        onClick = onItemClick
                    ),
                    contentAlignment = Alignment.Center
                ) {
                    // A 240 dp square cropped to fill, showing the disabled color while loading.
                    AsyncImage(
                        model = thumbnail,
                        contentDescription = "attached resource",
                        modifier = Modifier
                            .size(240.dp)
                            .clip(RoundedCornerShape(4.dp)),
                        placeholder = ColorPainter(AppTheme.colors.color_system_disabled_100),
                        contentScale = ContentScale.Crop
                    )
                    // The play icon is centered over the thumbnail by the Box's center alignment.
                    if (item.isVideo) {
                        val videoIcon = ImageVector.vectorResource(R.drawable.play_video)
                        Icon(
                            imageVector = videoIcon,
                            contentDescription = "play video icon",
                            modifier = Modifier
                                .size(24.dp),
                            tint = AppTheme.colors.color_image_overlay_secondary_100
                        )
                    }
                }
            }
        }
    }
}
