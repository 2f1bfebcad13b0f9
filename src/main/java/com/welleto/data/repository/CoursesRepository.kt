/*
 * Maps lesson and course operations onto CoursesService calls and returns each Retrofit Response
 * unchanged. Two calling styles appear: state-changing methods (complete, skip, set favorite, set
 * collection) pass the whole request object, while read methods unpack it into individual
 * arguments such as ids and language. When a request class changes, the read methods must be
 * updated too, since they choose which fields reach the service.
 */
package com.welleto.data.repository

import javax.inject.Inject
import com.welleto.data.network.models.request.CompleteLessonRequest
import com.welleto.data.network.models.request.GetCollectionRequest
import com.welleto.data.network.models.request.GetCourseDefaultMapItemsRequest
import com.welleto.data.network.models.request.GetFavoriteLessonsRequest
import com.welleto.data.network.models.request.GetLessonDefinitionRequest
import com.welleto.data.network.models.request.GetLessonVersionRequest
import com.welleto.data.network.models.request.SetLessonCollectionStateRequest
import com.welleto.data.network.models.request.SetLessonFavoriteStateRequest
import com.welleto.data.network.models.request.SkipLessonRequest
import com.welleto.data.network.models.response.CompleteLessonResponse
import com.welleto.data.network.models.response.GetCourseDefaultMapItemsResponse
import com.welleto.data.network.models.response.GetFavoriteLessonsResponse
import com.welleto.data.network.models.response.GetLessonDefinitionResponse
import com.welleto.data.network.models.response.GetLessonVersionResponse
import com.welleto.data.network.models.response.SearchResponse
import com.welleto.data.network.models.response.SetLessonCollectionStateResponse
import com.welleto.data.network.models.response.SetLessonFavoriteStateResponse
import com.welleto.data.network.models.response.SkipLessonResponse
import com.welleto.data.network.services.CoursesService
import retrofit2.Response

class CoursesRepository @Inject constructor(private val coursesService: CoursesService) {

    suspend fun completeLesson(request: CompleteLessonRequest): Response<CompleteLessonResponse> =
        coursesService.completeLesson(request)

    /**
     * Returns SearchResponse, the same type InspirationRepository.getCollection returns, and
     * forwards only the language.
     */
    suspend fun getCollection(request: GetCollectionRequest): Response<SearchResponse> =
        coursesService.getCollection(request.language)

    /**
     * Passes courseId first and language second, in the order the service method declares its
     * parameters.
     */
    suspend fun getCourseDefaultMapItems(request: GetCourseDefaultMapItemsRequest): Response<GetCourseDefaultMapItemsResponse> =
        coursesService.getCourseDefaultMapItems(request.courseId, request.language)

    suspend fun getFavoriteLessons(request: GetFavoriteLessonsRequest): Response<GetFavoriteLessonsResponse> =
        coursesService.getFavoriteLessons(request.language)

    /**
     * Sends lessonDefinitionId together with language, so the lookup is made for that language.
     */
    suspend fun getLessonDefinition(request: GetLessonDefinitionRequest): Response<GetLessonDefinitionResponse> =
        coursesService.getLessonDefinition(request.lessonDefinitionId, request.language)

    /**
     * Forwards lessonVersionId, lessonType and language in that positional order; the lesson type
     * comes from the request rather than being derived here.
     */
    suspend fun getLessonVersion(
        request: GetLessonVersionRequest
    ): Response<GetLessonVersionResponse> = coursesService.getLessonVersion(
        request.lessonVersionId,
        request.lessonType,
        request.language
    )

    suspend fun setLessonCollectionState(
        request: SetLessonCollectionStateRequest
    ): Response<SetLessonCollectionStateResponse> = coursesService.setLessonCollectionState(request)

    /**
     * Passes the whole request object; unlike the read methods, no fields are unpacked here.
     */
    suspend fun setLessonFavoriteState(request: SetLessonFavoriteStateRequest): Response<SetLessonFavoriteStateResponse> =
        coursesService.setLessonFavoriteState(request)

    suspend fun skipLesson(request: SkipLessonRequest): Response<SkipLessonResponse> =
        coursesService.skipLesson(request)
}
