package com.welleto.data.network.models.request

data class GetCollectionRequest(
    val language: String
)
