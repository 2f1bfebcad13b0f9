/*
 * Adds or removes a lesson id in the favourite-guides list, which is stored as a JSON array string
 * under FAVORITE_GUIDES rather than as a native set.
 */
package com.welleto.data.pref

import androidx.datastore.preferences.core.MutablePreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal suspend fun MutablePreferences.updateFavoriteGuides(isFavorite: Boolean, lessonId: String) {
    // When no value is stored, decoding gives null, which falls back to an empty list.
    val currentFavoriteGuides = Gson().fromJson<List<String>>(
        this[DataStoreManager.FAVORITE_GUIDES],
        object : TypeToken<List<String>>() {}.type
    ) ?: emptyList()
    // Adding keeps ids unique, and removing drops every match.
    val newFavoriteGuides =
        if (isFavorite) (currentFavoriteGuides + lessonId).distinct() else currentFavoriteGuides.filter { it != lessonId }
    this[DataStoreManager.FAVORITE_GUIDES] = Gson().toJson(newFavoriteGuides)
}
