/*
 * Holds a user's id, name and image string alongside a UserType value.
 */
package com.welleto.data.network.models.request

import com.welleto.data.network.models.enums.UserType

data class UserBasicDataDto(
    val id: String,
    val name: String,
    val image: String,
    val userType: UserType
)
