/*
 * Builds a sign-up screen: a full-height column with a scrollable upper part (back button, welcome
 * header, sign-up form) and a login link below it. It reads two values from SignUpViewModel: the
 * signupState flow drives an alert dialog, and the sendRegistrationOtpResponse LiveData shows a
 * full-size loading indicator while the response is Loading.
 */
package com.welleto.presentation.ui.signupScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.common.components.BackButton
import com.welleto.presentation.common.components.ClickableLoginText
import com.welleto.presentation.common.components.LoadingIndicator
import com.welleto.presentation.common.components.SimpleAlertDialog
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.ui.loginScreen.components.WelcomeHeader
import com.welleto.presentation.ui.signupScreen.SignUpViewModel
import androidx.compose.runtime.collectAsState

@Composable
fun InternalRegistration(
    model: SignUpViewModel = hiltViewModel()
){

    // collectAsState recomposes this screen on each signupState emission; showAlert, alertMsg and
    // alertTitle are read from it below.
    val state = model.signupState.collectAsState()
    val nav = LocalNavController.current

     // SpaceBetween pushes the login link to the bottom when the scrolling content is shorter than
     // the screen.
     Column (modifier = Modifier
         .fillMaxSize()
         .statusBarsPadding()
         .navigationBarsPadding(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
     ) {
         // imePadding on the scrolling column adds space for the on-screen keyboard so the form
         // fields can scroll above it.
         Column (modifier = Modifier
             .verticalScroll(rememberScrollState())
             .imePadding(),
             verticalArrangement = Arrangement.Top,
             horizontalAlignment = Alignment.Start
         ){
             BackButton {
                 nav.popBackStack()
             }
             WelcomeHeader()
             Spacer(modifier = Modifier.height(43.dp))
             SignupForm()
         }
         ClickableLoginText({
             nav.navigate(NavItem.Login)
         }, false)
     }
    // Visibility comes only from showAlert in the state; dismissing calls model.dismissAlert.
    SimpleAlertDialog(visible =state.value.showAlert , onDismiss = { model.dismissAlert()},
        text = state.value.alertMsg, title = state.value.alertTitle)

    val res = model.sendRegistrationOtpResponse.observeAsState()
    // The indicator appears only for the Loading state, and because it is emitted last it comes
    // after the rest of the screen's content.
    if (res.value is BaseResponse.Loading) {
        LoadingIndicator(modifier = Modifier.fillMaxSize())
    }

}
