/*
 * Wraps a single project id string in an immutable, value-compared data class.
 */
package com.welleto.data.network.models.request

data class GetUserProjectCommentsRequest(
    val projectId: String,
)
