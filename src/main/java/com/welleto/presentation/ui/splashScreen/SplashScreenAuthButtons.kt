/*
 * Lays out the splash screen's sign-in area: the privacy policy, a row with Sign up and Sign in,
 * and a full-width Continue as guest button. Flow settings and the guest sign-up response arrive
 * as State objects. The click handlers read them when tapped and composition reads them for the
 * guest button, so each tap uses the newest settings and the guest button follows the request.
 * Every button logs its analytics event first, then navigates or calls the view model.
 */
package com.welleto.presentation.ui.splashScreen

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.welleto.R
import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.common.states.FlowSettingsState
import com.welleto.presentation.common.components.BorderButton
import com.welleto.presentation.common.components.FillButton
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.ui.splashScreen.components.PrivacyPolicy
import com.welleto.presentation.util.logEvent

internal class SplashScreenAuthButtons(
    private val context: Context,
    private val navController: NavHostController,
    private val viewModel: SplashViewModel,
    private val flowSettings: State<FlowSettingsState>,
    private val guestSignUpResponse: State<BaseResponse<*>?>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
  @Composable
  override fun invoke(scope: AnimatedVisibilityScope) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 48.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      PrivacyPolicy()

      // Each button takes weight 0.5 of the 360 dp row after the 12 dp gap, so each is (360 − 12)
      // / 2 = 174 dp wide.
      Row(
          modifier = Modifier.width(360.dp),
          horizontalArrangement = Arrangement.spacedBy(12.dp),
          verticalAlignment = Alignment.Top,
      ) {
        BorderButton(
            modifier = Modifier.weight(0.5f),
            onClick = {
              logEvent(context, AnalyticsConstants.register_click.value)
              val settings = flowSettings.value
              val externalRegistration = settings.isExternalRegistration
              if (externalRegistration != null) {
                // The flag and URL go to the signup route; SignupScreen opens the external page
                // only when the flag is true and the URL is neither null nor empty, otherwise the
                // in-app form.
                navController.navigate(
                    NavItem.Signup(externalRegistration, settings.externalRegistrationUrl))
              } else {
                // With a null flag there is no signup route to build, so the general error alert
                // shows and nothing navigates.
                viewModel.showAlert(R.string.general_error)
              }
            },
            text = stringResource(R.string.main_button_sign_up),
        )
        FillButton(
            modifier = Modifier.weight(0.5f),
            onClick = {
              logEvent(context, AnalyticsConstants.login_click.value)
              navController.navigate(NavItem.Login)
            },
            text = stringResource(R.string.main_button_sign_in),
        )
      }
      // While the guest sign-up response is Loading the guest button is disabled, so a second tap
      // can't start another signInAsGuest before the first one answers.
      val guestSignUpIsLoading = guestSignUpResponse.value is BaseResponse.Loading
      FillButton(
          modifier = Modifier.width(360.dp),
          onClick = {
            logEvent(context, AnalyticsConstants.login_as_guest_click.value)
            viewModel.signInAsGuest()
          },
          enabled = !guestSignUpIsLoading,
          text = stringResource(R.string.main_link_guest),
      )
    }
  }
}
