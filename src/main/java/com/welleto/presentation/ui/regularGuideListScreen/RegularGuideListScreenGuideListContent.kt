/*
 * Fills the guide list screen's box: a full-screen loader during a first load, otherwise either an
 * empty message or a two-column grid of guide cards with an optional show-all button below. Over
 * that it can lay a second loader while guideLoading is true and a permission popup when the state
 * asks for one. All inputs are State holders read during composition, so changes to the response,
 * screen state or loading flag recompose it.
 */
package com.welleto.presentation.ui.regularGuideListScreen

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.welleto.R
import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.network.models.response.LessonsCourseMapItemExtendedDto
import com.welleto.presentation.common.components.FillButton
import com.welleto.presentation.common.components.EmptyViewMessage
import com.welleto.presentation.common.components.LoadingIndicator
import com.welleto.presentation.common.components.PermissionsPopup
import com.welleto.presentation.common.states.RegularGuideListScreen
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.util.logEvent

/**
 * Holds every dependency as a constructor value so the content can be passed where a composable
 * BoxScope lambda is expected.
 */
class RegularGuideListScreenGuideListContent(
    private val viewModel: RegularGuideListScreenViewModel,
    private val getGuideListResponse: State<BaseResponse<Any>?>,
    private val regularGuideListScreenState: State<RegularGuideListScreenState>,
    private val guideInfoViewModel: GuideInfoViewModel,
    private val context: Context,
    private val navController: NavHostController,
    private val guideLoading: State<Boolean>,

    ) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(pullToRefreshBox: BoxScope) {
        // The full-screen loader replaces everything only on a load that is not a pull refresh;
        // while refreshing, the current list stays visible.
        if (getGuideListResponse.value is BaseResponse.Loading && !regularGuideListScreenState.value.isRefreshing) {
            LoadingIndicator(Modifier.fillMaxSize())
        } else {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With no guides, the view model's empty title and description take the list's
                // place, and the show-all button is not shown either.
                if (regularGuideListScreenState.value.guideList.isEmpty()) {
                    EmptyViewMessage(
                        viewModel.emptyBoxTitle,
                        viewModel.emptyBoxDescription
                    )
                } else {
                    // Two fixed columns; weight 1 gives the grid all the height the button below
                    // does not need.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier.weight(1f),
                        contentPadding = PaddingValues(AppTheme.spacing.extraRegular),
                        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                    ) {
                        // One cell per guide; with key null, cells are keyed by position. Each
                        // cell builds a card item over the same list and calls it with the grid's
                        // item scope and its index, so indices stay within that list's size.
                        items(
                            count = regularGuideListScreenState.value.guideList.size,
                            contentType = RegularGuideListScreenItemContentType(
                                RegularGuideListScreenNoContentType,
                                regularGuideListScreenState.value.guideList
                            ),
                            key = null,
                            itemContent = { index -> RegularGuideListScreenGuideCardItem(
                                regularGuideListScreenState.value.guideList,
                                viewModel,
                                guideInfoViewModel
                            )(this, index) }
                        )
                    }
                    // Shown only for a positive count: 12 is formatted into the button text, while
                    // 0 hides the button.
                    if (regularGuideListScreenState.value.showAllButtonCount > 0) {
                        val textCount =
                            stringResource(
                                id = R.string.collections_button_show_all,
                                regularGuideListScreenState.value.showAllButtonCount
                            )
                        // The click logs the analytics event first, then navigates to the guide
                        // list in its collection mix mode.
                        FillButton(
                            onClick = {
                                logEvent(
                                    context,
                                    AnalyticsConstants.collection_show_guides_click.value
                                )
                                navController.navigate(
                                    NavItem.RegularGuideList(
                                        RegularGuideListScreen.collectionMix
                                    )
                                )
                            },
                            modifier = Modifier
                                .background(
                                    color = AppTheme.colors.color_system_primary_contrast_100,
                                    shape = RectangleShape
                                )
                                .padding(
                                    start = 16.dp,
                                    top = 12.dp,
                                    end = 16.dp,
                                    bottom = 12.dp
                                )
                                .fillMaxWidth()
                                .navigationBarsPadding(),
                            text = textCount,
                            enabled = true
                        )
                    }
                }
            }
            // Emitted after the column, so inside the box this loader lies over the list; it is
            // separate from the first-load loader and can appear alongside the loaded content.
            if (guideLoading.value) {
                LoadingIndicator(Modifier.fillMaxSize())
            }
            // The popup always concerns adding to favorites, the same permission each card checks;
            // dismissing clears the flag through updateShowAlert(false).
            if (regularGuideListScreenState.value.showPermissionsAlert) {
                PermissionsPopup(
                    onDismiss = {
                        viewModel.updateShowAlert(false)
                    },
                    isUserRegistered = viewModel.isUserRegistered(),
                    permission = EUserPermission.addLessonToFavorites,
                )
            }
        }
    }
}
