package com.welleto.data.network.models.enums

enum class GalleryTab {
    personal, community
}
