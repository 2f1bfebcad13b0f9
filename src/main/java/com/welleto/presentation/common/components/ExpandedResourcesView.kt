package com.welleto.presentation.common.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import com.welleto.R
import com.welleto.data.network.models.structures.SliderItem

/** The resources of a post or a message, one page each from the selected one, with a close button; a video shows a frame. */
@Composable
fun ExpandedResourcesView(
    items: List<SliderItem>,
    selectedCarouselItem: Int,
    onCloseButtonClicked: () -> Unit,
    onPageChange: (Int) -> Unit = {},
) = Box(Modifier.fillMaxSize()) {
    val pagerState = rememberPagerState(initialPage = selectedCarouselItem) { items.size }
    val context = LocalContext.current
    LaunchedEffect(pagerState.currentPage) { onPageChange(pagerState.currentPage) }
    HorizontalPager(pagerState, Modifier.fillMaxSize()) { page ->
        val item = items[page]
        AsyncImage(
            model = if (item.isVideo) ImageRequest.Builder(context).data(item.url).decoderFactory { result, options, _ ->
                VideoFrameDecoder(result.source, options)
            }.build() else item.url,
            contentDescription = "expanded resource",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
        )
    }
    CircleButton(
        modifier = Modifier.align(Alignment.TopEnd).padding(24.dp),
        onClick = onCloseButtonClicked,
        icon = ImageVector.vectorResource(R.drawable.option_close),
    )
}
