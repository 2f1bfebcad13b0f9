/*
 * Pairs an id string with a language string in an immutable data class.
 */
package com.welleto.data.network.models.request

data class GetUserQuestionRequest(
    val id: String,
    val language: String,
)
