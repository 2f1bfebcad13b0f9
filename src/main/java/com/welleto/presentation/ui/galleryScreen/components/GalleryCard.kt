/*
 * Renders one gallery post as a tappable card: an image whose height follows the screen width and
 * the gallery's chosen item size, a title overlay that shimmers while that image loads, and a
 * footer with like and comment buttons. The item size comes from GalleryScreenViewModel's
 * galleryState. AsyncImage's load callbacks drive a local loading flag that feeds the overlay.
 * Button taps go back to the same view model, and a like is first checked against the user's
 * permission.
 */
package com.welleto.presentation.ui.galleryScreen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.welleto.R
import com.welleto.data.network.models.enums.EGalleryItemSize
import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.data.network.models.enums.TitleTextAlignType
import com.welleto.data.network.models.response.UserProjectDto
import com.welleto.presentation.common.components.CardTitleOverlay
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.galleryScreen.GalleryScreenViewModel

@Composable
fun GalleryCard(
    projectData: UserProjectDto,
    userDataName: String?,
    url: String,
    isVideo: Boolean,
    onClick: () -> Unit,
    viewModel: GalleryScreenViewModel = hiltViewModel()
    ) {
    // Collecting as state makes every card recompose and resize when the gallery switches its item
    // size.
    val galleryState = viewModel.galleryState.collectAsState()
    val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()
    // Kept per card across recompositions; it starts false and is set only by the image load
    // callbacks below.
    val isLoading = remember { mutableStateOf(false) }
    // A null isLiked counts as not liked, so the first tap on such a post asks the view model to
    // like it.
    val isLiked = projectData.isLiked ?: false
    // The 24 is subtracted in both branches; with a 400dp wide screen a small item is 400/2-24 =
    // 176dp tall, any other size 376dp.
    val cardHeight = (if (galleryState.value.itemSize == EGalleryItemSize.small) {
        screenWidth / 2
    } else {
        screenWidth
    }) - 24
    ElevatedCard(
        onClick = onClick,
        shape = RoundedCornerShape(4.dp)
    ) {
        Column(
            modifier = Modifier
                .wrapContentSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(cardHeight.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The flat colour shows while loading, and the error image depends on isVideo; the
                // three callbacks keep isLoading true only from loading start until success or
                // error.
                AsyncImage(
                    model = url,
                    contentDescription = "gallery user post",
                    modifier = Modifier.matchParentSize(),
                    placeholder = ColorPainter(AppTheme.colors.color_system_secondary_100),
                    error = if (isVideo) {
                        painterResource(id = R.drawable.video_thumbnail_placeholder)
                    } else {
                        painterResource(id = R.drawable.image_thumbnail_placeholder)
                    },
                    onLoading = {
                        isLoading.value = true
                    },
                    onSuccess = {
                        isLoading.value = false
                    },
                    onError = {
                        isLoading.value = false
                    },
                    contentScale = ContentScale.Crop
                )
                // Aligned to the bottom of the Box, so it draws over the image rather than below
                // it; its shimmer follows the image's loading flag.
                CardTitleOverlay(
                    guideTitle = projectData.name,
                    showShimmer = isLoading.value,
                    titleAlignment = TitleTextAlignType.left,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    subtitle = userDataName
                )
            }
            // Fixed at 35dp with 8dp vertical padding; the buttons are pushed to the end and kept
            // 8dp apart.
            Row(
                modifier = Modifier
                    .background(AppTheme.colors.color_secondary_100, RectangleShape)
                    .fillMaxWidth()
                    .height(35.dp)
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LikesButton(
                    liked = isLiked,
                    count = projectData.likes,
                    onClick = {
                        if (!viewModel.hasPermission(EUserPermission.likeProject)) {
                            viewModel.showPermissionsAlert(EUserPermission.likeProject)
                        } else {
                            // Sends the inverse of isLiked as read from projectData at the last
                            // composition.
                            viewModel.setProjectLikeState(projectData, !(isLiked))
                        }
                    }
                )
                // The full-screen view is opened for this project before the comments panel is
                // flagged open, so the comments belong to this post.
                CommentsButton(
                    count = projectData.commentsNumber,
                    onClick = {
                        viewModel.updateIsFullScreenPresented(true, projectData)
                        viewModel.updateIsCommentsOpen(true)
                    })
            }
        }
    }
}
