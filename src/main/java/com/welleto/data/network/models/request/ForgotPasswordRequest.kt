package com.welleto.data.network.models.request

data class ForgotPasswordRequest(
    val email: String
)
