/*
 * Holds app-wide settings as one immutable value: gallery item sizes, language map, link URLs and
 * feature flags. Every field has a default, so AppConfig() yields small galleries and every flag
 * off.
 */
package com.welleto.data.pref

import com.welleto.data.network.models.enums.EGalleryItemSize

/**
 * Several nullable URL fields default to an empty string rather than null, so code reading them
 * may meet either; languages and recommendedUpdateLastShowInterval default to null.
 */
data class AppConfig(
    val personalGalleryItemSize: EGalleryItemSize = EGalleryItemSize.small,
    val communityGalleryItemSize: EGalleryItemSize = EGalleryItemSize.small,
    val languages: Map<String, String>? = null,
    val userProfileUrl: String = "",
    val privacyPolicyUrl: String? = "",
    val termsAndConditionsUrl: String? = "",
    val requestParentAssistanceUrl: String? = "",
    val isRequestParentAssistanceAvailable: Boolean = false,
    val userProjectShareUrl: String? = "",
    val isCommentingBanned: Boolean = false,
    val recommendedUpdateLastShowInterval: Long? = null,
    val hasSeenSafetyReminder: Boolean = false,
    val isFreezeEnabled: Boolean = false,
    val isInspirationEnabled: Boolean = false,
    val contactUsAvailable : Boolean = false
)
