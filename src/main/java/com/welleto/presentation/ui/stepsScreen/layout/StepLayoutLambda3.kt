package com.welleto.presentation.ui.stepsScreen.layout

import com.welleto.presentation.common.viewmodels.TooltipViewModel

// One class serves several lambdas; classId selects which body runs.
class StepLayoutLambda3(val tooltipViewModel: TooltipViewModel, val classId:Int) : Function0<Any?> {
    public override fun invoke(): Any? =
        when(classId) {
     0 -> stepLayoutOnTooltip(tooltipViewModel)
     else -> expandedStepViewOnTooltip(tooltipViewModel)
}
}
