/*
 * Renders the second step of the forgot-password flow: a header built from string resources and a
 * single always-enabled button that sends the user back to the login destination. The navigation
 * controller comes from the LocalNavController composition local, so this composable must sit
 * inside a tree that provides one.
 */
package com.welleto.presentation.ui.forgotPasswordScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.welleto.R
import com.welleto.presentation.common.components.AuthHeader
import com.welleto.presentation.common.components.FillButton
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.navigation.NavItem

@Composable
fun ResetPassword() {
    // Read during composition, because composition locals cannot be read from inside the onClick
    // lambda. The lambda captures this value instead.
    val navController: NavHostController = LocalNavController.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AuthHeader(
            titleRes = R.string.forgot_password_second_step_title,
            descriptionRes = R.string.forgot_password_second_step_description
        )
        Spacer(modifier = Modifier.height(24.dp))
        FillButton(
            modifier = Modifier.size(
                width = 360.dp,
                height = 40.dp
            ),
            text = stringResource(id = R.string.forgot_password_second_step_button),
            enabled = true,
            onClick = { navController.navigate(NavItem.Login) {
                // Pops the back stack up to and including the existing Login entry before pushing
                // the new one. As a result, pressing Back on the new login screen does not return
                // into the reset flow, and no older Login copy remains beneath it.
                popUpTo(NavItem.Login) {
                    inclusive = true
                }
            } }
        )
    }
}
