/*
 * Draws the material pull-to-refresh indicator in the app's colours, spinning while the screen
 * state says it is refreshing.
 */
package com.welleto.presentation.ui.regularGuideListScreen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.welleto.presentation.theme.AppTheme

internal class RegularGuideListScreenRefreshIndicator(
    private val state: PullToRefreshState,
    private val regularGuideListScreenStateDelegate: State<RegularGuideListScreenState>
) : @Composable (BoxScope) -> Unit {
    @Composable
    override fun invoke(
      boxScope: BoxScope,
    ) {
        // isRefreshing is read from the State inside composition, so a change in the screen state
        // recomposes the indicator while the same instance is kept.
        PullToRefreshDefaults.Indicator(
            state = state,
            isRefreshing = regularGuideListScreenStateDelegate.value.isRefreshing,
            containerColor = AppTheme.colors.color_system_primary_contrast_100,
            color = AppTheme.colors.color_system_primary_100,
        )
    }
}
