/*
 * Draws an overlay card for the gallery's selected project in the expanded view: the author's
 * name, the project name, a row of like, comment and share actions, and a page indicator. It reads
 * galleryState and commentsState from GalleryScreenViewModel, and every action goes back through
 * the model, which also decides permissions. Likes are held in local remembered state, so the
 * button and count change at once while the model is sent the new like state. It must only be
 * shown while a project is selected.
 */
package com.welleto.presentation.ui.galleryScreen.components.expanded

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.presentation.common.components.SliderIndicator
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.galleryScreen.GalleryScreenViewModel
import com.welleto.presentation.ui.galleryScreen.components.CommentsButton
import com.welleto.presentation.ui.galleryScreen.components.LikesButton

@Composable
fun ExpandedGalleryDescription(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    model: GalleryScreenViewModel = hiltViewModel(),
) {
    // Both flows are collected as Compose state, so any new emission from the model recomposes the
    // card.
    val galleryState by model.galleryState.collectAsState()
    val commentsState by model.commentsState.collectAsState()
    // Precondition: the gallery state must have a selected project, because a null value throws
    // here.
    val selectedProject = galleryState.selectedProject!!


    // A null isLiked counts as not liked. This value and the count below are read from the project
    // only on first composition; after that, only the click handler changes them.
    var isLiked by remember {
        mutableStateOf(selectedProject.isLiked ?: false)

    }
    var currentLikes by remember {
        mutableIntStateOf(selectedProject.likes)
    }

    // Translucent rounded backdrop, so the text stays readable over the image behind it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = AppTheme.colors.color_image_overlay_primary_60,
                shape = RoundedCornerShape(4.dp),
            ),
        contentAlignment = Alignment.CenterStart,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // The author is found by matching the project's userId against the loaded users.
                // If no user matches or the name is null, the line is left out and the project
                // name moves up.
                galleryState.userData.find { it.id ==  selectedProject.userId }?.name?.let {
                    Text(
                        text = it,
                        color = AppTheme.colors.color_image_overlay_secondary_100,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.regular.merge(TextStyle(textAlign = TextAlign.Start)),
                    )
                }
                Text(
                    text = selectedProject.name,
                    color = AppTheme.colors.color_image_overlay_secondary_100,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = AppTheme.typography.accentSmall.merge(TextStyle(textAlign = TextAlign.Start)),
                )
            }


            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The click handler checks permission first. Without it, the model shows an alert
                // and nothing changes. Otherwise it flips the like and adjusts the count; for
                // example, 5 likes when not liked becomes 6 and liked. It then sends the new state
                // for the project currently held in galleryState.
                LikesButton(
                    liked = isLiked,
                    count = currentLikes,
                    onClick = {
                        if (!model.hasPermission(EUserPermission.likeProject)) {
                            model.showPermissionsAlert(EUserPermission.likeProject)
                            return@LikesButton
                        }
                        isLiked = !isLiked
                        currentLikes = if (isLiked) currentLikes + 1 else currentLikes - 1
                        model.setProjectLikeState(project = galleryState.selectedProject!!, isLiked = isLiked)
                    },
                    true,
                )
                // Each tap flips the comments panel from the latest collected commentsState, so an
                // open panel closes.
                CommentsButton(selectedProject.commentsNumber, {
                    model.updateIsCommentsOpen(!commentsState.isCommentsOpen)
                }, Modifier.padding(
                    horizontal = 16.dp, vertical = 2.dp,
                ), true)

                // Each share channel has its own permission flag. When a permission is missing,
                // the alert is raised for shareWithLink in either case.
                ShareButton(
                    model.hasPermission(EUserPermission.shareOnSocialMedia),
                    model.hasPermission(EUserPermission.shareWithLink),
                    noPermissionsEvent = {
                        model.showPermissionsAlert(EUserPermission.shareWithLink)
                    },
                    reportShare = {
                        model.reportShare()
                    }, urlToShare = model.linkToShare(),

                    )
            }
            // With one page or none, the indicator is hidden; for example, three pages show it.
            if (pagerState.pageCount > 1) {
                SliderIndicator(pagerState = pagerState)
            }
        }
    }
}
