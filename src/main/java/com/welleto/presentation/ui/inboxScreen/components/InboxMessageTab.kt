/*
 * Renders the messages tab inside a pull-to-refresh container and picks one of three views: a
 * loading indicator while isLoading is true, a paginated card list when questions exist, or
 * InboxEmptyMessage otherwise. Refreshing and next-page loading are handed back through the
 * onRefresh and onLoadNextPage callbacks, and isRefreshing drives the pull indicator independently
 * of isLoading.
 */
package com.welleto.presentation.ui.inboxScreen.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welleto.data.network.models.response.UserQuestionDto
import com.welleto.presentation.common.components.LoadMoreCardList
import com.welleto.presentation.common.components.LoadingIndicator
import com.welleto.presentation.common.components.PaginationConfig
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InboxMessageTab(
    modifier: Modifier,
    userQuestions: List<UserQuestionDto>,
    isLoading: Boolean,
    isLoadingNextPage: Boolean,
    isFetchError: Boolean,
    onLoadNextPage: () -> Unit,
    isRefreshing: Boolean,
    onRefresh: () -> Unit
) {
    PullToRefreshBox(isRefreshing = isRefreshing, onRefresh = onRefresh) {
        when (isLoading) {
            true -> LazyColumn(modifier = modifier) {
                item {
                    LoadingIndicator(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(123.dp)
                    )
                }
            }
            false -> {
                // The empty message does not receive modifier, so it fills the refresh box on its
                // own instead of following the caller's layout.
                when {
                    // Each card looks up its question by index in userQuestions; the same list,
                    // the loading and error flags and onLoadNextPage go into PaginationConfig so
                    // the list can ask for more.
                    userQuestions.isNotEmpty() -> LoadMoreCardList(
                        cardContent = { index -> InboxMessageCard(userQuestion = userQuestions[index]) },
                        paginationConfig = PaginationConfig(
                            isLoadingNextPage = isLoadingNextPage,
                            isFetchError = isFetchError,
                            list = userQuestions,
                            loadNextPage = onLoadNextPage,
                        ),
                        modifier = modifier,
                        containerGap = 20.dp,
                        cardHeight = 120.dp
                    )

                    else -> InboxEmptyMessage()
                }
            }
        }
    }
}
