/*
 * Describes a tip rectangle whose position and size are non-null, unlike the other position
 * models, carrying tip data, an enum type and optional links.
 */
package com.welleto.data.network.models.response

import com.welleto.data.network.models.enums.ETipType
import java.io.Serializable

data class PositionTipDto(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
    val tipData: List<TipData>,
    val type: ETipType,
    val tipType: Int?,
    val imageUrl: String?,
    val url: String?,
    val isOpened: Boolean?
) : Serializable
