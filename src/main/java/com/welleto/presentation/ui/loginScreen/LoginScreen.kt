/*
 * Builds the login screen from LoginViewModel state: a back button, welcome header and login form
 * at the top, and a registration link at the bottom. The registration link reads the UI state at
 * click time and either navigates to signup or asks the model to show an error alert. The alert
 * dialog takes its visibility and message from the same UI state. A full-screen loading indicator
 * appears while the email login response is Loading.
 */
package com.welleto.presentation.ui.loginScreen

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.welleto.R
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.common.components.BackButton
import com.welleto.presentation.common.components.ClickableLoginText
import com.welleto.presentation.common.components.LoadingIndicator
import com.welleto.presentation.common.components.SimpleAlertDialog
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.ui.loginScreen.components.LoginForm
import com.welleto.presentation.ui.loginScreen.components.WelcomeHeader
import com.welleto.presentation.util.LockScreenOrientation

@Composable
fun LoginScreen(model: LoginViewModel = hiltViewModel()) {
    val loginUiState = model.loginUiState.collectAsState()
    // LiveData observed as state is null until its first value arrives, so the Loading check below
    // is false at first.
    val loginWithEmailResponse = model.loginWithEmailResponse.observeAsState()
    val navHostController = LocalNavController.current
    LockScreenOrientation(orientation = Configuration.ORIENTATION_PORTRAIT)
    // SpaceBetween keeps the inner column at the top and pushes the registration link to the
    // bottom edge.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Column(horizontalAlignment = Alignment.Start) {
            BackButton { navHostController.popBackStack() }
            WelcomeHeader()
            Spacer(Modifier.height(50.dp))
            LoginForm()
        }
        ClickableLoginText({
            // Read inside the click handler, so it uses the state current at the tap. A null value
            // means signup cannot be opened yet, and a general error alert is shown instead.
            val registerUrl = loginUiState.value.isExternalRegistration
            if (registerUrl == null)
                model.showAlert(R.string.general_error)
            else
                navHostController.navigate(
                    NavItem.Signup(
                        registerUrl,
                        loginUiState.value.externalRegistrationUrl
                    )
                )
        })
    }

    // Dismissal goes back through the model, which updates showAlert in the UI state.
    SimpleAlertDialog(
        loginUiState.value.showAlert,
        model::dismissAlert,
        loginUiState.value.alertMsg
    )

    // Shown only while the login call reports Loading. Success and error leave it hidden.
    if (loginWithEmailResponse.value is BaseResponse.Loading) {
        LoadingIndicator(Modifier.fillMaxSize())
    }

}
