/*
 * Answers a publish request with a nullable user project and an integer error field.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class PublishProjectResponse(
    val userProject: UserProjectDto?,
    val error: Int,
) : Serializable
