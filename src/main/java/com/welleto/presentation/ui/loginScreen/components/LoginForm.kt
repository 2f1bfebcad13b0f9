/*
 * Renders the email and password sign-in form and reacts to the login result. Field edits and the
 * sign-in tap go to LoginViewModel, which exposes the form text as a StateFlow and the login
 * outcome as LiveData; the composable reads both. When a Success result arrives, a launched effect
 * passes its data to processLogin, which opens the main app only when a non-empty token came back.
 * While the result is Loading the sign-in button gets a false enabled flag, and tapping it first
 * logs an analytics event if the previous screen is in the profile route.
 */
package com.welleto.presentation.ui.loginScreen.components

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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import com.welleto.R
import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.network.models.response.LoginWithEmailResponse
import com.welleto.presentation.common.components.ClickableText
import com.welleto.presentation.common.components.DefaultTextField
import com.welleto.presentation.common.components.FillButton
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.loginScreen.LoginViewModel
import com.welleto.presentation.util.logEvent

@Composable
fun LoginForm(model: LoginViewModel = hiltViewModel()) {
    // The fields show the view model's text, so each keystroke goes through updateUserName or
    // updatePassword and returns here as new state on recomposition.
    val loginUiState by model.loginUiState.collectAsState()
    // Null until the LiveData first emits, which the effect below treats as nothing to do.
    val loginWithEmailResponse by model.loginWithEmailResponse.observeAsState()
    val context = LocalContext.current
    val navController = LocalNavController.current
    // Nearest non-graph destination below the current back stack entry
    val previousEntry =
        navController.currentBackStack.value.reversed().drop(1).firstOrNull { it.destination !is NavGraph }
    // Null when no earlier non-graph entry exists, for example when login is the first screen;
    // then the profile analytics check is skipped.
    val previousDestination = previousEntry?.destination

    // Keyed on the response. A Success already acted on is remembered across returns to this screen
    // and is not acted on again. Only Success acts; Loading, errors and the initial null do nothing
    // here.
    var handledResponseId by rememberSaveable { mutableStateOf<Int?>(null) }
    LaunchedEffect(loginWithEmailResponse) {
        when (loginWithEmailResponse) {
            is BaseResponse.Success -> if (System.identityHashCode(loginWithEmailResponse) != handledResponseId) {
                handledResponseId = System.identityHashCode(loginWithEmailResponse)
                // The explicit cast is needed because a delegated property cannot be smart-cast
                // after the when check.
                processLogin(
                    navController,
                    (loginWithEmailResponse as BaseResponse.Success<LoginWithEmailResponse>).data
                )
            }

            else -> {}
        }
    }
    // Uses remember rather than rememberSaveable, so the password goes back to hidden when the
    // screen is recreated.
    var isPasswordVisible by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DefaultTextField(
            modifier = Modifier.width(360.dp),
            value = loginUiState.userName,
            onValueChange = { model.updateUserName(it) },
            label = stringResource(R.string.login_input_email)
        )
        DefaultTextField(
            modifier = Modifier.width(360.dp),
            value = loginUiState.password,
            onValueChange = { model.updatePassword(it) },
            label = stringResource(R.string.login_input_password),
            visualTransformation = if (isPasswordVisible) {
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            },
            onTrailingIconClick = { isPasswordVisible = !isPasswordVisible },
            trailingIcon = if (isPasswordVisible) {
                // The icon follows the current state: the show drawable while the text is visible,
                // the hide drawable while it is masked.
                ImageVector.vectorResource(
                    id = R.drawable.property_1_show,
                )
            } else {
                ImageVector.vectorResource(
                    id = R.drawable.property_1_hide,
                )
            },
            trailingIconContentDescription = "show/hide password icon"
        )
        ClickableText(
            text = AnnotatedString(stringResource(R.string.login_link_forgot_password)),
            textStyle = AppTheme.typography.regular.merge(
                TextStyle(
                    color = AppTheme.colors.color_primary_100,
                    textDecoration = TextDecoration.Underline
                )
            ),
            onClick = {
                logEvent(context, AnalyticsConstants.forgot_password_click.value)
                navController.navigate(NavItem.ForgotPassword)
            },
            modifier = Modifier.padding(vertical = 8.dp)
        )
        // The third argument is false only while the response is Loading; error and Success states
        // leave the button enabled.
        FillButton(
            {
                previousDestination?.let {
                    // hierarchy yields the destination and each parent graph, so this matches when
                    // the previous screen is ProfileScreen or sits inside a graph with that route.
                    if (it.hierarchy.any { dest ->
                            dest.hasRoute(NavItem.ProfileScreen::class)
                        }) {
                        logEvent(context, AnalyticsConstants.profile_login_signup_action.value)
                    }
                }
                // Login runs whether or not the analytics event was logged.
                model.login()
            },
            Modifier.size(360.dp, 40.dp),
            loginWithEmailResponse !is BaseResponse.Loading,
            stringResource(R.string.main_button_sign_in),
            null,
            null,
            true
        )
    }
}

/**
 * A null response, or a token that is null or empty, does nothing here; for example a response
 * with token "" leaves the user on the login screen without any message.
 */
private fun processLogin(navController: NavHostController, loginResponse: LoginWithEmailResponse?) {
    val token = loginResponse?.token
    if (!token.isNullOrEmpty()) {
        navController.navigate(NavItem.MainApp)
    }

}
