/*
 * Wraps a ProfileScreenViewModel and a classId as a no-argument function, so that one class can
 * stand for several different screen or view-model actions.
 */
package com.welleto.presentation.ui.profileScreen

class ProfileScreenLambda3(
    val viewModel: ProfileScreenViewModel,
    val classId: Int,
) : Function0<Any?> {
    // classId picks which of the shared lambda bodies runs
    override fun invoke(): Any? {
        return when (classId) {
            0 -> screenAction0(viewModel)
            1 -> screenAction1(viewModel)
            2 -> screenAction2(viewModel)
            3 -> screenAction3(viewModel)
            4 -> screenAction4(viewModel)
            // From id 5 upward the body is a method on the view model itself, and any id above 11
            // or below 0 falls through to modelAction12.
            5 -> viewModel.modelAction5()
            6 -> viewModel.modelAction6()
            7 -> viewModel.modelAction7()
            8 -> viewModel.modelAction8()
            9 -> viewModel.modelAction9()
            10 -> viewModel.modelAction10()
            11 -> viewModel.modelAction11()
            else -> viewModel.modelAction12()
        }
    }
}
