/*
 * Immutable user record that is java.io.Serializable; only image and the two lesson-definition
 * lists are nullable, and permissions is held as one String.
 */
package com.welleto.data.network.models.response

import com.welleto.data.network.models.enums.UserType
import java.io.Serializable

data class UserDto (
    val id: String,
    val name: String,
    val email: String,
    val image: String?,
    val userType: UserType,
    val favoriteLessonDefinitions: List<String>?,
    val lessonDefinitionsCollection: List<String>?,
    val isCommentingBanned: Boolean,
    val permissions: String
) : Serializable
