/*
 * Shows the guide list in a scaffold with a back button and pull-to-refresh, and on entry also
 * resets guide-info state and then leaves for a lesson screen. Data comes from two view models.
 * The list view model supplies the screen state, the list response and the source screen. The
 * guide-info view model supplies the lesson definition and a loading flag. The reset effect must
 * set isReseting before the loading effect is allowed to navigate.
 */
package com.welleto.presentation.ui.regularGuideListScreen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.data.network.models.enums.ELessonDefinitionType
import com.welleto.presentation.common.components.TopToolBar
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.navigation.localNavController
import kotlinx.coroutines.launch

/**
 * Both view models default to instances obtained through Hilt, so callers normally pass neither.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegularGuideListScreen(
    viewModel: RegularGuideListScreenViewModel = hiltViewModel(),
    guideInfoViewModel: GuideInfoViewModel = hiltViewModel()
) {
    val state by viewModel.regularGuideListScreenState.collectAsState()
    val getGuideListResponse by viewModel.getGuideListResponse.observeAsState()
    val lessonDefinitionPartnerState by guideInfoViewModel.lessonDefinitionState.collectAsStateWithLifecycle()
    // The loading flag reads false until the LiveData first emits, so an initial false alone must
    // not trigger navigation.
    val isLoading by guideInfoViewModel.isLoading.observeAsState(false)
    val context = LocalContext.current
    val navController = localNavController.current
    val coroutineScope = rememberCoroutineScope()
    val pullToRefreshState = rememberPullToRefreshState()
    // Remembered, not saved, so it starts false again whenever the screen re-enters composition.
    var isReseting by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once per entry into composition, and isReseting becomes true only
    // after resetState returns.
    LaunchedEffect(Unit) {
        coroutineScope.launch {
            guideInfoViewModel.resetState(viewModel.srcScreen)
            isReseting = true
        }
    }

    // Once the reset guide has finished loading, move on to the lesson's first screen
    LaunchedEffect(isLoading) {
        // The effect reruns on each isLoading change. Navigation needs both loading to be finished
        // and the reset to have started. For example, the first run with false and false does
        // nothing.
        if (!isLoading && isReseting) {
            // A noCamera lesson with 0 or 1 resourcesSkip entries goes straight to Steps and skips
            // the introduction rule. With 2 or more it falls through. The list must be non-null
            // for this type.
            if (lessonDefinitionPartnerState.type == ELessonDefinitionType.noCamera) {
                if (lessonDefinitionPartnerState.resourcesSkip!!.size < 2) {
                    navController.navigate(NavItem.Steps)
                    return@LaunchedEffect
                }
            }
            // When the introduction is hidden, creative challenges open CreativeGuide and every
            // other type opens Steps. Otherwise IntroductionStep is shown.
            if (lessonDefinitionPartnerState.hideIntroductionScreen) {
                navController.navigate(
                    if (lessonDefinitionPartnerState.type == ELessonDefinitionType.creativeChallenge)
                        NavItem.CreativeGuide
                    else
                        NavItem.Steps
                )
            } else {
                navController.navigate(NavItem.IntroductionStep)
            }
        }
    }

    // The container is transparent, and only the top inner padding is applied below, so the list
    // can extend under the bottom inset.
    Scaffold(
        topBar = {
            TopToolBar(onLeadingClicked = {
                navController.popBackStack()
            })
        },
        containerColor = Color.Transparent,
        modifier = Modifier.fillMaxSize()
    ) { innerPadding ->
        PullToRefreshBox(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = innerPadding.calculateTopPadding()),
            isRefreshing = state.isRefreshing,
            onRefresh = {
                refreshGuideList(viewModel)
            },
            state = pullToRefreshState,
            indicator = {
                pullToRefreshIndicator(pullToRefreshState, state)
            },
            contentAlignment = Alignment.TopCenter,
        ) {
            // The content gets the list response, screen state, both view models, the
            // navController and the guide-info loading flag.
            guideListContent(
                viewModel,
                getGuideListResponse,
                guideInfoViewModel,
                state,
                context,
                navController,
                isLoading
            )
        }
    }
}
