/*
 * Pairs a lesson definition id with the favorite flag to set.
 */
package com.welleto.data.network.models.request

data class SetLessonFavoriteStateRequest(
    val lessonDefinitionId: String,
    val isFavorite: Boolean
)
