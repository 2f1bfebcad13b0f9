/*
 * Draws a small round avatar: a 24dp circle filled with the contrast color and ringed in the
 * primary color, holding an 18dp circular image chosen by chat user type.
 */
package com.welleto.presentation.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.welleto.R
import com.welleto.data.network.models.enums.ChatUserType
import com.welleto.presentation.theme.AppTheme

/**
 * With no argument the type is user, so the profile picture is shown.
 */
@Composable
fun UserProfilePicture(type: ChatUserType = ChatUserType.user) {
    // The 2dp border is drawn inside the 24dp box, leaving 20dp, so the centered 18dp image keeps
    // a 1dp gap from the ring.
    Box(modifier = Modifier.size(24.dp)
        .background(color = AppTheme.colors.color_system_primary_contrast_100, shape = CircleShape)
        .border(2.dp, color = AppTheme.colors.color_primary_100, CircleShape), contentAlignment = Alignment.Center) {
        // Only support gets the logo; every other type falls back to the profile picture.
        Image(
            painter = painterResource(if (type == ChatUserType.support) R.drawable.logo_default_small else R.drawable.profile_picture),
            contentDescription = "user profile",
            modifier = Modifier.size(18.dp).clip(CircleShape),
            contentScale = ContentScale.Fit
        )

    }
}
