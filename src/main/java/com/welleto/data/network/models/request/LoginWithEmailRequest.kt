package com.welleto.data.network.models.request

/**
 * Request object for using login with email
 */
data class LoginWithEmailRequest(
    val applicationId: String,
    val email: String,
    val password: String
)
