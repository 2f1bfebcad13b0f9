/*
 * Carries a flow settings reply: an error code, two flags and a nullable external registration
 * URL.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class GetFlowSettingsResponse (
    val error : Int,
    val isExternalRegistration :Boolean,
    val externalRegistrationUrl : String?,
    val isInspirationEnabled :Boolean
): Serializable
