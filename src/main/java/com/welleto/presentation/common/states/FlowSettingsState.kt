/*
 * Immutable holder of a nullable flag and URL, both null by default.
 */
package com.welleto.presentation.common.states

data class FlowSettingsState(
    val isExternalRegistration: Boolean? = null,
    val externalRegistrationUrl: String? = null
)
