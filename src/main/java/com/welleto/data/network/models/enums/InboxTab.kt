package com.welleto.data.network.models.enums

enum class InboxTab {
    messages, notifications
}
