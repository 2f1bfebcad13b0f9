/*
 * Describes text placed at an x, y point, and all three fields are nullable.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class PositionTextDto(
    val x: Float?,
    val y: Float?,
    val text: String?,
) : Serializable
