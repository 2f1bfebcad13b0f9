package com.welleto.presentation.ui.stepsScreen.layout

import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel

// One class serves several lambdas; classId selects which body runs.
class StepLayoutLambda0(val viewModel: StepsScreenViewModel, val classId:Int) : Function0<Any?> {
    public override fun invoke(): Any? =
        when(classId) {
     0 -> stepLayoutOnStepsEvent(viewModel)
     1 -> stepLayoutContentOnStepsEvent(viewModel)
     else -> stepLayoutOnStepsUpdate(viewModel)
}
}
