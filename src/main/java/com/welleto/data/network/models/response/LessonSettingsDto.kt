/*
 * Groups optional display settings for a lesson: the info color mode, step font text and shadow,
 * and flags for expanding the first step and hiding logos, guidelines or descriptions.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class LessonSettingsDto(
    val infoColorMode: Int?,
    val stepsFontText: String?,
    val stepsFontShadow: Boolean?,
    val showSectionName: Boolean?,
    val hideChallengeGuidelines: Boolean?,
    val hideIntroductionStepLogo: Boolean?,
    val hideFinishingStepLogo: Boolean?,
    val openFirstStepInExpandedMode: Boolean?,
    val hideStepDescription: Boolean?,
) : Serializable
