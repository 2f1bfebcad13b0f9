/*
 * Groups four strings, name, email, hashed password and code, into one immutable request value.
 */
package com.welleto.data.network.models.request

data class UpdateAnonymousUserRequest(
    val name: String,
    val email: String,
    val hashedPassword: String,
    val code: String
)
