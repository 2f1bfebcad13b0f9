/*
 * Immutable sign-up form state holding entered credentials, a resend countdown and alert fields.
 */
package com.welleto.presentation.common.states

data class SignUpState(
    val fullName: String = "",
    val email: String = "",
    val password: String = "",
    val resendCooldown: Int = 0,
    val showAlert: Boolean = false,
    val alertMsg: Int = 0,
    val alertTitle: Int? = null
)
