package com.welleto.data.network.models.enums

enum class ResourceType {
    image, video, automaticVideo, webPage
}
