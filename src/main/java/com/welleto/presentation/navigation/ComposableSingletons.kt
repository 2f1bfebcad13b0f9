/*
 * Holds ready-made composable content lambdas for navigation destinations, each run inside an
 * AnimatedContentScope with the destination's NavBackStackEntry. Lambdas for screens without
 * arguments ignore the entry. The others rebuild their typed NavItem route from the entry with
 * toRoute and pass its fields to the screen. Because every lambda is a val inside an object, each
 * access returns the same instance.
 */
package com.welleto.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.welleto.presentation.ui.forgotPasswordScreen.ForgotPasswordScreen
import com.welleto.presentation.ui.galleryScreen.GalleryScreen
import com.welleto.presentation.ui.inboxScreen.InboxScreen
import com.welleto.presentation.ui.loginScreen.LoginScreen
import com.welleto.presentation.ui.messagesScreen.MessagesScreen
import com.welleto.presentation.ui.otpVerification.OTPVerificationScreen
import com.welleto.presentation.ui.permissionsScreen.PermissionsScreen
import com.welleto.presentation.ui.signupScreen.SignupScreen
import com.welleto.presentation.ui.splashScreen.SplashScreen
import com.welleto.presentation.ui.webBrowserScreen.WebBrowserScreen

public object ComposableSingletons {

  /**
   * Lambdas for the splash, login, signup, OTP, password reset, messages, permissions and web
   * browser destinations.
   */
  public object AppNavHostKt {

    internal val lambda_1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { _: NavBackStackEntry ->
            SplashScreen()
        }

    internal val lambda_2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { _: NavBackStackEntry ->
            LoginScreen()
        }

    /**
     * toRoute decodes the entry's arguments as NavItem.Signup, so this lambda fits only a
     * destination registered under that route type.
     */
    internal val lambda_3: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backStackEntry: NavBackStackEntry ->
            val navArgs: NavItem.Signup = backStackEntry.toRoute<NavItem.Signup>()
            SignupScreen(navArgs.isExternalRegistration, navArgs.externalRegistrationUrl)
        }

    /**
     * The four route fields are passed by position, so their order must match
     * OTPVerificationScreen's parameter order.
     */
    internal val lambda_4: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backStackEntry: NavBackStackEntry ->
            val navArgs: NavItem.OTPVerification = backStackEntry.toRoute<NavItem.OTPVerification>()
            OTPVerificationScreen(navArgs.email, navArgs.username, navArgs.password, navArgs.resendCooldown)
        }

    internal val lambda_5: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { _: NavBackStackEntry ->
            ForgotPasswordScreen()
        }

    /**
     * The userQuestionId carried in the Messages route selects what MessagesScreen shows.
     */
    internal val lambda_6: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backStackEntry: NavBackStackEntry ->
            val navArgs: NavItem.Messages =
                backStackEntry.toRoute<NavItem.Messages>()
            MessagesScreen(navArgs.userQuestionId)
        }

    internal val lambda_7: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { _: NavBackStackEntry ->
            PermissionsScreen()
        }

    /**
     * The linkUrl stored in the WebBrowser route is handed straight to WebBrowserScreen.
     */
    internal val lambda_8: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backStackEntry: NavBackStackEntry ->
            val navArgs: NavItem.WebBrowser =
                backStackEntry.toRoute<NavItem.WebBrowser>()
            WebBrowserScreen(navArgs.linkUrl)
        }

  }

  /**
   * A second group holding the gallery and inbox destinations, neither of which reads route
   * arguments.
   */
  public object MainAppNavKt {

    internal val lambda_1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { _: NavBackStackEntry ->
            GalleryScreen()
        }

    internal val lambda_2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { _: NavBackStackEntry ->
            InboxScreen()
        }

  }
}
