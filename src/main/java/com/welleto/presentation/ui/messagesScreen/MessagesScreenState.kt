package com.welleto.presentation.ui.messagesScreen

import com.welleto.presentation.common.states.MessagesState

/** The name the chat's parts give the thread's state. */
typealias MessagesScreenState = MessagesState
