/*
 * Builds a callback that sets the given Boolean state to true.
 */
package com.welleto.presentation.ui.stepsScreen

import androidx.compose.runtime.MutableState

private val StepsScreenLambda = { state: MutableState<Boolean> ->
    {
        state.value = true
    }
}
