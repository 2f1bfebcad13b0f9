/*
 * Adapts one of three gradient draw routines to a DrawScope callback, so one class can serve the
 * end guide, creative gallery and introduction step screens with the gradient it was built with.
 */
package com.welleto.presentation.ui.endGuideScreen

import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.drawscope.DrawScope

import com.welleto.presentation.ui.creativeGalleryScreen.creativeGuideDrawBody
import com.welleto.presentation.ui.introductionStepScreen.introductionStepDrawBody

// Shared draw callback; classId selects which screen's gradient drawing runs.
class EndGuideLambda0(
    private val gradient: LinearGradient,
    private val classId: Int,
) : Function1<DrawScope, Any?> {
    override fun invoke(p1: DrawScope): Any? {
        // Any classId other than 0 or 1 falls to the introduction step drawing, so both 2 and -1
        // draw that body.
        return when (this.classId) {
            0 -> endGuideDrawBody(gradient, p1)
            1 -> creativeGuideDrawBody(gradient, p1)
            else -> introductionStepDrawBody(gradient, p1)
        }
    }
}
