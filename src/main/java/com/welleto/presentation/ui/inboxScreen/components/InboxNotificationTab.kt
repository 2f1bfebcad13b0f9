package com.welleto.presentation.ui.inboxScreen.components

import androidx.compose.runtime.Composable

/** Notifications have no list of their own: the tab always shows the empty inbox placeholder. */
@Composable
fun InboxNotificationTab() {
    InboxEmptyMessage()
}
