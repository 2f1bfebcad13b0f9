/*
 * Merges a partial app configuration into the JSON-encoded AppConfig kept under APP_CONFIG during
 * a DataStore edit. Each nullable argument is an optional override. The function reads the stored
 * object, builds a new one field by field, and writes the whole object back as one JSON string.
 * Because null means "keep the current value", no field can be set back to null through this call.
 */
package com.welleto.data.pref

import androidx.datastore.preferences.core.MutablePreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welleto.data.network.models.enums.EGalleryItemSize

internal suspend fun MutablePreferences.updateAppConfig(
    personalGalleryItemSize: EGalleryItemSize?,
    communityGalleryItemSize: EGalleryItemSize?,
    languages: Map<String, String>?,
    userProfileUrl: String?,
    privacyPolicyUrl: String?,
    termsAndConditionsUrl: String?,
    requestParentAssistanceUrl: String?,
    isRequestParentAssistanceAvailable: Boolean?,
    userProjectShareUrl: String?,
    isCommentingBanned: Boolean?,
    recommendedUpdateLastShowInterval: Long?,
    hasSeenSafetyReminder: Boolean?,
    isFreezeEnabled:Boolean?,
    isInspirationEnabled:Boolean?,
    contactUsAvailable:Boolean?
) {
    // A missing key gives a null string, which Gson decodes to null, so the first call starts from
    // a default AppConfig().
    val currentConfig = Gson().fromJson<AppConfig>(
        this[DataStoreManager.APP_CONFIG],
        object : TypeToken<AppConfig>() {}.type
    ) ?: AppConfig()
    // For example, a call that sets only privacyPolicyUrl replaces that URL and copies the other
    // fourteen fields unchanged from currentConfig.
    val newConfig = AppConfig(
        personalGalleryItemSize = personalGalleryItemSize
            ?: currentConfig.personalGalleryItemSize,
        communityGalleryItemSize = communityGalleryItemSize
            ?: currentConfig.communityGalleryItemSize,
        languages = languages ?: currentConfig.languages,
        userProfileUrl = userProfileUrl ?: currentConfig.userProfileUrl,
        privacyPolicyUrl = privacyPolicyUrl ?: currentConfig.privacyPolicyUrl,
        termsAndConditionsUrl = termsAndConditionsUrl ?: currentConfig.termsAndConditionsUrl,
        requestParentAssistanceUrl = requestParentAssistanceUrl
            ?: currentConfig.requestParentAssistanceUrl,
        isRequestParentAssistanceAvailable = isRequestParentAssistanceAvailable
            ?: currentConfig.isRequestParentAssistanceAvailable,
        userProjectShareUrl = userProjectShareUrl ?: currentConfig.userProjectShareUrl,
        isCommentingBanned = isCommentingBanned ?: currentConfig.isCommentingBanned,
        recommendedUpdateLastShowInterval = recommendedUpdateLastShowInterval
            ?: currentConfig.recommendedUpdateLastShowInterval,
        hasSeenSafetyReminder = hasSeenSafetyReminder ?: currentConfig.hasSeenSafetyReminder,
        isFreezeEnabled = isFreezeEnabled ?: currentConfig.isFreezeEnabled,
        isInspirationEnabled = isInspirationEnabled ?: currentConfig.isInspirationEnabled,
        contactUsAvailable = contactUsAvailable ?: currentConfig.contactUsAvailable
    )
    // The full object is serialised again, so fields not passed in this call are kept in the
    // stored value.
    this[DataStoreManager.APP_CONFIG] = Gson().toJson(newConfig)
}
