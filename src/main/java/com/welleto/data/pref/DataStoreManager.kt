package com.welleto.data.pref

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welleto.data.network.models.enums.EGalleryItemSize
import com.welleto.di.getDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * DataStoreManager is a class responsible for managing key-value pairs of user preference settings
 * using DataStore. It provides functions for updating and retrieving specific preference values.
 *
 * @param context The context used to access the DataStore.
 */
class DataStoreManager(private val context: Context) {
    
    /**
     * All keys share the one preferences store returned by context.getDataStore(). Changing a
     * key's string name leaves previously saved values unread.
     */
    companion object {
        /** Key for storing the user's preferred language preference */
        internal val LANG = stringPreferencesKey("language")

        /** Key for storing the username*/
        internal val USERNAME = stringPreferencesKey("username")

        /**
         * Key for storing the user ID, written by updateUserId.
         */
        internal val USER_ID = stringPreferencesKey("userId")

        /** Key for storing the notification device ID */
        internal val NOTIFICATION_DEVICE_ID = stringPreferencesKey("notification_deviceId")

        /**  Key for storing the is first launch flag */
        internal val IS_FIRST_LAUNCH = booleanPreferencesKey("is_first_launch")

        /** Key for storing the user's authentication information */
        internal val AUTH_INFO = stringPreferencesKey("auth_info")

        /**  Key for storing the app config */
        internal val APP_CONFIG = stringPreferencesKey("app_config")

        /**  Key for storing the accessed guides */
        internal val ACCESSED_GUIDES = stringPreferencesKey("accessed_guides")

        /**  Key for storing the favorite guides */
        internal val FAVORITE_GUIDES = stringPreferencesKey("favorite_guides")

        /**  Key for storing the collection of guides */
        internal val COLLECTION = stringSetPreferencesKey("collection")
    }

    /**
     * Update the is first launch flag.
     */
    suspend fun updateIsFirstLaunch(isFirstLaunch: Boolean) {
        // Each edit is an atomic read-modify-write on the store, and it suspends until the change
        // is persisted.
        context.getDataStore().edit(updateIsFirstLaunchEdit(isFirstLaunch))
    }

    /**
     * Get the user's settings as a flow.
     */
    val settings: Flow<SettingsData>
        get() = context.getDataStore().data.settingsMapFlow()

    /**
     * Set the user's username.
     *
     * @param username The username to be set.
     */
    suspend fun updateUsername(username: String) {
        context.getDataStore().edit(updateUsernameEdit(username))
    }

    suspend fun updateNotificationDeviceId(deviceId: String) {
        context.getDataStore().edit(updateNotificationDeviceIdEdit(deviceId))
    }

    /**
     * Removes the key instead of writing a blank value, so later reads see no device ID at all.
     */
    suspend fun clearNotificationDeviceId() {
        context.getDataStore().edit {
            it.remove(NOTIFICATION_DEVICE_ID)
        }
    }

    suspend fun updateUserId(userId: String) {
        context.getDataStore().edit(updateUserIdEdit(userId))
    }

    /**
     * Update the user's authentication info.
     *
     * @param token The authentication token.
     * @param expire The lifetime of the token, in seconds.
     * @param refreshToken The refresh token.
     */
    suspend fun updateAuthInfo(
        token: String? = null,
        expire: Long? = null,
        refreshToken: String? = null,
        isUserRegistered: Boolean? = null,
        isExternalRegistration: Boolean? = null,
        externalRegistrationUrl: String? = null,
        permissions: List<String>? = null,
    ) {
        context.getDataStore().edit(
            updateAuthInfoEdit(
                token,
                expire,
                refreshToken,
                isUserRegistered,
                isExternalRegistration,
                externalRegistrationUrl,
                permissions
            )
        )
    }

    /**
     * Clear all stored preferences, keeping only whether the inspiration content is enabled.
     */
    suspend fun clearAuthInfo() {
        // The block edits a copy that is committed only when it returns, so appConfig.first()
        // still reads the stored value from before the clear. Every other key is dropped,
        // including language, username, user ID, device ID, guides and collection. Of the app
        // config, only isInspirationEnabled is carried over, and all its other fields fall back to
        // AppConfig defaults.
        context.getDataStore().edit {
            it.clear()
            it[APP_CONFIG] = Gson().toJson(
                AppConfig(isInspirationEnabled = appConfig.first().isInspirationEnabled)
            )
        }
    }

    /**
     * Get the user's authentication info as a flow.
     */
    val authInfo: Flow<AuthInfo>
        get() = context.getDataStore().data.authInfoMapFlow()

    /** The callers' function form of [authInfo]. */
    @JvmName("authInfoFlow")
    fun getAuthInfo(): Flow<AuthInfo> = authInfo

    /** The callers' function form of [settings]. */
    @JvmName("settingsFlow")
    fun getSettings(): Flow<SettingsData> = settings

    /** The favourite guides of [settings]: a JSON list of lesson definition ids. */
    fun getFavoriteGuides(): Flow<String> = settings.map { it.favoriteGuides }

