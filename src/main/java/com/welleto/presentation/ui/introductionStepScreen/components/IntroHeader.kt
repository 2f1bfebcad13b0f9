/*
 * Draws the top of the introduction step: a row of overlay buttons for close, buy, collection and
 * favorite, then an optional logo. Lesson version and guide state come from GuideInfoViewModel as
 * collected state. The collection and favorite flags are copied into local state, so a tap changes
 * the icon at once before the new value is handed to the view model. Navigation uses the
 * NavHostController from LocalNavController, either to pop the back stack or to open the shop URL
 * in the web browser destination.
 */
package com.welleto.presentation.ui.introductionStepScreen.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.welleto.R
import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.presentation.common.components.ImageOverlayButton
import com.welleto.presentation.common.states.GuideUIState
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.util.isTablet

@Composable
fun IntroHeader(
    guideInfoViewModel: GuideInfoViewModel,
) {
    val navController = LocalNavController.current
    val lessonVersionState by guideInfoViewModel.lessonVersionState.collectAsState()
    val guideUIState by guideInfoViewModel.guideUIState.collectAsState()
    // The remember key is the view model's flag. Each new value from the view model rebuilds the
    // local state, while a tap changes it in between. For example, if the view model says false
    // and a tap sets local true, a later emission of true recreates the state as true.
    val isFavoriteState = remember(guideUIState.isFavorite) { mutableStateOf(guideUIState.isFavorite) }
    val isInCollectionState = remember(guideUIState.isInCollection) { mutableStateOf(guideUIState.isInCollection) }

    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(48.dp),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ImageOverlayButton(
                icon = ImageVector.vectorResource(id = R.drawable.option_close),
                containerAlpha = 0.1f,
                onClick = { navigateBack(navController) },
            )

            val shopUrl = guideUIState.shopUrl
            // The cart button appears only when shopUrl is neither null nor empty. This is what
            // lets navigateToShop use a non-null assertion.
            if (!shopUrl.isNullOrEmpty()) {
                ImageOverlayButton(
                    icon = ImageVector.vectorResource(id = R.drawable.shopping_cart),
                    text = stringResource(R.string.lesson_introduction_cart_buy),
                    contentColor = AppTheme.colors.color_image_overlay_secondary_100,
                    containerAlpha = 0.1f,
                    onClick = { navigateToShop(navController, guideUIState) }
                )
            }

            // The icon and the label both follow the same local collection flag: a lesson already
            // in the collection shows remove, otherwise it shows add.
            val iconName =
                if (isInCollectionState.value) R.drawable.collection_remove else R.drawable.collection_add
            val buttonText =
                if (isInCollectionState.value) R.string.lesson_introduction_collection_remove else R.string.lesson_introduction_collection_add
            // The click flips the local flag first and then sends the flipped value, so the view
            // model receives the state after the tap.
            ImageOverlayButton(
                icon = ImageVector.vectorResource(id = iconName),
                text = stringResource(buttonText),
                contentColor = AppTheme.colors.color_image_overlay_secondary_100,
                containerAlpha = 0.1f,
                onClick = {
                    isInCollectionState.value = !isInCollectionState.value
                    guideInfoViewModel.setLessonCollectionState(isInCollectionState.value)
                },
            )

            ImageOverlayButton(
                icon = if (isFavoriteState.value) {
                    ImageVector.vectorResource(id = R.drawable.favorite_filled)
                } else {
                    ImageVector.vectorResource(id = R.drawable.favorite_border)
                },
                containerAlpha = 0.1f,
                onClick = {
                    if (!guideInfoViewModel.hasPermission(EUserPermission.addLessonToFavorites)) {
                        // When the user lacks the permission, only the alert is shown. The local
                        // flag stays as it was, so the heart icon does not change.
                        guideInfoViewModel.showAlert(EUserPermission.addLessonToFavorites)
                    } else {
                        // The local flag flips before the view model call, so the call receives
                        // the new value. For example, an empty heart becomes filled and true is
                        // sent.
                        isFavoriteState.value = !isFavoriteState.value
                        guideInfoViewModel.setLessonFavoriteState(isFavoriteState.value)
                    }
                },
            )
        }

        // The logo is drawn unless the lesson version asks to hide it.
        if (lessonVersionState.hideIntroductionStepLogo.not()) {
            Image(
                modifier = Modifier
                    .padding(top = 26.dp)
                    .then(
                        if (isTablet()) {
                            // Equal min and max fix the logo height. Tablets get 180dp at 60
                            // percent of the width, and phones get 120dp at full width.
                            Modifier
                                .heightIn(
                                    max = 180.dp,
                                    min = 180.dp
                                )
                                .fillMaxWidth(0.6f)
                        } else {
                            Modifier
                                .heightIn(
                                    max = 120.dp,
                                    min = 120.dp
                                )
                                .fillMaxWidth()
                        }
                    ),
                painter = painterResource(R.drawable.logo_image_overlay_big),
                contentDescription = "client logo",
            )
        }
    }
}

private fun navigateBack(navController: NavHostController) {
    // This pops a single entry off the back stack.
    navController.popBackStack()
}

private fun navigateToShop(navController: NavHostController, guideUIState: GuideUIState) {
    // The assertion holds only because this is called from the cart button, which is shown only
    // for a non-empty shopUrl. The URL comes from the state captured when the button was composed.
    navController.navigate(NavItem.WebBrowser(guideUIState.shopUrl!!))
}
