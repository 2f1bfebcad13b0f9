/*
 * A lighter resource form with one nullable URL, a thumbnail and a type, but no tablet or mobile
 * URLs.
 */
package com.welleto.data.network.models.response

import com.welleto.data.network.models.enums.ResourceType
import java.io.Serializable

data class ResourceDto(
    val url: String?,
    val type: ResourceType?,
    val thumbUrl: String?,
): Serializable
