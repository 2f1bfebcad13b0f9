package com.welleto.presentation.ui.signupScreen

import androidx.compose.runtime.Composable
import com.welleto.presentation.common.components.InAppBrowser
import com.welleto.presentation.ui.signupScreen.components.InternalRegistration

@Composable
fun SignupScreen(isExternalRegistration: Boolean = false, externalRegistrationUrl: String? = null) {
    // Show the external page when a link is given, otherwise the in-app registration form
    if (isExternalRegistration && !externalRegistrationUrl.isNullOrEmpty()) {
        InAppBrowser(externalRegistrationUrl)
    } else {
        InternalRegistration()
    }
}
