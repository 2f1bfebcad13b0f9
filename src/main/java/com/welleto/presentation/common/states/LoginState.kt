/*
 * Immutable login screen state holding the entered credentials, an Int alert message with its
 * visibility flag, and external-registration settings.
 */
package com.welleto.presentation.common.states

data class LoginState(
    val userName: String = "",
    val password: String = "",
    val alertMsg: Int = 0,
    val showAlert: Boolean = false,
    val isExternalRegistration: Boolean? = null,
    val externalRegistrationUrl: String? = null
)
