/*
 * Holds home screen settings: feature availability flags, navigation title alignment and padding,
 * and whether step logos or descriptions are hidden.
 */
package com.welleto.presentation.common.states

import com.welleto.data.network.models.enums.TitleTextAlignType

/**
 * The defaults give a left-aligned title with inner padding 8, both features off, and nothing
 * hidden.
 */
data class HomeScreenConfigurationState(
    val aaqAvailable: Boolean = false,
    val pushNotificationAvailable: Boolean = false,
    val navigationTitleTextAlignType: TitleTextAlignType = TitleTextAlignType.left,
    val navigationItemInnerPadding: Int = 8,
    val hideIntroductionStepLogo: Boolean = false,
    val hideFinishingStepLogo: Boolean = false,
    val hideStepDescription: Boolean = false,
)
