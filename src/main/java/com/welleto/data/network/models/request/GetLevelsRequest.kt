/*
 * Wraps a single language string in an immutable, value-compared data class.
 */
package com.welleto.data.network.models.request

data class GetLevelsRequest(
    val language: String,
)
