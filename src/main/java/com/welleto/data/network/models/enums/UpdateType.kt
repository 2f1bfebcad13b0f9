package com.welleto.data.network.models.enums

enum class UpdateType {
    noUpdate, flexible, immediate
}
