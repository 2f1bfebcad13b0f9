/*
 * Reports a lesson's id and its collection membership flag, with an error code.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class SetLessonCollectionStateResponse(
    val error: Int,
    val isInCollection: Boolean,
    val lessonId: String
): Serializable
