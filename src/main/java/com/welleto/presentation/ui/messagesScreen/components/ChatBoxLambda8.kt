/*
 * Forwards a Boolean result, together with the stored launcher and state, to one of three
 * permission-result handlers selected by kind.
 */
package com.welleto.presentation.ui.messagesScreen.components

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import com.welleto.presentation.ui.stepsScreen.components.steps.onFinishingCameraPermissionResult

// Boolean callback pairing a launcher with a state; kind selects the handler.
class ChatBoxLambda8(
    val launcher: ManagedActivityResultLauncher<*, *>,
    val state: MutableState<*>,
    val kind: Int
) : (Boolean) -> Unit {

    /**
     * Swaps parameter order and fixes kind to 1, always routing to the menu handler.
     */
    constructor(
        state: MutableState<*>,
        launcher: ManagedActivityResultLauncher<*, *>
    ) : this(launcher, state, 1)

    override fun invoke(result: Boolean) {
        // Kinds other than 0 and 1 fall to the handler imported from the steps screen.
        when (kind) {
            0 -> onCameraPermissionResult(launcher, state, result)
            1 -> onCameraPermissionResultFromMenu(launcher, state, result)
            else -> onFinishingCameraPermissionResult(launcher, state, result)
        }
    }
}
