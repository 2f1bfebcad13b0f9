/*
 * Overwrites the stored IS_FIRST_LAUNCH flag, so the last call wins.
 */
package com.welleto.data.pref

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.updateIsFirstLaunch(isFirstLaunch: Boolean) {
    this[DataStoreManager.IS_FIRST_LAUNCH] = isFirstLaunch
}
