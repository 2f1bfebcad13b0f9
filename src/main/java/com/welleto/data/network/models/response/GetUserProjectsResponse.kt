/*
 * Carries the user projects, declared non-null, with nullable basic data for users and an error
 * code.
 */
package com.welleto.data.network.models.response

import com.welleto.data.network.models.request.UserBasicDataDto
import java.io.Serializable

data class GetUserProjectsResponse (
    val userProjects : UserProjects,
    val usersData : List<UserBasicDataDto>?,
    val error : Int
): Serializable
