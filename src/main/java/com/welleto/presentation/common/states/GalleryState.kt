/*
 * Immutable gallery view state that bundles the user's projects and basic user data, the current
 * user id and registration flag, the chosen tab and item size, and the selected project with an
 * integer resource index. It also holds flags for loading, full-screen display and the safety
 * reminder, plus permission and general alerts.
 */
package com.welleto.presentation.common.states

import androidx.compose.foundation.lazy.grid.LazyGridState
import com.welleto.data.network.models.enums.EGalleryItemSize
import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.data.network.models.enums.GalleryTab
import com.welleto.data.network.models.request.UserBasicDataDto
import com.welleto.data.network.models.response.UserProjectDto

/**
 * Default construction creates a fresh LazyGridState, while copy() passes the existing instance
 * along, so the grid's scroll position survives updates made through copy.
 */
data class GalleryState(
    val userProjects : List<UserProjectDto> = emptyList(),
    val userData: List<UserBasicDataDto> = emptyList(),
    val userId: String = "",
    val isUserRegistered: Boolean = false,
    val lazyGridState: LazyGridState = LazyGridState(),
    val selectedTab: GalleryTab = GalleryTab.community,
    val selectedProject: UserProjectDto? = null,
    val selectedResource: Int = 0,
    val isFullScreenPresented : Boolean = false,
    val isLoading: Boolean = false,
    val hasExpandedDescription: Boolean = true,
    val itemSize: EGalleryItemSize = EGalleryItemSize.small,
    val showSafetyReminder: Boolean = false,
    val showPermissionsAlert: Boolean = false,
    val alertPermission: EUserPermission? = null,
    val showAlert: Boolean = false,
    val alertTitle: Int? = null,
    val alertMsg: Int = 0
)
