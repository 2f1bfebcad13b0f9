package com.welleto.data.network.models.request

data class CheckForUpdateRequest(
    val productId: String,
    val distributionVersion: String,
    val osVersion: String
)
