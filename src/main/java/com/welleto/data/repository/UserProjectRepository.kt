/*
 * Thin suspend pass-through from request objects to UserProjectService. Most methods unpack page,
 * size, id, data or file fields into separate service arguments. setProjectLikeState and
 * reportShare forward the request object whole. No state is kept and no call depends on another,
 * so they can be used in any order, and each result type is whatever the matching service method
 * returns.
 */
package com.welleto.data.repository

import javax.inject.Inject
import com.welleto.data.network.models.request.GetStarProjectsPagedRequest
import com.welleto.data.network.models.request.GetUserProjectsRequest
import com.welleto.data.network.models.request.PostUserQuestionRequest
import com.welleto.data.network.models.request.PublishProjectRequest
import com.welleto.data.network.models.request.ReportShareRequest
import com.welleto.data.network.models.request.SetProjectLikeStateRequest
import com.welleto.data.network.services.UserProjectService

class UserProjectRepository @Inject constructor(private val userProjectService: UserProjectService) {
    suspend fun getStarProjectsPaged(request: GetStarProjectsPagedRequest) =
        userProjectService.getStarProjectsPaged(
            request.lessonDefinitionId,
            request.page,
            request.pageSize
        )

    /**
     * Takes the same request type as getUserProjectsPaged but calls a different service method, so
     * swapping the two changes which endpoint is hit.
     */
    suspend fun getUsersProjectsPaged(getUserProjectsRequest: GetUserProjectsRequest) =
        userProjectService.getUsersProjectsPaged(
            getUserProjectsRequest.page,
            getUserProjectsRequest.pageSize
        )

    suspend fun getUserProjectsPaged(getUserProjectsRequest: GetUserProjectsRequest) =
        userProjectService.getUserProjectsPaged(getUserProjectsRequest.page, getUserProjectsRequest.pageSize)

    suspend fun setProjectLikeState(setProjectLikeStateRequest: SetProjectLikeStateRequest) =
        userProjectService.setProjectLikeState(setProjectLikeStateRequest)

    suspend fun publishUserProjectImageMultipart(publishUserProjectImageMultipartRequest: PublishProjectRequest) =
        userProjectService.publishUserProjectImageMultipart(
            publishUserProjectImageMultipartRequest.data,
            publishUserProjectImageMultipartRequest.file
        )

    suspend fun reportShare(reportShareRequest: ReportShareRequest) =
        userProjectService.reportShare(reportShareRequest)

    /**
     * Sends the question's data and file as two separate arguments, the same split used for
     * publishing a project image.
     */
    suspend fun postUserQuestion(postUserQuestionRequest: PostUserQuestionRequest) =
        userProjectService.postUserQuestion(
            postUserQuestionRequest.data,
            postUserQuestionRequest.file
        )
}
