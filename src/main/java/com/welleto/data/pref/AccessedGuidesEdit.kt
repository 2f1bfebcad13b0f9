/*
 * Adds or replaces one guide entry in a map kept as JSON under the accessed-guides key: the stored
 * string is parsed (a missing key gives an empty map), the pair is merged in, and the map is
 * written back.
 */
package com.welleto.data.pref

import androidx.datastore.preferences.core.MutablePreferences
import com.google.gson.Gson

class AccessedGuidesEdit(private val accessedGuides: Pair<String, Int>) {

    suspend operator fun invoke(preferences: MutablePreferences) {
        val currentAccessedGuides = preferences[DataStoreManager.ACCESSED_GUIDES]
        val currentGuidesMap = currentAccessedGuides?.let {
            Gson().fromJson<Map<String, Int>>(
                it, CurrentGuidesTypeToken().type
            )
        } ?: emptyMap()

        val newGuidesMap = if (currentGuidesMap.isEmpty()) {
            mapOf(accessedGuides)
        } else {
            currentGuidesMap.toMutableMap().apply {
                // An existing key is overwritten, so {"a":1} with ("a",3) becomes {"a":3}.
                put(accessedGuides.first, accessedGuides.second)
            }
        }

        preferences[DataStoreManager.ACCESSED_GUIDES] = Gson().toJson(newGuidesMap)
    }
}
