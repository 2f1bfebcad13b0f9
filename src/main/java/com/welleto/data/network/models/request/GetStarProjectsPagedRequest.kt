/*
 * Holds a lesson definition id plus an integer page and page size.
 */
package com.welleto.data.network.models.request

data class GetStarProjectsPagedRequest(
    val lessonDefinitionId: String,
    val page: Int,
    val pageSize: Int,
)
