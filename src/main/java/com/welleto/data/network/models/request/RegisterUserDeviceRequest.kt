package com.welleto.data.network.models.request

/**
 * Request object for registering a user device
 */
data class RegisterUserDeviceRequest(
    val deviceId: String
)
