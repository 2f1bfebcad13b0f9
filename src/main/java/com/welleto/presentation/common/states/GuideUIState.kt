/*
 * Immutable state for a guide screen: its lesson steps, favorite and collection flags, shop link
 * and a pending permission alert, replaceable field by field through copy.
 */
package com.welleto.presentation.common.states

import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.data.network.models.response.LessonStepDto
import com.welleto.presentation.navigation.NavItem
import java.io.Serializable
import kotlinx.serialization.json.Json

/**
 * srcScreen stores the source screen as a JSON string; by default it is NavItem.MainApp encoded
 * with its kotlinx serializer.
 */
data class GuideUIState(
    val descriptionHidden: Boolean = false,
    val pagerSteps: List<LessonStepDto>? = null,
    val hasMaterials: Boolean = false,
    val isFavorite: Boolean = false,
    val isInCollection: Boolean = false,
    val shopUrl: String? = null,
    val showPermissionsAlert: Boolean = false,
    val alertPermission: EUserPermission? = null,
    val srcScreen: String = Json.encodeToString(NavItem.MainApp.serializer(), NavItem.MainApp),
) : Serializable
