/*
 * Wraps UserQuestionService so callers pass one request object per operation and get back the raw
 * Retrofit Response, leaving status checks and body handling to them. Each method only spreads the
 * request's fields into the service arguments and holds no state.
 */
package com.welleto.data.repository

import javax.inject.Inject
import com.welleto.data.network.models.request.GetUserQuestionRequest
import com.welleto.data.network.models.request.GetUserQuestionsPagedRequest
import com.welleto.data.network.models.request.PostUserQuestionReplyRequest
import com.welleto.data.network.models.response.GetUserQuestionResponse
import com.welleto.data.network.models.response.GetUserQuestionsPagedResponse
import com.welleto.data.network.models.response.PostUserQuestionReplyResponse
import com.welleto.data.network.services.UserQuestionService

import retrofit2.Response

class UserQuestionRepository @Inject constructor(private val userQuestionService: UserQuestionService) {
    suspend fun getUserQuestionsPaged(request: GetUserQuestionsPagedRequest): Response<GetUserQuestionsPagedResponse> {
        return userQuestionService.getUserQuestionsPaged(request.language, request.page, request.pageSize)
    }

    suspend fun getUserQuestion(request: GetUserQuestionRequest): Response<GetUserQuestionResponse> {
        // Argument order here is id then language, while the paged call leads with language.
        return userQuestionService.getUserQuestion(request.id, request.language)
    }

    suspend fun postUserQuestionReply(request: PostUserQuestionReplyRequest): Response<PostUserQuestionReplyResponse> {
        return userQuestionService.postUserQuestionReply(request.data, request.fileData)
    }
}
