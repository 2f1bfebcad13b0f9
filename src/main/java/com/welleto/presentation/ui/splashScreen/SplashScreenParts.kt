package com.welleto.presentation.ui.splashScreen

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.navigation.NavHostController
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.common.states.FlowSettingsState

/** The splash screen's welcome title. */
@Composable
fun AnimatedVisibilityScope.SplashScreenTitle() = ComposableSingletons.`lambda-1`(this)

/** The splash screen's privacy link and its Sign up, Sign in and Continue as guest buttons. */
@Composable
fun AnimatedVisibilityScope.SplashScreenContent(
    context: Context,
    navController: NavHostController,
    viewModel: SplashViewModel,
    flowSettings: FlowSettingsState,
    guestSignUpResponse: BaseResponse<*>?,
) = SplashScreenAuthButtons(
    context,
    navController,
    viewModel,
    rememberUpdatedState(flowSettings),
    rememberUpdatedState(guestSignUpResponse),
)(this)
