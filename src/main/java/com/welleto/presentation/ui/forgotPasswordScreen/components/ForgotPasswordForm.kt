/*
 * Lays out the forgot-password form as a header, an email field and a reset button, all bound to
 * one ForgotPasswordViewModel. The field is controlled: each keystroke goes through updateEmail
 * and the field shows the email read back from the state, so typed text appears only once the view
 * model stores it. The form reads two streams, the UI state StateFlow for the email and the
 * response LiveData for whether the button is enabled.
 */
package com.welleto.presentation.ui.forgotPasswordScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.R
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.common.components.AuthHeader
import com.welleto.presentation.common.components.DefaultTextField
import com.welleto.presentation.common.components.FillButton
import com.welleto.presentation.ui.forgotPasswordScreen.ForgotPasswordViewModel

@Composable
fun ForgotPasswordForm(modifier: Modifier = Modifier, model: ForgotPasswordViewModel = hiltViewModel()) {
    val forgotPasswordUiState by model.forgotPasswordUiState.collectAsState()
    // observeAsState starts at null before any request, and null is not Loading, so the button
    // begins enabled; after Success or Error it is enabled again.
    val forgotPasswordResponse by model.forgotPasswordResponse.observeAsState()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title and description are passed as string resource ids.
        AuthHeader(R.string.forgot_password_title, R.string.forgot_password_description)
        DefaultTextField(
            modifier = Modifier.width(360.dp),
            value = forgotPasswordUiState.email,
            onValueChange = { model.updateEmail(it) },
            label = stringResource(R.string.forgot_password_input_email)
        )
        // Disabled only while the request is in flight
        FillButton(
            onClick = { model.forgotPassword() },
            modifier = Modifier.size(width = 360.dp, height = 40.dp),
            enabled = forgotPasswordResponse !is BaseResponse.Loading,
            text = stringResource(R.string.forgot_password_button_reset)
        )
    }
}
