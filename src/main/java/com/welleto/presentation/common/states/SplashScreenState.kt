/*
 * Splash state whose token and first-launch flag stay null until set.
 */
package com.welleto.presentation.common.states

data class SplashScreenState (
    val token: String? = null,
    val isFirstLaunch: Boolean? = null,
    val showAlert: Boolean = false,
    val alertMsg: Int = 0
)
