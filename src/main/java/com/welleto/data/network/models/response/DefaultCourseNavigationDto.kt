/*
 * Wraps the default course navigation as a non-null list of items.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class DefaultCourseNavigationDto(
    val items: List<DefaultCourseNavigationItemDto>
) : Serializable
