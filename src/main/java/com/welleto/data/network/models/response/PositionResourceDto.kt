/*
 * Describes a resource placed at an x, y point, with a URL, a type and a thumbnail, and every
 * field is nullable.
 */
package com.welleto.data.network.models.response

import com.welleto.data.network.models.enums.ResourceType
import java.io.Serializable

data class PositionResourceDto(
    val x: Float?,
    val y: Float?,
    val url: String?,
    val type: ResourceType?,
    val thumbUrl: String?,
) : Serializable
