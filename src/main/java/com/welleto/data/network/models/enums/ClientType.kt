package com.welleto.data.network.models.enums

/** Client platforms; value is the number GetUserAppData sends. */
enum class ClientType(val value: Int) {
    android(1)
}
