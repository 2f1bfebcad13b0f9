/*
 * Immutable state for a guide list screen: course map items, a permissions alert, show-all count
 * and refresh flag.
 */
package com.welleto.presentation.common.states

import com.welleto.data.network.models.response.LessonsCourseMapItemExtendedDto

data class RegularGuideListScreenState(
    val guideList: List<LessonsCourseMapItemExtendedDto> = listOf(),
    val showPermissionsAlert: Boolean = false,
    val showAllButtonCount: Int = 0,
    val isRefreshing: Boolean = false
)
