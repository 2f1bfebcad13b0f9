/*
 * Describes one course received over the network; only id and mapType are non-null, so callers
 * must handle absence of every other field, including the ResourceDto resources and image.
 */
package com.welleto.data.network.models.response

import com.welleto.data.network.models.enums.CourseMapType
import java.io.Serializable

data class CourseDto(
    val id: String,
    val name: String?,
    val alternativeName: String?,
    val description: String?,
    val alternativeSubtitle: String?,
    val isClosedMap: Boolean?,
    val courseOrder: Int?,
    val lessonsNumber: Int?,
    val resources: List<ResourceDto>?,
    val image: ResourceDto?,
    val mapType: CourseMapType,
    val hoursNumber: Int?
) : Serializable
