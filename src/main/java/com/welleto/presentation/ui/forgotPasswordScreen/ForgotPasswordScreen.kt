/*
 * Shows the forgot-password screen from two view-model sources: a state flow holding alert and
 * registration data, and a response LiveData that picks between the form and the reset view. A
 * back button pops the navigation stack, and the login text at the bottom opens sign-up or raises
 * an alert. The alert dialog and the loading overlay are drawn after the column, so they sit above
 * it.
 */
package com.welleto.presentation.ui.forgotPasswordScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.R
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.common.components.BackButton
import com.welleto.presentation.common.components.ClickableLoginText
import com.welleto.presentation.common.components.LoadingIndicator
import com.welleto.presentation.common.components.SimpleAlertDialog
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.ui.forgotPasswordScreen.components.ForgotPasswordForm
import com.welleto.presentation.ui.forgotPasswordScreen.components.ResetPassword

@Composable
fun ForgotPasswordScreen(model: ForgotPasswordViewModel = hiltViewModel()) {
    val forgotPasswordUiState by model.forgotPasswordUiState.collectAsState()
    val forgotPasswordResponse by model.forgotPasswordResponse.observeAsState()
    val navController = LocalNavController.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BackButton {
                navController.popBackStack()
            }

            // Only a Success response replaces the form with ResetPassword; a null response,
            // Loading or any other response keeps the form on screen.
            if (forgotPasswordResponse is BaseResponse.Success) {
                ResetPassword()
            } else {
                ForgotPasswordForm()
            }
        }

        // Sign-up needs the registration mode; without it only an error can be shown.
        ClickableLoginText({
            // A null mode skips navigation entirely, and the run branch raises the general error
            // alert instead.
            forgotPasswordUiState.isExternalRegistration?.let {
                navController.navigate(
                    NavItem.Signup(
                        it, forgotPasswordUiState.externalRegistrationUrl
                    )
                )
            } ?: run {
                model.showAlert(R.string.general_error)
            }
        })
    }

    // The dialog's visibility and message both come from the UI state, and dismissing it goes
    // through the view model rather than local state.
    SimpleAlertDialog(forgotPasswordUiState.showAlert,
        { model.dismissAlert() },
        forgotPasswordUiState.alertMsg)

    // Drawn last so it covers the whole screen while the request runs, and it goes away once the
    // response leaves Loading.
    if (forgotPasswordResponse is BaseResponse.Loading) {
        LoadingIndicator(modifier = Modifier.fillMaxSize())
    }
}
