/*
 * Builds the inbox screen: a toolbar above a pull-to-refresh area whose content switches between a
 * notifications tab and a messages tab. The screen observes inboxScreenState from the view model
 * and asks it to initialize once when first composed. A pull calls refreshPage. The state's
 * isRefreshing flag drives the spinner, and selectedTab picks which tab is drawn.
 */
package com.welleto.presentation.ui.inboxScreen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.welleto.data.network.models.enums.InboxTab
import com.welleto.presentation.common.components.TopToolBar
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.inboxScreen.components.InboxMessageTab
import com.welleto.presentation.ui.inboxScreen.components.InboxNotificationTab

@Composable
fun InboxScreen(model: InboxScreenViewModel = hiltViewModel()) {

    // collectAsState recomposes the screen on every new state the view model emits, so the tab and
    // refresh indicator follow it.
    val inboxScreenState = model.inboxScreenState.collectAsState()

    // Keyed on Unit, this runs once when the screen enters composition, not on recompositions. It
    // runs again only if the screen leaves and later re-enters composition.
    LaunchedEffect(Unit) {
        model.initializeInbox()
    }


    val pullToRefreshState = rememberPullToRefreshState()

    // With enabled set to false this handler never takes back presses, so they go to the system or
    // an outer handler.
    BackHandler(enabled = false) {
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TopToolBar()

        // The box and its indicator both read the same isRefreshing flag. The spinner keeps
        // showing until the view model sets that flag back to false after refreshPage.
        PullToRefreshBox(
            state = pullToRefreshState,
            isRefreshing = inboxScreenState.value.isRefreshing,
            onRefresh = { model.refreshPage() },
            contentAlignment = Alignment.TopCenter,
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = AppTheme.colors.color_system_primary_contrast_100,
                    shape = RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp),
                ),
            indicator = {
                PullToRefreshDefaults.Indicator(
                    state = pullToRefreshState,
                    isRefreshing = inboxScreenState.value.isRefreshing,
                    containerColor = AppTheme.colors.color_system_primary_contrast_100,
                    color = AppTheme.colors.color_system_primary_100,
                )
            },
        ) {

            // The when has a branch for notifications and one for messages. Both tab composables
            // take no arguments.
            when (inboxScreenState.value.selectedTab) {
                InboxTab.notifications -> {
                    InboxNotificationTab()
                }

                InboxTab.messages -> {
                    InboxMessageTab()
                }

            }
        }
    }
}
