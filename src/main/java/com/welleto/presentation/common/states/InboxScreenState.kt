package com.welleto.presentation.common.states

import com.welleto.data.network.models.enums.InboxTab
import com.welleto.data.network.models.response.UserQuestionDto

data class InboxScreenState(
    val userQuestions: List<UserQuestionDto> = emptyList(),
    val selectedTab: InboxTab = InboxTab.messages,
    val isRefreshing: Boolean = false
)

/** The inbox view model names the refresh flag isLoading: set when a refresh starts, cleared when a page arrives. */
fun InboxScreenState.copy(userQuestions: List<UserQuestionDto> = this.userQuestions, isLoading: Boolean) =
    copy(userQuestions = userQuestions, isRefreshing = isLoading)
