/*
 * Holds an application id and an optional, nullable country code.
 */
package com.welleto.data.network.models.request

data class GetFlowSettingsRequest(
    val applicationId: String,
    val countryCode: String?,
)
