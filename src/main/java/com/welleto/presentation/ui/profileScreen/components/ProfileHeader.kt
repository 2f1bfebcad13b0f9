/*
 * Draws the profile screen's top row: a 64 dp circular avatar followed by a greeting that names
 * the user. The avatar loads the image at imageUrl, or shows a tinted vector placeholder icon when
 * there is no URL. The caller supplies only the name and the optional URL; colours and text style
 * come from AppTheme.
 */
package com.welleto.presentation.ui.profileScreen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.welleto.R
import com.welleto.presentation.theme.AppTheme

@Composable
fun ProfileHeader(
    userName: String,
    imageUrl: String? = null,
) {
    Row(
        modifier = Modifier.padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The clip comes after the background and border, so it clips only the child image or icon
        // to the circle, while the background and border draw their own circles.
        Box(
            modifier = Modifier
                .size(64.dp)
                .background(AppTheme.colors.color_primary_contrast_100, CircleShape)
                .border(4.dp, AppTheme.colors.color_primary_100, CircleShape)
                .clip(CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Null and "" both take the placeholder branch, but a blank string such as " " still
            // goes to AsyncImage as a URL.
            if (imageUrl.isNullOrEmpty()) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.profile_picture),
                    contentDescription = "profile picture placeholder",
                    tint = AppTheme.colors.color_primary_100,
                )
            } else {
                // The ColorPainter fill shows while the image loads; Crop scales the image to
                // cover the whole 64 dp box before the circle clip trims its corners.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = "user profile image",
                    placeholder = ColorPainter(AppTheme.colors.color_system_secondary_100),
                    contentScale = ContentScale.Crop,
                )
            }
        }

        // Joins the localized salutation, a space, the name and "!", so "Ana" gives "<salutation>
        // Ana!" and an empty name gives "<salutation> !"; text past three lines ends in an
        // ellipsis.
        Text(
            text = "${stringResource(R.string.profile_salutation)} $userName!",
            color = AppTheme.colors.color_text_accent_100,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = AppTheme.typography.headingSmall,
        )
    }
}
