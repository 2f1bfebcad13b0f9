package com.welleto.data.network.models.request

/**
 * Request object for using register with email
 */
data class RegisterEmailRequest(
    val applicationId: String,
    val name: String,
    val email: String,
    val hashedPassword: String,
    val userType: Int,
    val code: String? = null
)
