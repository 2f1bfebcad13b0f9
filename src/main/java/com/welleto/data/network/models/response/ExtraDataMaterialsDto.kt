/*
 * Wraps a nullable list of lesson materials, so null and empty differ.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class ExtraDataMaterialsDto(
    val materials: List<LessonMaterialDto>?
) : Serializable
