package com.welleto.data.network.models.request

data class GetFavoriteLessonsRequest(
    val language: String
)
