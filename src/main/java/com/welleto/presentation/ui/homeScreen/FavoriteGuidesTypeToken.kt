/*
 * Subclassing TypeToken keeps the List<String> element type available to Gson at runtime.
 */
package com.welleto.presentation.ui.homeScreen

import com.google.gson.reflect.TypeToken

class FavoriteGuidesTypeToken : TypeToken<List<String>>()
