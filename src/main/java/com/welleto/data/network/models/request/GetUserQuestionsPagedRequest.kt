package com.welleto.data.network.models.request

/**
 * Request object for getting the user questions information
 */
data class GetUserQuestionsPagedRequest(
    val language: String,
    val page: Int,
    val pageSize: Int
)
