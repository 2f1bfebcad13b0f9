/*
 * Adds or removes a lesson id in the COLLECTION string set.
 */
package com.welleto.data.pref

import androidx.datastore.preferences.core.MutablePreferences

internal suspend fun MutablePreferences.updateCollection(isInCollection: Boolean, lessonId: String) {
    // An absent key starts as an empty set, and adding or removing the same id again changes
    // nothing.
    val collection = this[DataStoreManager.COLLECTION] ?: emptySet()
    val newCollection =
        if (isInCollection) collection + lessonId else collection - lessonId
    this[DataStoreManager.COLLECTION] = newCollection
}
