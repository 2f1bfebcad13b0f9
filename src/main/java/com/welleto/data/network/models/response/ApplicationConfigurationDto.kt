/*
 * Holds the app-wide settings read from a network response: feature switches, legal page URLs, a
 * language map, layout choices for navigation titles and gallery item sizes, and links for parent
 * assistance, external registration and project sharing. It implements java.io.Serializable so
 * Java serialization can carry an instance.
 */
package com.welleto.data.network.models.response

import com.welleto.data.network.models.enums.EGalleryItemSize
import com.welleto.data.network.models.enums.TitleTextAlignType
import java.io.Serializable

/**
 * Only navigationItemInnerPadding and three of the URLs are nullable; every other property is
 * non-null, so readers need no null checks for them.
 */
data class ApplicationConfigurationDto(
    val pushNotificationsAvailable: Boolean,
    val askAQuestionAvailable: Boolean,
    val contactUsAvailable: Boolean,
    val termsAndConditionsUrl: String,
    val privacyPolicyUrl: String,
    val languages: Map<String, String>,
    val navigationTitleTextAlignType: TitleTextAlignType,
    val navigationItemInnerPadding: Int?,
    val hideIntroductionStepLogo: Boolean,
    val hideFinishingStepLogo: Boolean,
    val personalGalleryItemSize: EGalleryItemSize,
    val communityGalleryItemSize: EGalleryItemSize,
    val hideStepDescription: Boolean,
    val requestParentAssistanceUrl: String?,
    val isExternalRegistration: Boolean,
    val externalRegistrationUrl: String?,
    val isRequestParentAssistanceAvailable: Boolean,
    val userProjectShareUrl: String?,
    val isInspirationEnabled: Boolean,
    val isFreezeEnabled: Boolean,
) : Serializable
