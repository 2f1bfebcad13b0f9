package com.welleto.data.pref

import androidx.datastore.preferences.core.MutablePreferences

/**
 * This class is used if you specify collection data.
 *
 * @param collection A list of data in String format that will be converted to a set.
 */
class SetCollectionEdit(private val collection: List<String>) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        // Replaces the whole stored set; duplicates collapse, an empty list stores an empty set.
        preferences[DataStoreManager.COLLECTION] = collection.toSet()
    }
}
