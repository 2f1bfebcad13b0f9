/*
 * Pins the portrait footer to the parent's bottom, as tall as its content and stretched between
 * equal side margins.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class StepLayoutPortraitFooterConstraints(
    private val isTablet: Boolean
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // Tablets get 132 dp on each side and phones 24 dp, so on a phone 411 dp wide the
            // footer is 363 dp wide.
            start.linkTo(parent.start, margin = if (isTablet) 132.dp else 24.dp)
            end.linkTo(parent.end, margin = if (isTablet) 132.dp else 24.dp)
            bottom.linkTo(parent.bottom)
            width = Dimension.fillToConstraints
            height = Dimension.wrapContent
        }
    }
}
