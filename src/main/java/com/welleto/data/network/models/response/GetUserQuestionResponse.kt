/*
 * Pairs a user question, declared non-null, with an error code; instances can go through Java
 * serialization.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class GetUserQuestionResponse(
    val userQuestion: UserQuestionExtendedDto,
    val error : Int
): Serializable
