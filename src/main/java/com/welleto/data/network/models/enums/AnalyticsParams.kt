package com.welleto.data.network.models.enums

/** Analytics event parameter names. */
enum class AnalyticsParams(val value: String) {
    lesson_definition_id("lesson_definition_id"),
    lesson_name("lesson_name"),
    step("step"),
    permission("permission"),
    has_inspiration_filters("has_inspiration_filters")
}
