package com.welleto.presentation.ui.regularGuideListScreen

internal class RegularGuideListScreenRegularGuideListScreenClosure4x1(
    private val viewModel: RegularGuideListScreenViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.refreshPage()
    }
}
