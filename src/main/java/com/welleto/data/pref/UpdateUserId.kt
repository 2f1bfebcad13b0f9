/*
 * Stores the user id under USER_ID, replacing any previous value.
 */
package com.welleto.data.pref

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.updateUserId(userId: String) {
    this[DataStoreManager.USER_ID] = userId
}
