/*
 * Keeps the generic Map<String, Int> type for Gson, which erasure would otherwise lose.
 */
package com.welleto.data.pref

import com.google.gson.reflect.TypeToken

class CurrentGuidesTypeToken : TypeToken<Map<String, Int>>()
