/*
 * Carries a user project id and a resource id together as one share request.
 */
package com.welleto.data.network.models.request

data class ReportShareRequest(
    val userProjectId: String,
    val resourceId: String
)
