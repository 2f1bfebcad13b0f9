package com.welleto.data.network.models.request

data class RefreshTokenRequest(
    val refreshToken: String
)
