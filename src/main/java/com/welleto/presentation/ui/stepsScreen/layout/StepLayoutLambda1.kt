/*
 * Wraps one captured value as a no-argument function; invoke casts it to the type the body picked
 * by classId needs and calls that body, so a capture of the wrong type throws ClassCastException.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.unit.Density
import androidx.navigation.NavHostController

import com.welleto.presentation.common.viewmodels.GuideInfoViewModel

// One class serves several lambdas; classId selects which body runs.
class StepLayoutLambda1(val classId:Int, val captured: Any?) : Function0<Any?> {
    /**
     * Any classId other than 0, 1 or 2 runs the NavHostController body.
     */
    public override fun invoke(): Any? =
        when(classId) {
     0 -> stepLayoutOnGuideInfo(captured as GuideInfoViewModel)
     1 -> stepPagerContentOnDragState(captured as AnchoredDraggableState<*>)
     2 -> stepPagerContentOnDensity(captured as Density)
     else -> webPageStepOnNavController(captured as NavHostController)
}
}
