package com.welleto.presentation.ui.endGuideScreen

import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.navigation.NavHostController
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel

// The end-of-guide screen's shared lambda bodies, in the forms EndGuideLambda0/1 call.

/** The overlay gradient drawn behind the screen's content. */
internal fun endGuideDrawBody(gradient: LinearGradient, scope: DrawScope) = scope.drawRect(gradient)

/** Closing the upload popup: the photo and the popup flag are cleared and the finishing step shows again. */
internal fun endGuideLoadBody(controller: NavHostController, model: GuideInfoViewModel) {
    model.updateImage(null)
    model.updateShowLessonUploadPopup(false)
    controller.popBackStack()
}

/** The later link: back to the screen the guide was opened from, which stays on the stack. */
internal fun endGuideRetryBody(controller: NavHostController, model: GuideInfoViewModel) =
    controller.popBackStack(model.getSrcScreen(), false)
