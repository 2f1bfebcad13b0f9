/*
 * Pairs an error code with a resend cooldown, measured in seconds.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class SendRegistrationOtpResponse(
    val error: Int,
    val resendCooldownInSeconds: Int,
): Serializable
