package com.welleto.data.network.models.response

import androidx.annotation.Keep
import com.welleto.data.network.models.enums.CourseServiceEnums
import java.io.Serializable

/**
 * Object that represents detailed information of a map element
 */
@Keep
data class LessonsCourseMapItemExtendedDto(
    val name: String?,
    val lessonDefinitionId: String,
    val mapItemType: CourseServiceEnums.EMapItemType,
    val imageUrl: String?,
    val mapItemVisualSizeType: CourseServiceEnums.EMapItemVisualSizeType,
    val shopUrl: String?,
    val isShopEnabled: Boolean
) : Serializable
