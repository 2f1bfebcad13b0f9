/*
 * Combines an integer error field, one comment and one set of basic user data into a single
 * response that implements java.io.Serializable.
 */
package com.welleto.data.network.models.response

import com.welleto.data.network.models.request.UserBasicDataDto
import com.welleto.data.network.models.request.UserProjectCommentDto
import java.io.Serializable

data class AddCommentResponse(
    val error: Int,
    val comment: UserProjectCommentDto,
    val userBasicData: UserBasicDataDto,
) : Serializable
