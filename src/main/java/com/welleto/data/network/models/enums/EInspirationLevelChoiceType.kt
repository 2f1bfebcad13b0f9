package com.welleto.data.network.models.enums

enum class EInspirationLevelChoiceType {
    single, multiple
}
