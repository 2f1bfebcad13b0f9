/*
 * Shows an empty-state message for comments: a title line and a body line, both in the same
 * overlay color, stacked and centered in a column whose size and placement come from the caller's
 * modifier.
 */
package com.welleto.presentation.ui.galleryScreen.components.expanded

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welleto.R
import com.welleto.presentation.theme.AppTheme

@Composable
fun NoCommentsMessage(
    modifier: Modifier = Modifier
){
    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.comments_empty_title),
            color = AppTheme.colors.color_image_overlay_primary_100,
            style = AppTheme.typography.label
        )

        Text(
            text = stringResource(id = R.string.comments_empty_text),
            color = AppTheme.colors.color_image_overlay_primary_100,
            style = AppTheme.typography.regular
        )
    }
}
