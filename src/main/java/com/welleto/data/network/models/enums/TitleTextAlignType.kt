package com.welleto.data.network.models.enums

enum class TitleTextAlignType {
    left, center, right
}
