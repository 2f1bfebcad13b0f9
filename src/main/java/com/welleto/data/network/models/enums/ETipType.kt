package com.welleto.data.network.models.enums

enum class ETipType {
    text, url, video, audio, gallery, contactUs
}
