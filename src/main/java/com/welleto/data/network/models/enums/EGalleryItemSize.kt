package com.welleto.data.network.models.enums

enum class EGalleryItemSize {
    small, large
}
