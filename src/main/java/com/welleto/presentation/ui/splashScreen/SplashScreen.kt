/*
 * Shows the launch screen and decides where the app goes next. It fades in a logo and, only while
 * the splash state holds no token, animates in a title and the main splash content. Two delayed
 * effects run once: the first reports a push-notification id from the launching intent and goes to
 * the main app if a token exists; the second tries to sign back in from stored credentials. A
 * third effect navigates whenever the guest sign-up response becomes a success, and the alert
 * dialog and loading indicator read the same view-model state.
 */
package com.welleto.presentation.ui.splashScreen

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.R
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.common.components.LoadingIndicator
import com.welleto.presentation.common.components.SimpleAlertDialog
import com.welleto.presentation.common.viewmodels.FlowSettingsViewModel
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.util.getActivity
import kotlinx.coroutines.delay

/**
 * The window size class is computed only when the context resolves to an activity; otherwise it is
 * null, which sends the logo sizing to its wide-screen branch.
 */
@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun SplashScreen(
    splashViewModel: SplashViewModel = hiltViewModel(),
    flowSettingsViewModel: FlowSettingsViewModel = hiltViewModel()
) {
    val splashScreenState by splashViewModel.splashScreenState.collectAsState()
    // Guest sign-up comes from LiveData rather than a StateFlow, so it is null until the view
    // model posts a first value.
    val guestSignUpResponse by splashViewModel.guestSignupResponse.observeAsState()
    val flowSettingState by flowSettingsViewModel.flowSettingsState.collectAsState()
    val context = LocalContext.current
    val activity = context.getActivity()
    val nav = LocalNavController.current
    val windowSizeClass = activity?.let { calculateWindowSizeClass(it) }
    val intent = activity?.intent

    // Starting at false with a target of true makes every AnimatedVisibility below that shares
    // this state play its enter transition once, on first composition.
    val showSplash = remember { MutableTransitionState(false).apply { targetState = true } }
    // Keyed on Unit, so it runs once per entry into composition. The delegated state is read when
    // the delay ends, so the token checked is the value at about 1000 ms, not the value at the
    // first frame.
    LaunchedEffect(key1 = Unit) {
        delay(1000L)
        val notificationId = intent?.getStringExtra("notificationId")
        if (notificationId != null) {
            splashViewModel.reportPushNotificationAction(notificationId)
        }
        // Clearing the extras keeps the same notification id from being reported again if this
        // screen is shown again with the same activity intent.
        intent?.replaceExtras(Bundle())
        if (splashScreenState.token.isNullOrEmpty().not()) {
            nav.navigate(NavItem.MainApp)
        }
    }

    // The file name is the one Android uses for an app's default shared preferences, so these keys
    // can be read here as well.
    val sharedPref: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    // Restores a saved session on first launch when no token is present.
    LaunchedEffect(key1 = Unit) {
        delay(1500L)
        // The 1500 ms delay runs after the first effect's 1000 ms check, so a stored token has
        // already triggered navigation and this branch is skipped. A null isFirstLaunch counts as
        // not first.
        if (splashScreenState.token.isNullOrEmpty() && splashScreenState.isFirstLaunch == true) {
            // If the child flag exists but is false, nothing happens and the email credentials are
            // not tried.
            if (sharedPref.contains("child_credentials_is_logged_in")) {
                if (sharedPref.getBoolean("child_credentials_is_logged_in", false)) {
                    val username =
                        sharedPref.getString("child_credentials_username", "")
                    val password =
                        sharedPref.getString("child_credentials_password", "")
                    // A child marked as logged in but with a blank stored username or password
                    // falls back to a guest sign-in. The success of that sign-in is handled by the
                    // guestSignUpResponse effect below.
                    if (username.isNullOrEmpty().not() && password.isNullOrEmpty().not())
                        splashViewModel.login(
                            username!!,
                            password!!,
                            false
                        )
                    else
                        splashViewModel.signInAsGuest()

                }
            } else {
                // This path is used only when the child flag was never written, and it does
                // nothing if either value is missing or empty.
                val email = sharedPref.getString("credentials_email", "")
                val password =
                    sharedPref.getString("credentials_password", "")
                if (email.isNullOrEmpty().not() && password.isNullOrEmpty().not()) {
                    splashViewModel.login(email!!, password!!, true)
                }
            }
        }
    }
    // Reruns each time the response changes, so navigation happens as soon as a Success arrives,
    // whichever path started the sign-up.
    LaunchedEffect(key1 = guestSignUpResponse) {
        if (guestSignUpResponse is BaseResponse.Success) {
            nav.navigate(NavItem.MainApp)
        }
    }
    Box(
        modifier = Modifier
            .safeDrawingPadding()
            .padding(horizontal = 24.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Weights 0.5 and 1 leave the top third of the column empty and give the lower two
            // thirds to the content.
            Box(modifier = Modifier.weight(.5f))

            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // tween takes duration, delay and easing: the logo fades from 10% to full
                    // opacity over the first 1000 ms.
                    AnimatedVisibility(
                        visibleState = showSplash,
                        enter = fadeIn(
                            animationSpec = tween(1000, 0, LinearOutSlowInEasing),
                            initialAlpha = 0.1f
                        )
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.logo_splash_screen_default),
                            contentDescription = "client logo",
                            modifier = when (windowSizeClass?.widthSizeClass) {
                                // heightIn with equal bounds fixes the height. Compact widths get
                                // 120 dp at full width; any other class, or no class, gets 180 dp
                                // at 60% width.
                                WindowWidthSizeClass.Compact -> Modifier
                                    .heightIn(120.dp, 120.dp)
                                    .fillMaxWidth(1f)

                                else -> Modifier
                                    .heightIn(180.dp, 180.dp)
                                    .fillMaxWidth(.6f)
                            }
                        )

                        Spacer(modifier = Modifier.height(12.dp))
                    }

                    // With a token only the logo is shown, because the first effect is about to
                    // navigate.
                    if (splashScreenState.token.isNullOrEmpty()) {
                        // The title slides down from one full height above its position over 500
                        // ms, starting once the logo fade ends at 1000 ms.
                        AnimatedVisibility(
                            visibleState = showSplash,
                            enter = slideInVertically(
                                animationSpec = tween(500, 1000, LinearOutSlowInEasing)
                            ) { -it }
                        ) {
                            SplashScreenTitle()
                        }
                        // The slide up from below runs from 1500 to 2500 ms, and the fade runs
                        // from 1600 to 3100 ms, so the content is fully visible at about 3.1 s.
                        AnimatedVisibility(
                            visibleState = showSplash,
                            enter = slideInVertically(
                                animationSpec = tween(1000, 1500, LinearOutSlowInEasing)
                            ) { it }
                                    + fadeIn(
                                animationSpec = tween(1500, 1600, LinearOutSlowInEasing),
                                initialAlpha = 0.1f
                            )
                        ) {
                            SplashScreenContent(
                                context,
                                nav,
                                splashViewModel,
                                flowSettingState,
                                guestSignUpResponse
                            )
                        }
                    }
                }

            }

        }
        // Drawn inside the outer Box after the column so it is not sized by the weighted layout.
        SimpleAlertDialog(
            visible = splashScreenState.showAlert,
            onDismiss = { splashViewModel.dismissAlert() },
            text = splashScreenState.alertMsg
        )
        // Drawn last and centred in the outer Box, so it sits over the splash content while a
        // guest sign-up is in progress.
        if (guestSignUpResponse is BaseResponse.Loading) {
            LoadingIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}
