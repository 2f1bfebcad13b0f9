/*
 * Draws a guide card's cover: an image that fills the card, an optional shop button and an
 * optional favorite button in the top corners, and an optional title along the bottom. The class
 * holds the card's inputs, and Content must be called inside a ColumnScope. Two MutableState
 * values are shared with the caller: the image load callbacks write isLoading and the title reads
 * it to shimmer, while the favorite button flips isFavorite and its icon follows that value. The
 * shop button navigates through the given NavHostController.
 */
package com.welleto.presentation.common.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.welleto.R
import com.welleto.data.network.models.enums.MainMenuItemType
import com.welleto.data.network.models.enums.TitleTextAlignType
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.theme.AppTheme

/**
 * Every field is fixed at construction except the two MutableState fields, whose writes recompose
 * any composable that reads them.
 */
internal class GuideCardContent(
    private val image: String,
    private val shopUrl: String?,
    private val modifier: Modifier,
    private val menuItemType: MainMenuItemType,
    private val hasAddToFavPermission: Boolean,
    private val permissionAction: () -> Unit,
    private val onToggleFavorite: (Boolean) -> Unit,
    private val title: String?,
    private val titleAlignment: TitleTextAlignType,
    private val isLoading: MutableState<Boolean>,
    private val navController: NavHostController,
    private val isFavorite: MutableState<Boolean>,
) {
    @Composable
    internal fun ColumnScope.Content() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // isLoading becomes true when loading starts and false on both success and error, so a
            // failed load also ends the title shimmer.
            AsyncImage(
                model = image,
                contentDescription = "guide cover image",
                modifier = Modifier.matchParentSize(),
                placeholder = ColorPainter(AppTheme.colors.color_system_secondary_100),
                error = null,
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
            // A null or empty shopUrl hides the button; inside this branch shopUrl is smart-cast
            // to non-null for the WebBrowser route.
            if (!shopUrl.isNullOrEmpty()) {
                // Both overlay buttons use the modifier that GuideCard hands in, a fresh Modifier,
                // as the Box and image do.
                ImageOverlayButton(
                    icon = ImageVector.vectorResource(id = R.drawable.shopping_cart),
                    contentColor = AppTheme.colors.color_image_overlay_secondary_100,
                    containerColor = AppTheme.colors.color_guide_thumbnail_overlay_primary,
                    modifier = modifier
                        .align(Alignment.TopStart)
                        .padding(start = 4.dp, top = 4.dp),
                    onClick = {
                        navController.navigate(NavItem.WebBrowser(shopUrl))
                    }
                )
            }
            // The favorite button appears only for project items, and its icon is chosen from
            // isFavorite on each recomposition.
            if (menuItemType == MainMenuItemType.project) {
                ImageOverlayButton(
                    icon = if (isFavorite.value) ImageVector.vectorResource(id = R.drawable.favorite_filled)
                    else ImageVector.vectorResource(id = R.drawable.favorite_border),
                    contentColor = AppTheme.colors.color_fav_accent,
                    containerColor = AppTheme.colors.color_guide_thumbnail_overlay_primary,
                    modifier = modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 4.dp, end = 4.dp),
                    onClick = remember(
                        key1 = hasAddToFavPermission,
                        key2 = permissionAction,
                        key3 = onToggleFavorite
                    ) {
                        {
                            // The remembered lambda is rebuilt whenever the permission flag or
                            // either callback changes, so a click never runs stale callbacks;
                            // isFavorite is not a key, but it is read at click time. Without
                            // permission, the favorite state is left as it is and only
                            // permissionAction runs.
                            if (!hasAddToFavPermission) {
                                permissionAction()
                            } else {
                                // The local state is flipped first so the icon changes at once,
                                // and the callback receives the new value: false becomes true and
                                // true is passed.
                                isFavorite.value = !isFavorite.value
                                onToggleFavorite(isFavorite.value)
                            }
                        }
                    }
                )
            }
            // The title appears only when it is non-null and non-empty, and it shimmers while the
            // cover image is still loading.
            if (!title.isNullOrEmpty()) {
                CardTitleOverlay(
                    guideTitle = title,
                    showShimmer = isLoading.value,
                    titleAlignment = titleAlignment,
                    modifier = Modifier.align(Alignment.BottomCenter),
                )
            }
        }
    }
}
