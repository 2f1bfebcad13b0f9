package com.welleto.data.network.models.enums

enum class MainMenuItemType {
    course, courses, project, url, aaq
}
