/*
 * Describes one main menu entry: a title, two enum kinds, a data string, an item count and
 * optional image and shop links.
 */
package com.welleto.data.network.models.response

import com.welleto.data.network.models.enums.MainMenuItemDisplayType
import com.welleto.data.network.models.enums.MainMenuItemType
import java.io.Serializable

/**
 * Callers must null-check imageUrl and shopUrl, and isShopEnabled is a flag kept apart from
 * shopUrl.
 */
data class MainMenuItemDto(
    val title: String,
    val type: MainMenuItemType,
    val displayType: MainMenuItemDisplayType,
    val imageUrl: String?,
    val data: String,
    val itemsNumber: Int,
    val shopUrl: String?,
    val isShopEnabled: Boolean,
) : Serializable
