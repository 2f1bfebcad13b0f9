/*
 * Immutable state for the inspiration screen: its levels, a search count, and whether search is
 * enabled.
 */
package com.welleto.presentation.common.states

import com.welleto.data.network.models.response.InspirationLevelDto

data class InspiredScreenState(
    val levels:List<InspirationLevelDto> = emptyList(),
    val searchCount:Int = 0,
    val isSearchEnabled: Boolean = false
)
