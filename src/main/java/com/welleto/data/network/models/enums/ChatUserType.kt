package com.welleto.data.network.models.enums

enum class ChatUserType {
    user, support
}
