package com.welleto.data.network.models.enums

/** Enums of the course service's map items. */
object CourseServiceEnums {
    enum class EMapItemType { lesson, course, url }

    enum class EMapItemVisualSizeType { small, large }
}
