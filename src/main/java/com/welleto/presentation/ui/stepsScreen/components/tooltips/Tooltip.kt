/*
 * Decides what showing a tip does from its type and draws the matching popup. Url tips open the
 * link externally and clear the view model's tooltip-open flag. Contact-us tips set the Aaq dialog
 * flag, clear the tooltip flag and draw nothing. Any other type with tip data sets the hide-icons
 * flag and draws a rounded panel. Inside the panel, toolTipType rather than
 * positionCoordinates.type picks the video, text or gallery body; every body is filled from
 * toolTipContent and gets the same onClose.
 */
package com.welleto.presentation.ui.stepsScreen.components.tooltips

import android.webkit.URLUtil

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.welleto.data.network.models.enums.ETipType
import com.welleto.data.network.models.response.PositionTipDto
import com.welleto.presentation.common.viewmodels.TooltipViewModel
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.util.openExternalURL

@Composable
fun Tooltip(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    positionCoordinates: PositionTipDto?,
    toolTipType: ETipType,
    toolTipContent: PositionTipDto,
    model: TooltipViewModel = hiltViewModel()
) {
    // Read here because openExternalURL needs a Context in the url branch.
    val context = LocalContext.current
    // A null positionCoordinates gives a null type and lands in the else branch, where the tipData
    // check fails, so nothing is drawn.
    when (positionCoordinates?.type) {
        ETipType.url -> {
            // The also block is chained to the let inside the if, so the tooltip flag is cleared
            // only for a valid URL; an invalid or null URL changes no state and draws nothing.
            if (URLUtil.isValidUrl(positionCoordinates?.url))
                positionCoordinates?.url?.let { openExternalURL(it, context) }
                    .also {
                        model.updateIsTooltipOpen(false)
                    }

        }

        // Only view-model flags change in this branch; no composable is emitted.
        ETipType.contactUs -> {
            model.updateShowAaqDialog(true)
            model.updateIsTooltipOpen(false)
        }

        else -> {
            // The check reads tipData on positionCoordinates, not on toolTipContent; a null or
            // empty list skips both the hide-icons update and the panel.
            if (positionCoordinates?.tipData?.isNotEmpty() == true) {
                model.updateHideIcons(true)
                Box(
                    modifier = modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .background(
                            color = AppTheme.colors.color_image_overlay_primary_60,
                            shape = RoundedCornerShape(16.dp)
                        )
                        .padding(12.dp),
                    contentAlignment = Alignment.TopStart
                ) {

                    // The chosen body's close button and content stack in this Column, spaced 4.dp
                    // apart and aligned to the top start.
                    Column(
                        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.Top),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        when (toolTipType) {
                            ETipType.video -> {
                                when {
                                    // A non-empty top-level url takes priority; otherwise the
                                    // first tip's resource url is passed, and it may be null.
                                    toolTipContent.url?.isNotEmpty() == true -> {
                                        VideoTooltipType(
                                            toolTipContent.url,
                                            onClose = onClose
                                        )
                                    }

                                    else -> {
                                        VideoTooltipType(
                                            toolTipContent.tipData[0].tipResource?.url,
                                            onClose = onClose
                                        )
                                    }
                                }
                            }

                            ETipType.text -> {
                                // More than one tip always goes to the gallery, whatever each tip
                                // holds, e.g. two text-only tips still show GalleryTooltipType.
                                if (toolTipContent.tipData.size > 1) {
                                    GalleryTooltipType(
                                        toolTipContent = toolTipContent,
                                        onClose = onClose
                                    )
                                } else {
                                    // For a single tip, text beats a resource url: a tip with both
                                    // shows TextTooltipType, and a tip with neither leaves the
                                    // panel empty apart from its background.
                                    when {
                                        toolTipContent.tipData[0].tipText?.isNotEmpty() == true ->
                                            TextTooltipType(
                                                text = toolTipContent.tipData[0].tipText,
                                                onClose = onClose
                                            )

                                        // A lone tip that only has a resource url is still shown
                                        // through the gallery, which receives the whole content.
                                        toolTipContent.tipData[0].tipResource?.url?.isNotEmpty() == true ->
                                            GalleryTooltipType(
                                                toolTipContent = toolTipContent,
                                                onClose = onClose
                                            )

                                        else -> Unit
                                    }
                                }
                            }

                            ETipType.gallery -> {
                                // Gallery is passed the whole toolTipContent rather than one tip,
                                // whatever the number of tips.
                                GalleryTooltipType(
                                    toolTipContent = toolTipContent,
                                    onClose = onClose
                                )
                            }

                            else -> {
                                // Any other tip type shows a fixed literal string in the text body
                                // instead of content from toolTipContent.
                                TextTooltipType(
                                    text = "TO BE IMPLEMENTED",
                                    onClose = onClose
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
