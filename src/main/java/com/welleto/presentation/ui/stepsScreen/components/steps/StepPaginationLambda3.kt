package com.welleto.presentation.ui.stepsScreen.components.steps

import androidx.navigation.NavHostController

class StepPaginationLambda3(
    private val switching_field: Int,
    private val target: Any
) : () -> Unit {

    // switching_field decides whether target is a callback or a nav controller
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (switching_field) {
            0 -> (target as () -> Unit).invoke()
            else -> (target as NavHostController).popBackStack()
        }
    }
}
