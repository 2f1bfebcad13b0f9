package com.welleto.data.network.models.enums

enum class ELessonDefinitionType {
    default, creativeChallenge, noCamera
}
