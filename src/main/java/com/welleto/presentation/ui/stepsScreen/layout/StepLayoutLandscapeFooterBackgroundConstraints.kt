/*
 * Stretches the landscape footer background from the parent's top, end and bottom to a start edge
 * that depends on the overview.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import androidx.compose.runtime.State
import com.welleto.presentation.common.states.StepsState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class StepLayoutLandscapeFooterBackgroundConstraints(
    private val preview: ConstrainedLayoutReference,
    private val stepPagination: ConstrainedLayoutReference,
    private val stepsStateDelegate: State<StepsState>
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            // The flag is read each time the constraints run: with the overview expanded the
            // background starts at the preview, otherwise at the pagination.
            start.linkTo(
                if (stepsStateDelegate.value.isPreviewExpanded) preview.start
                else stepPagination.start
            )
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            // Both sizes fill the space between the links.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
