/*
 * Carries an email-login result: token, expire value, refresh token and a non-nullable error code.
 */
package com.welleto.data.network.models.response

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Token fields may be null, but error always holds a value.
 */
@Keep
data class LoginWithEmailResponse(
    val token: String?,
    val expire: Long?,
    val refreshToken: String?,
    val error: Int
): Serializable
