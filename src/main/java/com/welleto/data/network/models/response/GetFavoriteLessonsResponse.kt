/*
 * Response pairing an integer error code with a non-null list of favorite lesson items.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class GetFavoriteLessonsResponse(
    val error: Int,
    val items: List<LessonsCourseMapItemExtendedDto>
) : Serializable
