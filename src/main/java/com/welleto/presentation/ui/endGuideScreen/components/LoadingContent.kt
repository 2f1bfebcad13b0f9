/*
 * Shows the uploading title above a progress indicator in one centred column. safeDrawingPadding
 * keeps the column clear of system bars and display cutouts.
 */
package com.welleto.presentation.ui.endGuideScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import androidx.compose.material3.Text

import com.welleto.R
import com.welleto.presentation.theme.AppTheme

@Composable
fun LoadingContent() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .safeDrawingPadding(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val s = stringResource(R.string.lesson_upload_title_uploading)
        val themeColors = AppTheme.colors
        val textStyle = AppTheme.typography.headingBig
        Text(
            text = s, color = themeColors.color_image_overlay_secondary_100, style = textStyle
        )
        // The column's spacedBy arrangement places this 12 dp below the title. No button or retry
        // action is offered while this content shows.
        UploadingProgressIndicator()
    }
}
