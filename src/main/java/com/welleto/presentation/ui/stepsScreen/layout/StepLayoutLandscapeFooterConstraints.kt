/*
 * Places the landscape footer at the parent's end, wrapping its width and filling the height
 * between top and bottom margins.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class StepLayoutLandscapeFooterConstraints(
    private val isTablet: Boolean
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Tablets get 132 dp at top and bottom, phones 24 dp; in an 800 dp tall parent a
            // tablet footer is 800 − 264 = 536 dp.
            top.linkTo(parent.top, margin = if (isTablet) 132.dp else 24.dp)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom, margin = if (isTablet) 132.dp else 24.dp)
            width = Dimension.wrapContent
            height = Dimension.fillToConstraints
        }
    }
}
