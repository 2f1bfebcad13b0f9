package com.welleto.data.network.models.enums

enum class EInspirationLevelOptionSizeStrategy {
    equal, fixed, wrap
}
