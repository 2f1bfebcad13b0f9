/*
 * Runs the OTP step of sign-up. It passes the email, username, password and resend cooldown to the
 * view model a single time, starts the countdown, and moves to the main app once the register
 * response becomes a Success. The view model feeds the screen through three sources. otpState
 * controls the alert dialog. registerUserResponse and sendRegistrationOtpResponse, observed as
 * LiveData, control navigation and the full-screen loading indicator.
 */
package com.welleto.presentation.ui.otpVerification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.R
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.common.components.AuthHeader
import com.welleto.presentation.common.components.BackButton
import com.welleto.presentation.common.components.LoadingIndicator
import com.welleto.presentation.common.components.SimpleAlertDialog
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.ui.otpVerification.components.VerificationCodeForm

@Composable
fun OTPVerificationScreen(
    email: String,
    username: String,
    password: String,
    resendCooldown: Int,
    viewModel: OTPVerificationViewModel = hiltViewModel()
) {
    // Supplies the visibility, title and message for the alert dialog drawn below the layout.
    val state by viewModel.otpState.collectAsState()
    // observeAsState yields null until the LiveData holds a value. Null is neither Success nor
    // Loading, so before the first response nothing navigates and no spinner shows.
    val registerUserResponse by viewModel.registerUserResponse.observeAsState()
    val sendRegistrationOtpResponse by viewModel.sendRegistrationOtpResponse.observeAsState()

    val navController = LocalNavController.current

    // Keyed on Unit and guarded by a saved flag, so this runs once for the screen, not again on
    // recomposition or when composition is re-entered. Registration info must be set before the
    // countdown starts.
    var countdownStarted by rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        if (!countdownStarted) {
            countdownStarted = true
            viewModel.updateRegistrationInfo(email, username, password, resendCooldown)
            viewModel.startCountdown()
        }
    }

    // Re-runs whenever the register response changes. Only a Success navigates, so Loading or
    // error values leave the user on this screen. A Success already acted on is remembered across
    // returns to this screen and is not acted on again.
    var handledResponseId by rememberSaveable { mutableStateOf<Int?>(null) }
    LaunchedEffect(registerUserResponse) {
        // identityHashCode tracks the object instance, not its contents. A new Success object from
        // the view model navigates even if it equals an earlier one, while the same instance seen
        // again after a return to this screen does not.
        if (registerUserResponse is BaseResponse.Success && System.identityHashCode(registerUserResponse) != handledResponseId) {
            handledResponseId = System.identityHashCode(registerUserResponse)
            navController.navigate(NavItem.MainApp)
        }
    }

    // SpaceBetween has only one child to place, so the inner column stays pinned to the top.
    Column(
        modifier = Modifier.fillMaxSize().statusBarsPadding().navigationBarsPadding(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BackButton(onNavBack = { navController.popBackStack() })
            AuthHeader(
                R.string.sign_up_email_validation_otp_title,
                R.string.sign_up_email_validation_otp_description
            )
            Spacer(modifier = Modifier.height(24.dp))
            VerificationCodeForm()
        }
    }

    // Drawn after the layout so it sits above it. Showing and dismissing are both driven by the
    // view model's state.
    SimpleAlertDialog(
        visible = state.showAlert,
        onDismiss = viewModel::dismissAlert,
        text = state.alertMsg,
        title = state.alertTitle
    )

    // Either request being in flight is enough to show the indicator. It is drawn last so it
    // covers the whole screen, dialog included.
    if (registerUserResponse is BaseResponse.Loading || sendRegistrationOtpResponse is BaseResponse.Loading) {
        LoadingIndicator(Modifier.fillMaxSize())
    }
}
