/*
 * Shows a horizontally swipeable gallery of tooltip slides, each pairing an image or video with an
 * optional description. TooltipsSlider owns the pager and picks the layout: in portrait the media
 * sits above the text, and in landscape it sits beside the text. For each page it calls
 * TooltipSliderContent, which reads the item at that page index and chooses an image loader or a
 * video player by resource type. The caller supplies the PagerState, and the current page is
 * reported back through updateCurrentPage.
 */
package com.welleto.presentation.ui.stepsScreen.components.tooltips

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.welleto.data.network.models.enums.ResourceType
import com.welleto.data.network.models.structures.GallerySliderItem
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.stepsScreen.components.steps.VideoPlayer
import com.welleto.presentation.util.isPortrait

@OptIn(ExperimentalFoundationApi::class, ExperimentalFoundationApi::class)
@Composable
fun TooltipsSlider(
    updateCurrentPage: (Int) -> Unit = {},
    pagerState: PagerState,
    resourceList: List<GallerySliderItem>,
    cornerRadius: Shape = RoundedCornerShape(4.dp),
) {
    val isPortrait = isPortrait()
    // Keyed on currentPage, so the effect restarts and reports the new index after every page
    // change; it also runs once on first composition with the initial page.
    LaunchedEffect(key1 = pagerState.currentPage) {
        updateCurrentPage(pagerState.currentPage)
    }


    // Each page indexes resourceList directly, so the page count in pagerState must not exceed
    // resourceList.size.
    HorizontalPager(
        state = pagerState, pageContent = { page ->
            Card(
                modifier = Modifier.fillMaxHeight(),
                shape = cornerRadius,
                colors = CardDefaults.cardColors(containerColor = Color.Transparent),
            ) {
                // isPortrait is read once per composition of the slider, so a rotation that
                // recomposes the slider switches every page between the Column and Row layouts.
                if (isPortrait) {
                    Column(
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        modifier = Modifier
                    ) {
                        TooltipSliderContent(resourceList, page)
                    }
                } else {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        modifier = Modifier
                    ) {
                        TooltipSliderContent(resourceList, page)
                    }
                }
            }
        },
        key = {
            resourceList.indexOf(resourceList[it])
        }
    )
}

/**
 * Emits the media and the optional text as sibling children, so the caller's Column or Row spaces
 * them 10 dp apart.
 */
@Composable
private fun TooltipSliderContent(
    resourceList: List<GallerySliderItem>,
    page: Int,
) {
    // Media is always drawn at 236 by 171 dp. Image and any type not listed go through AsyncImage
    // with cropping, while video and automaticVideo both use the same VideoPlayer setup.
    when (resourceList[page].resourceType) {
        ResourceType.image -> {
            AsyncImage(
                model = resourceList[page].url,
                contentDescription = null,
                modifier = Modifier
                    .height(171.dp)
                    .width(236.dp),
                contentScale = ContentScale.Crop
            )
        }

        ResourceType.video -> {
            // The black background fills the 236 by 171 dp box behind the player.
            VideoPlayer(
                url = resourceList[page].url,
                modifier = Modifier
                    .background(Color.Black, shape = RectangleShape)
                    .height(171.dp)
                    .width(236.dp)
            )
        }

        ResourceType.automaticVideo -> {
            VideoPlayer(
                url = resourceList[page].url,
                modifier = Modifier
                    .background(Color.Black, shape = RectangleShape)
                    .height(171.dp)
                    .width(236.dp)
            )
        }

        else -> {
            AsyncImage(
                model = resourceList[page].url,
                contentDescription = null,
                modifier = Modifier
                    .height(171.dp)
                    .width(236.dp),
                contentScale = ContentScale.Crop
            )
        }
    }
    // Text appears only when tipDescription is non-null, and it scrolls vertically so a long tip
    // does not overflow the card.
    resourceList[page].tipDescription?.let {
        Text(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            text = it,
            style = AppTheme.typography.regular,
            color = AppTheme.colors.color_image_overlay_secondary_100,
        )
    }
}
