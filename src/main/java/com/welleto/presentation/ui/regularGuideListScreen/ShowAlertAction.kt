/*
 * A no-argument callback that sets the screen's alert flag to true each time it is called.
 */
package com.welleto.presentation.ui.regularGuideListScreen

internal class ShowAlertAction(
    private val viewModel: RegularGuideListScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.updateShowAlert(true)
    }
}
