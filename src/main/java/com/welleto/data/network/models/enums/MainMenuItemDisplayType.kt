package com.welleto.data.network.models.enums

enum class MainMenuItemDisplayType {
    short, long
}
