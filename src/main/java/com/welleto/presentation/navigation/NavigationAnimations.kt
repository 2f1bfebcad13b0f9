/*
 * Shared 300 ms navigation transitions: a horizontal slide pair and a fade pair, defined once as
 * top-level values.
 */
package com.welleto.presentation.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

/**
 * Starts one full width to the right and slides to offset zero.
 */
val slideInAnim: EnterTransition = slideInHorizontally(animationSpec = tween(300)) { fullWidth -> fullWidth }
/**
 * Negating the width sends the leaving screen one full width left.
 */
val slideOutAnim: ExitTransition = slideOutHorizontally(animationSpec = tween(300)) { fullWidth -> -fullWidth }
val fadeInAnim: EnterTransition = fadeIn(animationSpec = tween(300))
val fadeOutAnim: ExitTransition = fadeOut(animationSpec = tween(300))