    /**
     * Change the user's preferred language.
     *
     * @param language The language code to be set.
     */
    suspend fun changeLanguage(language: String) {
        // This key is separate from the appLanguage field inside the app config, and clearAuthInfo
        // wipes it.
        context.getDataStore().edit {
            it[LANG] = language
        }
    }

    /**
     * Clear the user's access for the guide identified by the lessonId.
     *
     * @param lessonId The lessonId to be cleared access for.
     */
    suspend fun clearAccessedGuide(lessonId: String) {
        // The read, filter and write run inside one edit transaction, so a concurrent update to
        // ACCESSED_GUIDES cannot be lost between them.
        context.getDataStore().edit { preferences ->
            // Get the current map or create a new one
            val currentMap: Map<String, Int> =
                preferences[ACCESSED_GUIDES]?.let {
                    // The value is a JSON object mapping lessonId to an Int. A missing value is
                    // treated as an empty map.
                    Gson().fromJson(
                        it,
                        object : TypeToken<Map<String, Int>>() {}.type
                    )
                } ?: emptyMap()

            // Remove the lessonId from the map
            val newMap = currentMap.filterKeys { it != lessonId }

            // For example, {"a":2,"b":1} with lessonId "a" is stored as {"b":1}. An unknown
            // lessonId rewrites the same map, and with nothing stored the result is "{}".
            preferences[ACCESSED_GUIDES] = Gson().toJson(newMap)
        }
    }

    /**
     * Update the user's access to the guide identified by the lessonId.
     *
     * @param accessedGuide The user access to be updated.
     */
    suspend fun updateAccessedGuides(accessedGuide: Pair<String, Int>) {
        context.getDataStore().edit(updateAccessedGuidesEdit(accessedGuide))
    }

    /**
     * Get the current app configuration.
     */
    val appConfig: Flow<AppConfig>
        get() {
            // When APP_CONFIG has never been written, Gson gets a null string and returns null, so
            // collectors receive a default AppConfig instead of null. Each emission builds a fresh
            // object from the stored JSON.
            return context.getDataStore().data.map { preferences ->
                val typeToken = object : TypeToken<AppConfig>() {}.type
                
                // Deserialize the preferences to AppConfig or return a default AppConfig if not found
                Gson().fromJson<AppConfig>(preferences[APP_CONFIG], typeToken) ?: AppConfig()
            }
        }

    /**
     * Update the app configuration: each null argument keeps the stored value.
     */
    suspend fun updateAppConfig(
        personalGalleryItemSize: EGalleryItemSize? = null,
        communityGalleryItemSize: EGalleryItemSize? = null,
        languages: Map<String, String>? = null,
        userProfileUrl: String? = null,
        privacyPolicyUrl: String? = null,
        termsAndConditionsUrl: String? = null,
        requestParentAssistanceUrl: String? = null,
        isRequestParentAssistanceAvailable: Boolean? = null,
        userProjectShareUrl: String? = null,
        isCommentingBanned: Boolean? = null,
        recommendedUpdateLastShowInterval: Long? = null,
        hasSeenSafetyReminder: Boolean? = null,
        isFreezeEnabled: Boolean? = null,
        isInspirationEnabled: Boolean? = null,
        contactUsAvailable: Boolean? = null,
        ) {
        // All fields share one JSON value under APP_CONFIG, so every update rewrites the whole
        // config inside a single edit.
        context.getDataStore().edit(
            updateAppConfigEdit(
                personalGalleryItemSize,
                communityGalleryItemSize,
                languages,
                userProfileUrl,
                privacyPolicyUrl,
                termsAndConditionsUrl,
                requestParentAssistanceUrl,
                isRequestParentAssistanceAvailable,
                userProjectShareUrl,
                isCommentingBanned,
                recommendedUpdateLastShowInterval,
                hasSeenSafetyReminder,
                isFreezeEnabled,
                isInspirationEnabled,
                contactUsAvailable
            )
        )
    }

    /**
     * Set the user's favorite guides.
     *
     * @param favoriteGuides List of favorite guide IDs.
     */
    suspend fun setFavoriteGuides(favoriteGuides: List<String>) {
        context.getDataStore().edit(setFavoriteGuidesEdit(favoriteGuides))
    }

    /**
     * Update the user's favorite guides.
     *
     * @param guideId The ID of the guide to be updated.
     * @param isFavorite Flag indicating if the guide is marked as favorite.
     */
    suspend fun updateFavoriteGuides(guideId: String, isFavorite: Boolean) {
        // The argument order here is isFavorite then guideId, the reverse of this method's own
        // parameters.
        context.getDataStore().edit(updateFavoriteGuidesEdit(isFavorite, guideId))
    }

    /**
     * Set the user's collection of guides.
     *
     * @param collection The collection of guide IDs.
     */
    suspend fun setCollection(collection: List<String>) {
        context.getDataStore().edit(setCollectionEdit(collection))
    }

    /**
     * Update the user's collection of guides.
     *
     * @param collectionId The ID of the guide collection to be updated.
     * @param selected Flag indicating if the collection is selected.
     */
    suspend fun updateCollection(collectionId: String, selected: Boolean) {
        // The argument order here is selected then collectionId, the reverse of this method's own
        // parameters.
        context.getDataStore().edit(updateCollectionEdit(selected, collectionId))
    }
}
