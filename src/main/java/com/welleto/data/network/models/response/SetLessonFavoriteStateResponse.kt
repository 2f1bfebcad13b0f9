/*
 * Reports a lesson's id and its favorite flag, with an error code.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class SetLessonFavoriteStateResponse(
    val error: Int,
    val isFavorite: Boolean,
    val lessonId: String
): Serializable
