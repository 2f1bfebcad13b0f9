/*
 * Routes a single-argument callback to one of five helpers chosen by classId, passing firstCapture
 * first and the call's value second. The capture and the value are cast per branch: a Boolean for
 * ids 1 and 3, and a String for id 2 and the fallback. A wrong pairing of id and capture therefore
 * fails with a ClassCastException.
 */
package com.welleto.app.host

import androidx.compose.runtime.MutableState

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.welleto.presentation.ui.creativeGalleryScreen.`$r8$lambda$ozZWrUdPyWZef__dj_8k00OKwgo`
import com.welleto.presentation.ui.forgotPasswordScreen.ForgotPasswordViewModel
import com.welleto.presentation.ui.forgotPasswordScreen.components.`$r8$lambda$1072yIZYDHt3in_kHMpEpXEHdEw`
import com.welleto.presentation.ui.homeScreen.HomeScreenViewModel
import com.welleto.presentation.ui.homeScreen.`$r8$lambda$boXTVqpR7d39TfUy10fJMbXWvxI`
import com.welleto.presentation.ui.otpVerification.OTPVerificationViewModel
import com.welleto.presentation.ui.otpVerification.components.`$r8$lambda$Z363qPziBBH7hXd96W_GnAQA5og`

// Shared one-argument callback; classId selects which captured target handles the call.
class MainActivityLambda4(
    @JvmField val classId: Int,
    @JvmField val firstCapture: Any?
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (classId) {
            // Id 0 needs a MainActivity capture and an AppUpdateInfo value. Any id above 3, or
            // below 0, reaches the OTPVerificationViewModel branch.
            0 -> MainActivity.`$r8$lambda$rPIzG_feefigb1h0gm9YaS_Dj2g`(firstCapture as MainActivity, value as AppUpdateInfo)

            1 -> `$r8$lambda$ozZWrUdPyWZef__dj_8k00OKwgo`(firstCapture as MutableState<*>, value as Boolean)

            2 -> `$r8$lambda$1072yIZYDHt3in_kHMpEpXEHdEw`(firstCapture as ForgotPasswordViewModel, value as String)

            3 -> `$r8$lambda$boXTVqpR7d39TfUy10fJMbXWvxI`(firstCapture as HomeScreenViewModel, value as Boolean)

            else -> `$r8$lambda$Z363qPziBBH7hXd96W_GnAQA5og`(firstCapture as OTPVerificationViewModel, value as String)
        }
    }
}
