/*
 * Holds a read-only snapshot of user preferences, with defaults such as the "eng" language and
 * isFirstLaunch set to true.
 */
package com.welleto.data.pref

data class SettingsData(
    val lang: String = "eng",
    val username: String = "",
    val userId: String = "",
    val notificationDeviceId: String = "",
    val isFirstLaunch: Boolean = true,
    val authInfo: String = "",
    val appConfig: String = "",
    val accessedGuides: String = "",
    val favoriteGuides: String = "",
    val collection: Set<String> = setOf()
)
