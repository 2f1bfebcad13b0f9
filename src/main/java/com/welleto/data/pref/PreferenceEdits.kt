package com.welleto.data.pref

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import com.welleto.data.network.models.enums.EGalleryItemSize
import kotlinx.coroutines.flow.Flow

/**
 * The transforms DataStoreManager hands to DataStore's edit(): each runs one of the
 * MutablePreferences updates or *Edit classes of this package.
 */
internal fun updateIsFirstLaunchEdit(isFirstLaunch: Boolean): suspend (MutablePreferences) -> Unit =
    { it.updateIsFirstLaunch(isFirstLaunch) }

internal fun updateUsernameEdit(username: String): suspend (MutablePreferences) -> Unit =
    { it.updateUsername(username) }

internal fun updateNotificationDeviceIdEdit(deviceId: String): suspend (MutablePreferences) -> Unit =
    { it.updateNotificationDeviceId(deviceId) }

internal fun updateUserIdEdit(userId: String): suspend (MutablePreferences) -> Unit =
    { it.updateUserId(userId) }

internal fun updateAuthInfoEdit(
    token: String?,
    expire: Long?,
    refreshToken: String?,
    isUserRegistered: Boolean?,
    isExternalRegistration: Boolean?,
    externalRegistrationUrl: String?,
    permissions: List<String>?
): suspend (MutablePreferences) -> Unit = {
    it.updateAuthInfo(
        token, expire, refreshToken, isUserRegistered, isExternalRegistration, externalRegistrationUrl, permissions
    )
}

internal fun updateAccessedGuidesEdit(accessedGuide: Pair<String, Int>): suspend (MutablePreferences) -> Unit =
    { AccessedGuidesEdit(accessedGuide)(it) }

internal fun updateAppConfigEdit(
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
    isFreezeEnabled: Boolean?,
    isInspirationEnabled: Boolean?,
    contactUsAvailable: Boolean?
): suspend (MutablePreferences) -> Unit = {
    it.updateAppConfig(
        personalGalleryItemSize, communityGalleryItemSize, languages, userProfileUrl, privacyPolicyUrl,
        termsAndConditionsUrl, requestParentAssistanceUrl, isRequestParentAssistanceAvailable, userProjectShareUrl,
        isCommentingBanned, recommendedUpdateLastShowInterval, hasSeenSafetyReminder, isFreezeEnabled,
        isInspirationEnabled, contactUsAvailable
    )
}

internal fun setFavoriteGuidesEdit(favoriteGuides: List<String>): suspend (MutablePreferences) -> Unit =
    { FavoriteGuidesEdit(favoriteGuides)(it) }

internal fun updateFavoriteGuidesEdit(isFavorite: Boolean, guideId: String): suspend (MutablePreferences) -> Unit =
    { it.updateFavoriteGuides(isFavorite, guideId) }

internal fun setCollectionEdit(collection: List<String>): suspend (MutablePreferences) -> Unit =
    { SetCollectionEdit(collection)(it) }

internal fun updateCollectionEdit(selected: Boolean, collectionId: String): suspend (MutablePreferences) -> Unit =
    { it.updateCollection(selected, collectionId) }

internal fun Flow<Preferences>.settingsMapFlow(): Flow<SettingsData> = SettingsFlow(this)

internal fun Flow<Preferences>.authInfoMapFlow(): Flow<AuthInfo> = AuthInfoFlow(this)
