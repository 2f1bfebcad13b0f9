package com.welleto.presentation.ui.introductionStepScreen

import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.drawscope.DrawScope

/** The introduction's overlay gradient, drawn behind its content. */
internal fun introductionStepDrawBody(gradient: LinearGradient, scope: DrawScope) = scope.drawRect(gradient)
