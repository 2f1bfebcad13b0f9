package com.welleto.data.network.models.enums

enum class EProjectType {
    image
}
