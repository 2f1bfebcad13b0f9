package com.welleto.data.network.models.enums

/** Enums of the course service's map items. */
object CourseServiceEnums {
    enum class EMapItemType { locked, current, completed }

    enum class EMapItemVisualSizeType { small, large }
}
