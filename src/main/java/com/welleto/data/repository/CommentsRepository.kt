/*
 * Passes comment operations to CommentsService and returns the raw Retrofit Response.
 */
package com.welleto.data.repository

import javax.inject.Inject
import com.welleto.data.network.models.request.AddCommentRequest
import com.welleto.data.network.models.request.DeleteCommentRequest
import com.welleto.data.network.models.request.GetUserProjectCommentsRequest
import com.welleto.data.network.models.request.GetUserProjectCommentsResponse
import com.welleto.data.network.models.response.AddCommentResponse
import com.welleto.data.network.models.response.EmptyContractResponse
import com.welleto.data.network.services.CommentsService
import retrofit2.Response

class CommentsRepository @Inject constructor(private val commentsService: CommentsService) {
    /**
     * Unlike delete and get, this method hands the whole request object to the service.
     */
    suspend fun addComment(request: AddCommentRequest): Response<AddCommentResponse> =
        commentsService.addComment(request)

    /**
     * Sends just commentId from the request to the service.
     */
    suspend fun deleteComment(request: DeleteCommentRequest): Response<EmptyContractResponse> =
        commentsService.deleteComment(request.commentId)

    /**
     * Sends just projectId from the request, so the service call is keyed on the project alone.
     */
    suspend fun getUserProjectComments(request: GetUserProjectCommentsRequest): Response<GetUserProjectCommentsResponse> =
        commentsService.getUserProjectComments(request.projectId)
}
