/*
 * Lays the landscape pager over the full parent height, from the parent's start to the
 * pagination's start, so the pager ends where the pagination begins and takes the remaining width.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class StepLayoutLandscapePagerConstraints(
    private val stepPagination: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(stepPagination.start)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
