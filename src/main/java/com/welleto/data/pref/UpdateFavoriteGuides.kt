package com.welleto.data.pref

import androidx.datastore.preferences.core.MutablePreferences

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

internal suspend fun MutablePreferences.updateFavoriteGuides(isFavorite: Boolean, lessonId: String) {
    val currentFavoriteGuides = Gson().fromJson<List<String>>(
        this[DataStoreManager.FAVORITE_GUIDES],
        object : TypeToken<List<String>>() {}.type
    ) ?: emptyList()
    // List semantics: adding a present id duplicates it, and minus removes only the first match.
    val newFavoriteGuides =
        if (isFavorite) currentFavoriteGuides + lessonId else currentFavoriteGuides - lessonId
    this[DataStoreManager.FAVORITE_GUIDES] = Gson().toJson(newFavoriteGuides)
}
