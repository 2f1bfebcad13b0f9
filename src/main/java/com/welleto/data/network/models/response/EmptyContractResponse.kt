/*
 * Response carrying only an integer error code and no other data.
 */
package com.welleto.data.network.models.response

data class EmptyContractResponse(
    val error: Int
)
