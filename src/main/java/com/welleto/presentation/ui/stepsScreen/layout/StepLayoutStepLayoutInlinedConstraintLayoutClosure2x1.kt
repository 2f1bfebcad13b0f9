/*
 * Places children that have already been measured by handing the placement scope, the measurables
 * and their placeables to Measurer2.performLayout. It holds no state of its own and performs no
 * other work.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

/**
 * Placement callback used by Measurer2 to position measured children.
 */
internal class StepLayoutStepLayoutInlinedConstraintLayoutClosure2x1(
    private val measurer: Measurer2,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.performLayout(placementScope, measurables, placeableMap)
    }
}
