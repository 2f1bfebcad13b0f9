/*
 * Pairs a nullable lesson definition with an error code.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class GetLessonDefinitionResponse(
    val lessonDefinition: LessonDefinitionDto?,
    val error: Int
): Serializable
