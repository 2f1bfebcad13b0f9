/*
 * Holds nullable android.graphics.Point positions for six lesson info groups, plus a nullable
 * width for the description group.
 */
package com.welleto.data.network.models.response

import android.graphics.Point
import java.io.Serializable

data class LessonInfoPositionDto(
    val definitionGroupPos: Point?,
    val subtitleGroupPos: Point?,
    val xpGroupPos: Point?,
    val descriptionGroupPos: Point?,
    val buttonsGroupPos: Point?,
    val kitGroupPos: Point?,
    val descriptionGroupWidth: Int?,
) : Serializable
