/*
 * Immutable project record holding its resources, counters and EProjectType; creationDateTime
 * stays a raw String, and a null isLiked stays distinct from false.
 */
package com.welleto.data.network.models.response

import com.welleto.data.network.models.enums.EProjectType
import java.io.Serializable

data class UserProjectDto(
    val id: String,
    val userId: String,
    val name: String,
    val resources: List<UserProjectResourceDto>,
    val commentsNumber: Int,
    val creationDateTime: String,
    val userProjectType: EProjectType,
    val projectData: List<String>?,
    val likes: Int,
    val isLiked: Boolean?
) : Serializable
