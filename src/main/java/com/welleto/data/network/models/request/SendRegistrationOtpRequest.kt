/*
 * Holds an application id and an email address for a registration OTP request.
 */
package com.welleto.data.network.models.request

data class SendRegistrationOtpRequest(
    val applicationId: String,
    val email: String
) {
}
