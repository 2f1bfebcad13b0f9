/*
 * Holds one course navigation entry, linked to its parent through parentId and ranked by the
 * integer order; only the text fields, courseId and shopUrl may be null.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class DefaultCourseNavigationItemDto(
    val itemId: String,
    val parentId: String,
    val title: String?,
    val subtitle: String?,
    val alternativeTitle: String?,
    val description: String?,
    val order: Int,
    val image: Resource,
    val courseId: String?,
    val shopUrl: String?,
    val isShopEnabled: Boolean
) : Serializable
