/*
 * Records one navigation entry: the title and parentId default to empty strings, and a type must
 * always be given.
 */
package com.welleto.data.network.models.structures

import com.welleto.data.network.models.enums.MainMenuItemType

data class NavStackInfo(val title: String? = "", val parentId: String? = "", val type: MainMenuItemType) {
}
