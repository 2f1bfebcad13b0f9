package com.welleto.presentation.common.components

import androidx.compose.runtime.Composable

/** One-button form: a message and the button that closes it. */
@Composable
fun Popup(message: Int, confirmButtonText: Int, onConfirmClick: () -> Unit, onDismissRequest: () -> Unit) = Popup(
    description = message,
    actionButtonText = confirmButtonText,
    onActionButtonClick = onConfirmClick,
    onDismissRequest = onDismissRequest,
)

/** Titled form with a negative action that cancels and a positive one that confirms. */
@Composable
fun Popup(
    title: Int,
    description: Int,
    positiveActionText: Int,
    negativeActionText: Int,
    onDismissRequest: () -> Unit,
    onPositiveActionClicked: () -> Unit,
    onNegativeActionClicked: () -> Unit,
) = Popup(
    description = description,
    actionButtonText = negativeActionText,
    onActionButtonClick = onNegativeActionClicked,
    onDismissRequest = onDismissRequest,
    title = title,
    confirmationButtonText = positiveActionText,
    onConfirmationButtonClick = onPositiveActionClicked,
)
