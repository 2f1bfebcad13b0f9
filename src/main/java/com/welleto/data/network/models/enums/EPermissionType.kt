package com.welleto.data.network.models.enums

enum class EPermissionType {
    NOT_AUTHORIZED, NOT_SIGNED_IN, VITE, WELLETO
}
