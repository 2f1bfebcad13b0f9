/*
 * Four false-by-default flags: question asking availability and hiding step logos or descriptions.
 */
package com.welleto.presentation.common.states

data class AppConfigurationState(
    val askAQuestionAvailable: Boolean = false,
    val hideIntroductionStepLogo: Boolean = false,
    val hideFinishingStepLogo: Boolean = false,
    val hideStepDescription: Boolean = false,
)
