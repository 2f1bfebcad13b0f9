package com.welleto.presentation.ui.creativeGalleryScreen

import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.drawscope.DrawScope

/** The creative cover's overlay gradient, drawn behind its content. */
internal fun creativeGuideDrawBody(gradient: LinearGradient, scope: DrawScope) = scope.drawRect(gradient)
