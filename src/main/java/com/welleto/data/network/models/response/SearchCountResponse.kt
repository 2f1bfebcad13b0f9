/*
 * Pairs an integer count with an error code; both are non-null.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class SearchCountResponse(
    val error: Int,
    val count: Int,
) : Serializable
