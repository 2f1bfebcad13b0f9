/*
 * Shows the inbox list of user questions and loads further pages as the user scrolls to its end.
 * The question list and refreshing flag come from the screen state flow, while the loading status
 * comes from the paged-response LiveData. A derived "at bottom" flag asks the view model for the
 * next page whenever no load is in progress. An empty placeholder replaces the list only when
 * there are no questions and nothing is loading.
 */
package com.welleto.presentation.ui.inboxScreen.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.ui.inboxScreen.InboxScreenViewModel
import com.welleto.presentation.ui.messagesScreen.components.MessageMenuItem

@Composable
fun InboxMessageTab(model: InboxScreenViewModel = hiltViewModel()) {
    val state = model.inboxScreenState.collectAsState()
    val userQuestionsPagedResponse by model.getUserQuestionsPagedResponse.observeAsState()

    val navController = LocalNavController.current
    val listState = rememberLazyListState()
    // The last item is visible and is not the very first one
    val isAtBottom by remember {
        derivedStateOf {
            val last = listState.layoutInfo.visibleItemsInfo.lastOrNull()
            // An empty list gives a null last index, which never equals -1, so it is false; a
            // one-item list is excluded by the index check. With 20 items and index 19 visible, it
            // is true.
            last?.index != 0 && last?.index == listState.layoutInfo.totalItemsCount - 1
        }
    }

    // Restarts only when the flag flips, so resting at the bottom requests one page, not repeated
    // ones.
    LaunchedEffect(isAtBottom) {
        if (isAtBottom && userQuestionsPagedResponse !is BaseResponse.Loading) {
            model.loadNextPage()
        }
    }

    // While the first page loads, the empty list is still shown so the spinner below can appear.
    if (state.value.userQuestions.isEmpty() && userQuestionsPagedResponse !is BaseResponse.Loading) {
        InboxEmptyMessage()
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)),
            state = listState
        ) {
            items(state.value.userQuestions) { messageDto ->
                MessageMenuItem(messageDto) {
                    navController.navigate(NavItem.Messages(it))
                }
            }
            // The footer spinner is left out during a refresh.
            if (userQuestionsPagedResponse is BaseResponse.Loading && state.value.isRefreshing.not()) {
                item { CircularProgressIndicator() }
            }
        }
    }
}
