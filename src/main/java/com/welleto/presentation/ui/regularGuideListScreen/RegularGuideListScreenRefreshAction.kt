/*
 * Wraps the view model's refreshPage as a no-argument lambda, so each call asks it to refresh the
 * page.
 */
package com.welleto.presentation.ui.regularGuideListScreen

internal class RegularGuideListScreenRefreshAction(
    private val viewModel: RegularGuideListScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshPage()
    }
}
