/*
 * Holds an image-expanded flag, lists of user projects and user data, plus a loading flag; lists
 * start empty.
 */
package com.welleto.presentation.common.states

import com.welleto.data.network.models.request.UserBasicDataDto
import com.welleto.data.network.models.response.UserProjectDto

data class CreativeGalleryState(
    val isImageExpanded: Boolean = false,
    val userProjects: List<UserProjectDto> = listOf(),
    val userData: List<UserBasicDataDto> = listOf(),
    val isLoading: Boolean = false
)
