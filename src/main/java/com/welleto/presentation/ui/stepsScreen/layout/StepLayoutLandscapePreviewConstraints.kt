/*
 * Constrains the landscape preview to a column 184 dp wide that spans the parent's full height.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class StepLayoutLandscapePreviewConstraints(
    private val stepPagination: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            // Its end is pinned to the start of the step pagination, so the preview sits directly
            // before it and moves with it.
            end.linkTo(stepPagination.start)
            bottom.linkTo(parent.bottom)
            width = Dimension.value(184.dp)
            height = Dimension.fillToConstraints
        }
    }
}
