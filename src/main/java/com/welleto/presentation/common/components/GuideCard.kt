/*
 * Draws a fixed-size elevated card whose size comes from the screen width, and hands its inner
 * content to GuideCardContent. Short cards take half the usable width and are square, and other
 * display types take the full usable width at half that height. The card keeps a loading flag and
 * a favorite flag as Compose state and passes both to the content. The content also receives the
 * navigation controller from LocalNavController.
 */
package com.welleto.presentation.common.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.welleto.data.network.models.enums.MainMenuItemDisplayType
import com.welleto.data.network.models.enums.MainMenuItemType
import com.welleto.data.network.models.enums.TitleTextAlignType
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.theme.AppTheme

@Composable
fun GuideCard(
    imageUrl: String?,
    cardLabel: String?,
    onClick: ()-> Unit,
    onToggleFavorite: (isFav: Boolean)-> Unit,
    modifier: Modifier = Modifier,
    cardType: MainMenuItemDisplayType = MainMenuItemDisplayType.short,
    menuItemType: MainMenuItemType = MainMenuItemType.project,
    cardTextAlignType: TitleTextAlignType = TitleTextAlignType.left,
    isFavorite: Boolean = false,
    infoIsVisible: Boolean = true,
    onClickShowInfo: () -> Unit = {},
    labelPrefix: String? = null,
    shopUrl: String? = null,
    canSetFavoriteState: Boolean = true,
    onShowAlert: () -> Unit = {},
) {
    // The screen width is in dp, so all the size arithmetic stays in dp and is turned back into Dp
    // only at the size modifier.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    var cardWidth: Float = (screenWidth - (AppTheme.spacing.extraRegular.value * 2)).toFloat()
    val navController: NavHostController = LocalNavController.current

    // This fits two short cards per row with a small gap. For example, a 360 dp screen with 16 dp
    // side spacing gives 328, and with an 8 dp gap each card is (328 - 8) / 2 = 160.
    if(cardType == MainMenuItemDisplayType.short) cardWidth =((cardWidth - AppTheme.spacing.small.value) / 2)
    // Short cards are square, so 160 x 160 in the example, while wide cards would be 328 x 164.
    val cardHeight = if(cardType == MainMenuItemDisplayType.short) cardWidth else cardWidth/2

    // This is not keyed, so it keeps its value across recompositions.
    val isLoading = remember { mutableStateOf(false) }
    // Seeded from isFavorite. A later change to the parameter resets it, because remember is
    // keyed on it.
    val isFav = remember(isFavorite) { mutableStateOf(isFavorite) }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        ElevatedCard(
            modifier = Modifier.size(cardWidth.dp, cardHeight.dp),
            shape = RoundedCornerShape(8.dp),
            onClick = onClick
        ) {
            // The content is built with a null image URL replaced by an empty string. Content() is
            // then called on it as the receiver.
            with(GuideCardContent(imageUrl.orEmpty(), shopUrl, Modifier, menuItemType, canSetFavoriteState, onShowAlert,
                onToggleFavorite, cardLabel, cardTextAlignType, isLoading, navController, isFav)) { Content() }
        }
    }
}
