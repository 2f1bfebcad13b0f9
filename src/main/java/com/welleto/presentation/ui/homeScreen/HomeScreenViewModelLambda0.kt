/*
 * Wraps a HomeScreenViewModel into a no-argument callback. methodId 0 calls the target reached
 * through HomeScreenViewModel's name, and any other value calls the one imported from components.
 */
package com.welleto.presentation.ui.homeScreen

import com.welleto.presentation.ui.homeScreen.components.lambdag8Taqp8b_9Ma5tJ2P61gWcMhVBA

// Dispatches to the view model lambda selected by methodId.
class HomeScreenViewModelLambda0(val viewModel: HomeScreenViewModel, val methodId: Int) : () -> Any? {
    override fun invoke(): Any? = when (methodId) {
        0 -> HomeScreenViewModel.lambdaCq1n2qJK4AXgFxOkzsXIFGiM9sc(viewModel)
        else -> lambdag8Taqp8b_9Ma5tJ2P61gWcMhVBA(viewModel)
    }
}
