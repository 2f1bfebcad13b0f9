package com.welleto.presentation.common.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.welleto.presentation.theme.AppTheme

/** An image loaded from its link; a colorable one is tinted with the theme's primary colour, as icons are. */
@Composable
fun ImagePothosComponent(
    source: String?,
    modifier: Modifier,
    contentScale: ContentScale,
    colorable: Boolean,
    contentDescription: String?,
) = AsyncImage(
    model = source,
    contentDescription = contentDescription,
    modifier = modifier,
    contentScale = contentScale,
    colorFilter = if (colorable) ColorFilter.tint(AppTheme.colors.color_primary_100) else null,
)
