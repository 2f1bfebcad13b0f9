/*
 * Builds one SettingsData from each preferences snapshot and passes it to the wrapped collector.
 * Each missing key falls back to a default, so an empty store still yields a complete object;
 * JSON-backed fields stay raw strings.
 */
package com.welleto.data.pref

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class is used to map the [Preferences] to a [SettingsData] object.
 */
class SettingsFlowCollector<T>(private val collector: FlowCollector<SettingsData>) :
    FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The cast throws ClassCastException unless the upstream emits MutablePreferences.
        val preferences = value as MutablePreferences

        val lang = preferences[DataStoreManager.LANG] ?: "eng"
        val username = preferences[DataStoreManager.USERNAME] ?: ""
        val userId = preferences[DataStoreManager.USER_ID] ?: ""
        val notificationDeviceId = preferences[DataStoreManager.NOTIFICATION_DEVICE_ID] ?: ""

        // An absent flag counts as a first launch.
        val isFirstLaunch = preferences[DataStoreManager.IS_FIRST_LAUNCH] ?: true

        // Defaults are serialized so the field holds JSON even when the key is absent.
        val authInfo =
            preferences[DataStoreManager.AUTH_INFO] ?: Gson().toJson(AuthInfo())

        val appConfig =
            preferences[DataStoreManager.APP_CONFIG] ?: Gson().toJson(AppConfig())

        // Empty object and array literals match the map and list shapes written by
        // AccessedGuidesEdit and FavoriteGuidesEdit.
        val accessedGuides =
            preferences[DataStoreManager.ACCESSED_GUIDES] ?: "{}"

        val favoriteGuides =
            preferences[DataStoreManager.FAVORITE_GUIDES] ?: "[]"

        val collection =
            preferences[DataStoreManager.COLLECTION] ?: emptySet()

        val settingsData = SettingsData(
            lang = lang,
            username = username,
            userId = userId,
            notificationDeviceId = notificationDeviceId,
            isFirstLaunch = isFirstLaunch,
            authInfo = authInfo,
            appConfig = appConfig,
            accessedGuides = accessedGuides,
            favoriteGuides = favoriteGuides,
            collection = collection
        )
        collector.emit(settingsData)
    }
}
