/*
 * Serializable response holding a list of user projects plus a separate total count.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class UserProjects(
    val data: List<UserProjectDto>,
    val totalCount: Int
) : Serializable
