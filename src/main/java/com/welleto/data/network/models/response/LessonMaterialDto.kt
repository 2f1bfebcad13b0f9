/*
 * Describes one lesson material: optional x and y floats, a required EMaterialType and quantity,
 * and optional text, description and alternative options.
 */
package com.welleto.data.network.models.response

import com.welleto.data.network.models.enums.EMaterialType

import java.io.Serializable

data class LessonMaterialDto(
    val x: Float?,
    val y: Float?,
    val type: EMaterialType,
    val quantity: Int,
    val text: String?,
    val description: String?,
    val alternativeOptions: String?
) : Serializable
