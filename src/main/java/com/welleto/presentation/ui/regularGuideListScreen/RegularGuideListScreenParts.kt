package com.welleto.presentation.ui.regularGuideListScreen

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavHostController
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel

typealias RegularGuideListScreenState = com.welleto.presentation.common.states.RegularGuideListScreenState

/** The name the screen reads the guide view model's loading flag under. */
internal val GuideInfoViewModel.isLoading get() = isLoading()

/** Pulling the list down loads it again. */
internal fun refreshGuideList(viewModel: RegularGuideListScreenViewModel) =
    RegularGuideListScreenRefreshAction(viewModel)()

@Composable
internal fun BoxScope.pullToRefreshIndicator(state: PullToRefreshState, screenState: RegularGuideListScreenState) =
    RegularGuideListScreenRefreshIndicator(state, rememberUpdatedState(screenState))(this)

/** The guides in a grid, the empty view, the collection's "show all" button and the permissions alert. */
@Composable
internal fun BoxScope.guideListContent(
    viewModel: RegularGuideListScreenViewModel,
    getGuideListResponse: BaseResponse<Any>?,
    guideInfoViewModel: GuideInfoViewModel,
    screenState: RegularGuideListScreenState,
    context: Context,
    navController: NavHostController,
    guideLoading: Boolean,
) = RegularGuideListScreenGuideListContent(
    viewModel, rememberUpdatedState(getGuideListResponse), rememberUpdatedState(screenState), guideInfoViewModel,
    context, navController, rememberUpdatedState(guideLoading),
)(this)
