/*
 * Shows the messages for one user question: a toolbar whose navigation icon pops the back stack,
 * and a pull-to-refresh sheet that holds either a loading indicator or the chat. On first
 * composition it asks the view model to load the question by the given id. It then follows two
 * view model streams: the collected screen state, whose isRefreshing flag drives the refresh box
 * and its indicator, and a LiveData response whose Loading case swaps the chat for a spinner.
 * Pulling down calls refreshState on the view model.
 */
package com.welleto.presentation.ui.messagesScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.common.components.LoadingIndicator
import com.welleto.presentation.common.components.TopToolBar
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.messagesScreen.components.ChatView
import com.welleto.presentation.util.isPortrait

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MessagesScreen(
    userQuestionId: String,
    viewModel: MessagesScreenViewModel = hiltViewModel(),
) {
    val screenState by viewModel.messagesScreenState.collectAsState()
    // Before the LiveData first emits, this is null; null falls to the else branch, so the chat is
    // shown rather than the spinner.
    val getUserQuestionResponseState by viewModel.getUserQuestionResponse.observeAsState()
    val navController: NavHostController = LocalNavController.current
    val isPortrait = isPortrait()
    // One remembered state is passed to both the box and its indicator, so the drag distance shown
    // matches the gesture.
    val pullToRefreshState = rememberPullToRefreshState()

    // The Unit key runs the load once while the screen stays composed; recomposition does not
    // repeat it, and a different userQuestionId would not trigger a new load.
    LaunchedEffect(Unit) {
        viewModel.getUserQuestion(userQuestionId)
    }

    // Padding is applied before the background, so the rounded sheet starts 12dp below the
    // toolbar. navigationBarsPadding comes after the background, so the sheet colour reaches under
    // the navigation bar while the content stays above it.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = Color.Transparent,
        topBar = {
            TopToolBar(onNavigationIconClick = { navController.popBackStack() })
        },
        content = { paddingValues: PaddingValues ->
            PullToRefreshBox(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = paddingValues.calculateTopPadding() + 12.dp)
                    .background(
                        color = AppTheme.colors.color_system_primary_contrast_100,
                        shape = RoundedCornerShape(
                            topStart = 32.dp, topEnd = 32.dp
                        )
                    )
                    .navigationBarsPadding(),
                contentAlignment = Alignment.TopCenter,
                isRefreshing = screenState.isRefreshing,
                state = pullToRefreshState,
                onRefresh = viewModel::refreshState,
                indicator = {
                    PullToRefreshDefaults.Indicator(
                        state = pullToRefreshState,
                        isRefreshing = screenState.isRefreshing,
                        containerColor = AppTheme.colors.color_system_primary_contrast_100,
                        color = AppTheme.colors.color_system_primary_100,
                    )
                }
            ) {
                getUserQuestionResponseState.let {
                    // Only BaseResponse.Loading is matched; every other response, including null,
                    // shows the chat.
                    when (it) {
                        is BaseResponse.Loading -> {
                            LoadingIndicator(modifier = Modifier.fillMaxSize())
                        }

                        else -> {
                            if (isPortrait) {
                                ChatView()
                            } else {
                                ChatView()
                            }
                        }
                    }
                }
            }
        }
    )

}
