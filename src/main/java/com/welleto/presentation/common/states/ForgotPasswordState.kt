/*
 * Immutable snapshot of an email, an alert toggle with an integer message, and nullable
 * registration values.
 */
package com.welleto.presentation.common.states

data class ForgotPasswordState(
    val email: String = "",
    val alertMsg : Int = 0,
    val showAlert : Boolean = false,
    val isExternalRegistration: Boolean? = null,
    val externalRegistrationUrl: String? = null
)
