/*
 * Replaces the favorite-guides preference with the given list encoded as a JSON array, discarding
 * any earlier value.
 */
package com.welleto.data.pref

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.Gson

class FavoriteGuidesEdit(private val favoriteGuides: List<String>) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[DataStoreManager.FAVORITE_GUIDES] = Gson().toJson(favoriteGuides)
    }
}
