package com.welleto.presentation.ui.regularGuideListScreen

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer

import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.data.network.models.response.LessonsCourseMapItemExtendedDto
import com.welleto.presentation.common.components.GuideCard
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel

class RegularGuideListScreenRegularGuideListScreenInvokeLambdaLambdaInlinedItemsDefaultClosure4x3x4x2x5(
    private val items: List<LessonsCourseMapItemExtendedDto>,
    private val viewModel: RegularGuideListScreenViewModel,
    private val guideInfoViewModel: GuideInfoViewModel
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyGridItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(itemScope)) 4 else 2
        }
        if ((dirty and 48) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        if ((dirty and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val item = items[index]
        composer.startReplaceGroup(2088740101)

        val name = item.name
        val imageUrl = item.imageUrl
        val isCardFavorite = viewModel.getLessonFavoriteState(item.lessonDefinitionId)

        val shopUrl = item.shopUrl
        // The shop link is shown only when the shop is enabled, the link is set and the user may view the shop
        val acceptableShopLink = if (item.isShopEnabled && shopUrl != null && shopUrl.isNotEmpty() && viewModel.hasPermission(EUserPermission.viewShop)) shopUrl else null
        val canSetFavoriteState = viewModel.hasPermission(EUserPermission.addLessonToFavorites)
        GuideCard(
            title = name,
            imageUrl = imageUrl,
            onAddCard = GuideCardClickAction(viewModel, guideInfoViewModel, item),
            onFavoriteClick = FavoriteToggleAction(viewModel, item),
            isFavorite = isCardFavorite,
            canSetFavoriteState = canSetFavoriteState,
            onShowAlert = ShowAlertAction(viewModel),
            shopUrl = acceptableShopLink,
            composer = composer,
            changed = 0,
            defaultsChanged = 0
        )
        composer.endReplaceGroup()
    }
}
