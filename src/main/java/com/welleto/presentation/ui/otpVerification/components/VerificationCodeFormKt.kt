/*
 * Lays out the verification step: the four-cell code field, a continue button and a resend link,
 * all driven by one OTPVerificationViewModel. Code edits flow from OTPField through a length check
 * into updateOTP, and the screen redraws from otpState, whose code, shouldResend and
 * resendCooldown decide what each part shows. The button calls registerUser and is disabled while
 * the registration response is loading, and the link calls sendRegistrationCode and shows either a
 * resend prompt or a countdown.
 */
package com.welleto.presentation.ui.otpVerification.components

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.R
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.common.components.ClickableText
import com.welleto.presentation.common.components.FillButton
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.otpVerification.OTPVerificationViewModel

@Composable
fun VerificationCodeForm(model: OTPVerificationViewModel = hiltViewModel()) {
    val otpState by model.otpState.collectAsState()
    // Before the LiveData emits anything this is null, which is not Loading, so the button starts
    // enabled.
    val registerUserResponse by model.registerUserResponse.observeAsState()
    // The link text is rebuilt on every recomposition from the current otpState, so the countdown
    // label changes whenever resendCooldown does.
    val text = if (otpState.shouldResend) {
        AnnotatedString(stringResource(R.string.sign_up_email_validation_link_otp_resend))
    } else {
        // The remaining cooldown is formatted as minutes and seconds, so a value of 75 is inserted
        // into the string resource as 01:15.
        AnnotatedString(stringResource(R.string.sign_up_email_validation_link_otp_resend_in, otpState.resendCooldown.convertSecondToMMSS()))
    }

    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(
                horizontal = 24.dp,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),

    ) {
        OTPField(
            code = otpState.code,
            onValueChange = {
                // The code has at most four digits
                if (it.length <= 4) {
                    // Longer input, such as a five-digit paste, is dropped whole rather than
                    // trimmed, so the previous code stays in place.
                    model.updateOTP(it)
                }
            }
        )

        FillButton(
            onClick = {
                model.registerUser()
            },
            modifier = Modifier
                .size(
                    width = 360.dp,
                    height = 40.dp
                ),
            enabled = !(registerUserResponse is BaseResponse.Loading),
            text = stringResource(R.string.sign_up_button_continue),
        )

        // The link colour follows shouldResend: the primary colour when a resend is offered and
        // the disabled colour during the countdown.
        ClickableText(
            text = text,
            textStyle = AppTheme.typography.regular.merge(
                TextStyle(
                    color = if (otpState.shouldResend) AppTheme.colors.color_primary_100 else AppTheme.colors.color_system_disabled_100,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center
                )
            ),
            modifier = Modifier
                .padding(8.dp),
            ellipsize = otpState.shouldResend,
            onClick = {
                model.sendRegistrationCode()
            }
        )
    }
}

@SuppressLint("DefaultLocale")
private fun Int.convertSecondToMMSS(): String {
    // Integer division and remainder split the total seconds, so 125 gives 02:05, and minutes are
    // not capped, so 3600 gives 60:00.
    val minutes = this / 60
    val seconds = this % 60
    return String.format("%02d:%02d", minutes, seconds)
}
