/*
 * Renders the sign-up form, with name, email and password fields bound to the view model's signup
 * state and a continue button that asks the view model to send a registration code. Each keystroke
 * goes through a view-model update call, and the fields redraw from the new state. When the
 * OTP-send response observed from LiveData becomes Success, the response is reset and the screen
 * navigates to OTP verification. That navigation carries the entered email, name, password and
 * resend cooldown.
 */
package com.welleto.presentation.ui.signupScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.R
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.common.components.DefaultTextField
import com.welleto.presentation.common.components.FillButton
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.ui.signupScreen.SignUpViewModel

@Composable
fun SignupForm(
    viewModel: SignUpViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the form whenever signupState emits, so each field always shows
    // the view model's current value.
    val signUpUiState by viewModel.signupState.collectAsState()
    // This is null until the LiveData first holds a value, and null is neither Success nor
    // Loading, so the button starts enabled and no navigation fires.
    val sendRegistrationOtpResponse by
        viewModel.sendRegistrationOtpResponse.observeAsState()
    val navController = LocalNavController.current
    // Password visibility is local UI state that remember keeps across recompositions. It is not
    // stored in the view model.
    var isPasswordVisible by remember {
        mutableStateOf(false)
    }


    // The effect is keyed on the response, so it reruns each time a new response value arrives.
    LaunchedEffect(sendRegistrationOtpResponse) {
        if (sendRegistrationOtpResponse is BaseResponse.Success) {
            // Clearing the response before navigating keeps a stale Success from triggering the
            // navigation again when this effect reruns.
            viewModel.resetSendRegistrationOtpResponse()
            navController.navigate(
                NavItem.OTPVerification(
                    email = signUpUiState.email,
                    username = signUpUiState.fullName,
                    password = signUpUiState.password,
                    resendCooldown = signUpUiState.resendCooldown,
                )
            )
        }
    }

    Column(
        Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // take(30) also trims pasted text, so a 35-character paste keeps only its first 30
        // characters.
        DefaultTextField(
            modifier = Modifier.width(360.dp),
            value = signUpUiState.fullName,
            // Full name is capped at 30 characters
            onValueChange = { viewModel.updateFullName(it.take(30)) },
            label = stringResource(R.string.sign_up_input_name)
        )

        DefaultTextField(
            modifier = Modifier.width(360.dp),
            value = signUpUiState.email,
            onValueChange = { viewModel.updateEmailName(it) },
            label = stringResource(R.string.sign_up_input_email)
        )

        // The icon and the visual transformation both follow isPasswordVisible: the show icon
        // appears with plain text, and the hide icon with masked text.
        val imageIcon = if (isPasswordVisible)
            ImageVector.vectorResource(R.drawable.property_1_show)
        else
            ImageVector.vectorResource(R.drawable.property_1_hide)
        // PasswordVisualTransformation only masks what is displayed, and updatePassword still
        // receives the plain text.
        val visualTransformation = if (isPasswordVisible) VisualTransformation.None
        else PasswordVisualTransformation()

        // Tapping the trailing icon flips isPasswordVisible, which recomposes this field with the
        // other icon and transformation.
        DefaultTextField(
            modifier = Modifier.width(360.dp),
            value = signUpUiState.password,
            onValueChange = { viewModel.updatePassword(it) },
            label = stringResource(R.string.sign_up_input_password),
            visualTransformation = visualTransformation,
            onTrailingIconClick = { isPasswordVisible = !isPasswordVisible },
            trailingIcon = imageIcon,
            trailingIconContentDescription = "show/hide password icon"
        )

        // The button is disabled while the response is Loading, so it cannot start a second send
        // mid-request. Any other response state enables it again.
        FillButton(
            onClick = { viewModel.sendRegistrationCode() },
            modifier = Modifier.size(width = 360.dp, height = 40.dp),
            enabled = sendRegistrationOtpResponse !is BaseResponse.Loading,
            text = stringResource(R.string.sign_up_button_continue),
        )
    }

}
