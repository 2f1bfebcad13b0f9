package com.welleto.presentation.common.states

data class ToolbarState(
    val unreadNotificationsCount: Int = 0,
    val unreadMessageThreadsCount: Int = 0,
    val isLoading: Boolean = false
)
