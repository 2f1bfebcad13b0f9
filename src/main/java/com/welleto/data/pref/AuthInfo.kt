/*
 * Immutable snapshot of authentication state: tokens with their timestamps, registration details
 * and permissions. Its defaults describe a registered but unauthenticated user with no token.
 */
package com.welleto.data.pref

data class AuthInfo(
    val token: String? = null,
    val date: Long? = null,
    val expire: Long? = null,
    val refreshToken: String? = null,
    val isUserRegistered: Boolean = true,
    val isAuthenticated: Boolean = false,
    val isExternalRegistration: Boolean? = null,
    val externalRegistrationUrl: String? = null,
    val permissions : List<String>? = null
)
