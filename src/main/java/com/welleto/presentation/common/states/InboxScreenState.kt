package com.welleto.presentation.common.states

import com.welleto.data.network.models.enums.InboxTab
import com.welleto.data.network.models.response.UserQuestionDto

data class InboxScreenState(
    val userQuestions: List<UserQuestionDto> = emptyList(),
    val selectedTab: InboxTab = InboxTab.messages,
    val isRefreshing: Boolean = false
)
