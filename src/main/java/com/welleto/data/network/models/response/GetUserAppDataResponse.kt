/*
 * Bundles the user's app data; every part except the error code may be null, so callers must check
 * each one.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class GetUserAppDataResponse(
    val user: UserDto?,
    val mainMenu: MainMenuDto?,
    val defaultNavigation: DefaultCourseNavigationDto?,
    val courses: List<CourseDto>?,
    val configuration: ApplicationConfigurationDto?,
    val error: Int
) : Serializable
