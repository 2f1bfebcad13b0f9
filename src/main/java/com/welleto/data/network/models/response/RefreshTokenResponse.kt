/*
 * Carries a nullable token, expiry and refresh token, with a non-null error code.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class RefreshTokenResponse(
    val token: String?,
    val expire: Long?,
    val refreshToken: String?,
    val error: Int,
): Serializable
