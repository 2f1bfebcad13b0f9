/*
 * Lock flag for a step, with an integer scale defaulting to 100.
 */
package com.welleto.presentation.common.states

data class StepLockInfo(
    val isLocked: Boolean = false,
    val scale: Int = 100
)
