/*
 * Shows slider items in a horizontal pager, with each page drawn as either an ExoPlayerView for
 * videos or a zoomable AsyncImage for images. The pager's current page is reported back through
 * updateCurrentPage, and taps on an image go to onTap. Every image page uses the same zoom state
 * and the same loading flag, and that flag shows a spinner while Coil loads an image.
 */
package com.welleto.presentation.common.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import com.welleto.data.network.models.structures.SliderItem
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

@Composable
fun ImageSlider(
    modifier: Modifier = Modifier,
    onTap: () -> Unit = {},
    updateCurrentPage: (Int) -> Unit = { _ -> },
    contentScale: ContentScale = ContentScale.Crop,
    pagerState: PagerState,
    resourceList: List<SliderItem>,
) {
    // Created once outside the pager, so every image page reads and changes this one zoom state.
    val zoomState = rememberZoomState()
    // Set to true by the Loading callback and to false by Success or Error, and one flag serves
    // every page.
    val isImageLoading = remember { mutableStateOf(false) }

    // Reports the page to the caller whenever the pager settles on a new one
    LaunchedEffect(pagerState.currentPage) {
        updateCurrentPage(pagerState.currentPage)
    }

    // The page count comes from pagerState, so resourceList needs an entry for each page index, or
    // the lookups below fail.
    HorizontalPager(
        state = pagerState,
        modifier = modifier,
    ) { page ->
        if (resourceList[page].isVideo) {
            Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                ExoPlayerView(resourceList[page].url)
            }
        } else {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Keyed on onTap, so a new callback from the caller replaces this wrapper; the tap
                // offset is dropped.
                val onTapRemembered = remember(onTap) { { _: Offset -> onTap() } }
                // Remembered without keys, so AsyncImage gets the same callback instances on every
                // recomposition.
                val onLoadingRemembered = remember { { _: AsyncImagePainter.State.Loading -> isImageLoading.value = true } }
                val onSuccessRemembered = remember { { _: AsyncImagePainter.State.Success -> isImageLoading.value = false } }
                val onErrorRemembered = remember { { _: AsyncImagePainter.State.Error -> isImageLoading.value = false } }
                AsyncImage(
                    model = resourceList[page].url,
                    contentDescription = null,
                    modifier =
                        Modifier
                            .zoomable(zoomState = zoomState, onTap = onTapRemembered)
                            .fillMaxSize()
                            .align(Alignment.Center),
                    onLoading = onLoadingRemembered,
                    onSuccess = onSuccessRemembered,
                    onError = onErrorRemembered,
                    contentScale = contentScale,
                )
                // Drawn after the image inside the Box, so the indicator sits centred on top of
                // it.
                if (isImageLoading.value) {
                    LoadingIndicator(Modifier.align(Alignment.Center))
                }
            }
        }
    }
}
