/*
 * Immutable screen state whose url and assistance flag stay null until a value is known.
 */
package com.welleto.presentation.common.states

data class PermissionsScreenState(
    val url: String? = null,
    val isRequestAssistanceAvailable: Boolean? = null,
    val showAlert: Boolean = false
)
