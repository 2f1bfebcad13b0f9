/*
 * Single project resource typed by ResourceType, with non-null url and thumbUrl and an unparsed
 * creationDateTime String.
 */
package com.welleto.data.network.models.response

import com.welleto.data.network.models.enums.ResourceType
import java.io.Serializable

data class UserProjectResourceDto(
    val id: String,
    val creationDateTime: String,
    val url: String,
    val type: ResourceType,
    val thumbUrl: String
) : Serializable
