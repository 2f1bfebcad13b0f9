/*
 * Shows permission prompts as themed modal dialogs. PermissionsPopup picks the title, body and
 * confirm label by whether the user is registered. It logs one analytics event when the popup
 * opens and another on confirm, then navigates to the request-permissions or login destination.
 * Popup wraps a card in a Dialog and passes its texts and callbacks to PopupContent. The
 * two-button overload only renames its parameters and delegates.
 */
package com.welleto.presentation.common.components

import android.os.Bundle
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.welleto.R
import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.data.network.models.enums.AnalyticsParams
import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.util.logEvent

/**
 * Registered users are pointed toward requesting assistance, and guests are asked to join. Cancel
 * and outside dismissal both just call onDismiss and log nothing.
 */
@Composable
fun PermissionsPopup(
    onDismiss: () -> Unit,
    isUserRegistered: Boolean,
    permission: EUserPermission,
) {

    val context = LocalContext.current
    val controller = LocalNavController.current

    // All three texts branch on the same flag, so the title, body and confirm label always match
    // one audience.
    val title = if (isUserRegistered) {
        R.string.alert_child_title
    } else {
        R.string.alert_guest_title
    }

    val text = if (isUserRegistered) {
        R.string.alert_child_text
    } else {
        R.string.alert_guest_text
    }

    val actionButton = if (isUserRegistered) {
        R.string.alert_child_action
    } else {
        R.string.alert_guest_action
    }

    // The Unit key runs this once each time the popup enters composition, not on every
    // recomposition. If isUserRegistered or permission changes while the popup is shown, the open
    // event is not logged again.
    LaunchedEffect(Unit) {
        val bundle = Bundle()
        val event = if (isUserRegistered) {
            AnalyticsConstants.request_assistance_popup_open
        } else {
            AnalyticsConstants.join_us_popup_open
        }
        // The permission's value goes under the same permission key used by the confirm event
        // below.
        bundle.putString(AnalyticsParams.permission.value, permission.value)
        context.logEvent(event.value, bundle)
    }

    Popup(
        description = text,
        actionButtonText = R.string.general_alert_cancel_button,
        onActionButtonClick = onDismiss,
        onDismissRequest = onDismiss,
        title = title,
        confirmationButtonText = actionButton,
        onConfirmationButtonClick = {
            onDismiss.invoke()

            val bundle = Bundle()
            val event = if (isUserRegistered) {
                AnalyticsConstants.request_assistsance_popup_submit
            } else {
                AnalyticsConstants.join_us_popup_start
            }
            bundle.putString(AnalyticsParams.permission.value, permission.value)
            context.logEvent(event.value, bundle)

            if (isUserRegistered) {
                // onDismiss has already run at this point, so the dialog is asked to close before
                // navigation starts.
                controller.navigate(NavItem.RequestPermissions)
            } else {
                controller.navigate(NavItem.Login)
            }
        }
    )
}

/**
 * A back press or outside tap calls onDismissRequest under the default DialogProperties. The
 * nullable title and confirm arguments are passed unchanged to PopupContent, which decides how to
 * render them when they are null.
 */
@Composable
fun Popup(
    description: Int,
    actionButtonText: Int,
    onActionButtonClick: () -> Unit,
    onDismissRequest: () -> Unit,
    title: Int? = null,
    confirmationButtonText: Int? = null,
    onConfirmationButtonClick: (() -> Unit)? = null
) {
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties()) {
        // The height follows the content and the width is capped at 390 dp. The disabled colours
        // repeat the enabled ones, so the card looks the same in either state.
        Card(
            modifier = Modifier
                .wrapContentHeight()
                .widthIn( max = 390.dp),
            shape = RoundedCornerShape(32.dp),
            colors = CardColors(
                containerColor = AppTheme.colors.color_system_primary_contrast_100,
                contentColor = AppTheme.colors.color_text_accent_100,
                disabledContainerColor = AppTheme.colors.color_system_primary_contrast_100,
                disabledContentColor = AppTheme.colors.color_text_accent_100
            )
        ) {
            PopupContent(
                title = title,
                description = description,
                confirmationButtonText = confirmationButtonText,
                onConfirmationButtonClick = onConfirmationButtonClick,
                actionButtonText = actionButtonText,
                onActionButtonClick = onActionButtonClick
            ).run { invoke() } // PopupContent holds the content; invoking it draws it in the card's column
        }
    }
}

/** Two-button form: the first button cancels, the second confirms. */
@Composable
fun Popup(
    text: Int,
    buttonText1: Int,
    onDismissRequest: () -> Unit,
    onCancelRequest: () -> Unit,
    alertText1: Int,
    buttonText2: Int,
    onConfirmRequest: () -> Unit,
) = Popup(
    description = text,
    actionButtonText = buttonText1,
    onActionButtonClick = onCancelRequest,
    onDismissRequest = onDismissRequest,
    title = alertText1,
    confirmationButtonText = buttonText2,
    onConfirmationButtonClick = onConfirmRequest,
)
