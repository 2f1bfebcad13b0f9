/*
 * Immutable state for a verification-code screen: credentials, entered code, resend cooldown, and
 * an alert with optional title.
 */
package com.welleto.presentation.common.states

data class OTPVerificationState(
    val email: String = "",
    val username: String = "",
    val password: String = "",
    val resendCooldown: Int = 0,
    val shouldResend: Boolean = false,
    val code: String = "",
    val showAlert: Boolean = false,
    val alertMsg: Int = 0,
    val alertTitle: Int? = null
)
