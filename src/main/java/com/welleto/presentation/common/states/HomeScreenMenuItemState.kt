/*
 * Describes one home screen menu entry: its text, image, kind, display style and optional shop
 * link.
 */
package com.welleto.presentation.common.states

import com.welleto.data.network.models.enums.MainMenuItemDisplayType
import com.welleto.data.network.models.enums.MainMenuItemType

/**
 * type and displayType have no defaults, so each caller must pass them, though null is allowed.
 */
data class HomeScreenMenuItemState(
    val title: String? = "",
    val image: String? = "",
    val type: MainMenuItemType?,
    val displayType: MainMenuItemDisplayType?,
    val parentId: String? = "",
    val isCenter: Boolean? = false,
    val shopUrl: String? = null,
)
