package com.welleto.data.network.models.enums

enum class EMaterialType {
    material, tool
}
