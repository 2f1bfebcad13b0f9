/*
 * Holds only an integer page and page size, with no other filter.
 */
package com.welleto.data.network.models.request

data class GetUserProjectsRequest(
    val page: Int,
    val pageSize: Int,
)
