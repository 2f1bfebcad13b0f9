/*
 * Holds the main menu's list of items, and each item is serialized along with it.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class MainMenuDto(
    val menuItems: List<MainMenuItemDto>,
) : Serializable
