/*
 * Stores the username under USERNAME, replacing any previous value.
 */
package com.welleto.data.pref

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.updateUsername(username: String) {
    this[DataStoreManager.USERNAME] = username
}
