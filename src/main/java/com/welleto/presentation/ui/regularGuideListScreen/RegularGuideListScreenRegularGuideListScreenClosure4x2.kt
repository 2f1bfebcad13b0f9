package com.welleto.presentation.ui.regularGuideListScreen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State

import com.welleto.presentation.theme.AppTheme

internal class RegularGuideListScreenRegularGuideListScreenClosure4x2(
    private val state: PullToRefreshState,
    private val regularGuideListScreenStateDelegate: State<RegularGuideListScreenState>
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(
      boxScope: BoxScope,
      composer: Composer,
      changed: Int
    ) {
        // Nothing changed since the last composition: skip the indicator
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        PullToRefreshDefaults.Indicator(
            state = state,
            isRefreshing = regularGuideListScreenStateDelegate.value.isRefreshing,
            containerColor = AppTheme.getColors(composer, 6).color_system_primary_contrast_100,
            color = AppTheme.getColors(composer, 6).color_system_primary_100,
            composer = composer,
            changed = 0,
            defaultsChanged = 36
        )
    }
}
