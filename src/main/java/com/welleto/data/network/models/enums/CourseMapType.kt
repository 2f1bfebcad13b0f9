package com.welleto.data.network.models.enums

enum class CourseMapType {
    grid
}
