/*
 * Network response holding a page of user questions and an integer error value.
 */
package com.welleto.data.network.models.response

import java.io.Serializable

data class GetUserQuestionsPagedResponse (
    val userQuestions: DataWithCount?,
    val error: Int
) : Serializable
