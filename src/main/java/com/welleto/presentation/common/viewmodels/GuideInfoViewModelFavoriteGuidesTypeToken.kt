/*
 * Gives Gson the full generic type of a nullable string list.
 */
package com.welleto.presentation.common.viewmodels

import com.google.gson.reflect.TypeToken

/**
 * Subclassing keeps List<String> readable at runtime despite type erasure.
 */
class GuideInfoViewModelFavoriteGuidesTypeToken : TypeToken<List<String>?>()
