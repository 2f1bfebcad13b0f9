/*
 * Pins the close button's top to the top guideline and its start to the start guideline; nothing
 * else is linked, so it keeps its own size at that corner.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor

internal class StepLayoutCloseButtonConstraints(
    private val topGuideLine: HorizontalAnchor,
    private val startGuideline: VerticalAnchor
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(topGuideLine)
            start.linkTo(startGuideline)
        }
    }
}
