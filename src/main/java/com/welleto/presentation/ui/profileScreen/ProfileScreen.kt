/*
 * Renders the profile screen from a view model by reading its profile state, its list of screen
 * items and a LiveData response to account deletion. One-shot flags in that state, such as a URL
 * to open or a favorites or collection request, are acted on in effects and then cleared through
 * the model so they do not fire again. Other flags show delete, log-out, contact and permission
 * dialogs, and each dismiss path writes the flag back to false. Back handling and the toolbar
 * arrow both hang on whether the language list is shown.
 */
package com.welleto.presentation.ui.profileScreen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welleto.R
import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.presentation.common.components.AAQDialog
import com.welleto.presentation.common.components.PermissionsPopup
import com.welleto.presentation.common.components.Popup
import com.welleto.presentation.common.components.TopToolBar
import com.welleto.presentation.common.states.DialogType
import com.welleto.presentation.common.states.RegularGuideListScreen
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.navigation.SubGraph
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.profileScreen.components.ProfileHeader
import com.welleto.presentation.ui.profileScreen.components.ProfileItem
import com.welleto.presentation.util.logEvent
import com.welleto.presentation.util.openExternalURL

@Composable
fun ProfileScreen(
    model: ProfileScreenViewModel = hiltViewModel()
) {
    val navController = LocalNavController.current
    val context = LocalContext.current
    // The LiveData value is the key of the deletion effect below, so each new response value
    // restarts that effect.
    val deleteProfileApiResponse = model.deleteUserAccountResponse.observeAsState()
    val state by model.profileState.collectAsState()
    // Collected with lifecycle awareness, so the item list is only gathered while the screen's
    // lifecycle is at least started.
    val screenItems by model.screenItems.collectAsStateWithLifecycle()

    // Non-null only while languages are shown. The same value drives the toolbar arrow and enables
    // the BackHandler, so the two always appear and disappear together.
    val onBackClick =
        if (state.showLanguages) {
            model::showProfileItems
        } else null

    val contactUs = state.contactUsOpen

    // Only a successful deletion leaves the profile. Popping the auth graph inclusively leaves only
    // the new splash entry, so back cannot return to the profile.
    LaunchedEffect(deleteProfileApiResponse.value, block = ProfileScreenProfileScreenClosure(model, navController, deleteProfileApiResponse))

    // After the page opens, the URL is cleared through the model. That change re-keys the effect,
    // and the emptiness check makes the second run do nothing.
    LaunchedEffect(state.urlToOpen) {
        if (state.urlToOpen.isNotEmpty()) {
            openExternalURL(state.urlToOpen, context)
            model.updateUrlToOpen("")
        }
    }

    if (contactUs) {
        AAQDialog(
            onDismissRequest = { model.updateContactUsOpen(false) },
            dialogType = DialogType.contacUs,
            onSubmitAction = { logEvent(context, AnalyticsConstants.contact_us_submit.value) })
    }

    // The flag is set back to false after navigating. That re-runs this effect, and the if skips
    // the run, so one request gives exactly one navigation and one analytics event.
    LaunchedEffect(state.navigateToFavorites) {
        if (state.navigateToFavorites) {
            logEvent(context, AnalyticsConstants.profile_favorites_click.value)
            navController.navigate(
                NavItem.RegularGuideList(RegularGuideListScreen.favorite)
            )
            model.updateNavigateToFavorites(false)
        }
    }

    // Same pattern as favorites, but it opens the collection variant of the guide list and logs
    // the collection event.
    LaunchedEffect(state.navigateToCollection) {
        if (state.navigateToCollection) {
            logEvent(context, AnalyticsConstants.profile_collection_click.value)
            navController.navigate(
                NavItem.RegularGuideList(RegularGuideListScreen.collection)
            )
            model.updateNavigateToCollection(false)
        }
    }

    // All three dialog strings depend on one flag. A registered user sees the regular delete
    // texts, and an anonymous user sees the anonymous variants, e.g.
    // profile_anonymous_alert_delete_title.
    val title =
        if (state.isUserRegistered) R.string.profile_alert_delete_title else R.string.profile_anonymous_alert_delete_title
    val message =
        if (state.isUserRegistered) R.string.profile_alert_delete_message else R.string.profile_anonymous_alert_delete_message
    val confirmBtn =
        if (state.isUserRegistered) R.string.profile_alert_delete_button else R.string.profile_anonymous_alert_delete_button

    // Confirming only logs the event and starts the deletion. The popup stays up while the flag is
    // set, and leaving the screen is left to the response-driven effect above.
    if (state.deleteProfile) {
        Popup(
            text = message,
            buttonText1 = R.string.profile_alert_cancel_button,
            onDismissRequest = { model.updateDeleteProfile(false) },
            onCancelRequest = { model.updateDeleteProfile(false) },
            alertText1 = title,
            buttonText2 = confirmBtn,
            onConfirmRequest = {
                logEvent(context, AnalyticsConstants.delete_profile_submit.value)
                model.callDeleteAccount()//handle delete account here
            }
        )
    }

    // For an anonymous user the log-out flag works as a login or sign-up shortcut. The flag is
    // cleared before navigating, so the next recomposition takes neither branch and does not show
    // the log-out popup.
    if (state.logOut && !state.isUserRegistered) {
        model.updateLogOut(false)
        logEvent(context, AnalyticsConstants.profile_login_signup_click.value)
        navController.navigate(NavItem.Login) { popUpTo(NavItem.Login) { inclusive = true } }
    } else if (state.logOut) {
        Popup(
            text = R.string.profile_alert_log_out_message,
            buttonText1 = R.string.profile_alert_cancel_button,
            onDismissRequest = { model.updateLogOut(false) },
            onCancelRequest = { model.updateLogOut(false) },
            alertText1 = R.string.profile_alert_log_out_title,
            buttonText2 = R.string.profile_alert_log_out_button,
            onConfirmRequest = {
                logEvent(context, AnalyticsConstants.logout_submit.value)
                model.callLogOut()
                navController.navigate(SubGraph.Auth) {
                    // Log-out is requested and navigation to the auth graph follows at once, in
                    // the same click. It does not wait for any result from callLogOut.
                    popUpTo(SubGraph.Auth) {
                        inclusive = true
                    }
                }
            }
        )
    }

    // The popup is always for the ask-question permission. Only the registration status changes
    // between calls.
    if (state.showPermissionsAlert) {
        val isRegistered = state.isUserRegistered
        val permission = EUserPermission.askQuestion
        PermissionsPopup(
            onDismiss = { model.updateShowAlert(false) },
            permission = permission,
            isUserRegistered = isRegistered
        )
    }

    BackHandler(enabled = onBackClick != null) {
        if (onBackClick != null) {
            onBackClick()
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(48.dp),
        horizontalAlignment = Alignment.Start
    ) {
        TopToolBar(
            onBackClick = onBackClick
        )
        ProfileHeader(
            userName = state.userName,
            imageUrl = state.userProfileUrl
        )

        // Clipping comes before the background, so the fill takes the rounded top corners. The
        // scroll modifier lets the item list grow past the screen height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
                .background(AppTheme.colors.color_system_primary_contrast_100)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This title and divider are drawn above the items only while the language list is
            // active.
            if (state.showLanguages) {
                Column(modifier = Modifier, horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = stringResource(id = R.string.profile_language_title),
                        modifier = Modifier.padding(AppTheme.spacing.extraMedium),
                        color = AppTheme.colors.color_primary_100,
                        style = AppTheme.typography.accentSmall
                    )
                    HorizontalDivider(
                        color = AppTheme.colors.color_system_primary_60,
                        thickness = 1.dp
                    )
                }
            }
            screenItems.forEach { item ->
                ProfileItem(
                    iconRes = item.icon,
                    iconDescription = item.iconDescription,
                    itemLabel = item.text.let {
                        // A non-zero text is read as a string resource id. Zero means the item
                        // carries literal text in textValue, e.g. text = 0 shows textValue as is.
                        if (item.text != 0) stringResource(item.text) else item.textValue
                    },
                    onclick = item.action,
                    isSelected = item.isSelected
                )
            }
        }
    }
}
