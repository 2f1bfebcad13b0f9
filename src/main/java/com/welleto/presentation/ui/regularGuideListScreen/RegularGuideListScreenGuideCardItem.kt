/*
 * Builds one guide card for a grid cell from the item at the given index. It asks the view model
 * for the item's favorite state and for two permissions, and wraps the view model and item in
 * action objects for the card's callbacks.
 */
package com.welleto.presentation.ui.regularGuideListScreen

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.data.network.models.response.LessonsCourseMapItemExtendedDto
import com.welleto.presentation.common.components.GuideCard
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel

class RegularGuideListScreenGuideCardItem(
    private val items: List<LessonsCourseMapItemExtendedDto>,
    private val viewModel: RegularGuideListScreenViewModel,
    private val guideInfoViewModel: GuideInfoViewModel
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyGridItemScope,
        index: Int,
    ) {
        // The index has to lie within items, or this throws.
        val item = items[index]

        val name = item.name
        val imageUrl = item.imageUrl
        // Looked up by lessonDefinitionId each time the card composes.
        val isCardFavorite = viewModel.getLessonFavoriteState(item.lessonDefinitionId)

        // For example, shop enabled with a non-empty URL but no viewShop permission gives null, so
        // the card gets no shop link.
        val shopUrl = item.shopUrl
        // The shop link is shown only when the shop is enabled, the link is set and the user may view the shop
        val acceptableShopLink = if (item.isShopEnabled && shopUrl != null && shopUrl.isNotEmpty() && viewModel.hasPermission(EUserPermission.viewShop)) shopUrl else null
        val canSetFavoriteState = viewModel.hasPermission(EUserPermission.addLessonToFavorites)
        GuideCard(
            cardLabel = name,
            imageUrl = imageUrl,
            onClick = GuideCardClickAction(viewModel, guideInfoViewModel, item),
            onToggleFavorite = FavoriteToggleAction(viewModel, item),
            isFavorite = isCardFavorite,
            canSetFavoriteState = canSetFavoriteState,
            onShowAlert = ShowAlertAction(viewModel),
            shopUrl = acceptableShopLink
        )
    }
}
