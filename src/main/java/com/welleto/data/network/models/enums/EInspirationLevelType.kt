package com.welleto.data.network.models.enums

enum class EInspirationLevelType {
    label, image, color, label_and_color, label_and_image
}
