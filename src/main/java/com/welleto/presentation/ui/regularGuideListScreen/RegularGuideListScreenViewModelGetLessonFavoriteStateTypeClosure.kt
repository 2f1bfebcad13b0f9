/*
 * Subclassing TypeToken keeps List<String> available at runtime, so Gson can parse a JSON array
 * into strings.
 */
package com.welleto.presentation.ui.regularGuideListScreen

import com.google.gson.reflect.TypeToken

class RegularGuideListScreenViewModelGetLessonFavoriteStateTypeClosure : TypeToken<List<String>>() {
}
