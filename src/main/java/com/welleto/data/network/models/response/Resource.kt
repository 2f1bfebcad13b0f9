/*
 * Describes one media resource with nullable default, tablet and mobile URLs, a thumbnail URL and
 * a type.
 */
package com.welleto.data.network.models.response

import com.welleto.data.network.models.enums.ResourceType
import java.io.Serializable

data class Resource(
    val url: String?,
    val urlTablet: String?,
    val urlMobile: String?,
    val thumbUrl: String?,
    val type: ResourceType?,
): Serializable
