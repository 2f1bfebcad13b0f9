/*
 * Declares the Retrofit suspend calls for lessons and courses: reading favorites, the lesson
 * collection, a lesson definition or version and a course's default map items, and posting
 * favorite, collection, skip and complete state changes. Every read takes a language query, so
 * content is requested per language, while each write sends its request object as the body.
 */
package com.welleto.data.network.services;

import com.welleto.data.network.models.request.CompleteLessonRequest;
import com.welleto.data.network.models.request.SetLessonCollectionStateRequest;
import com.welleto.data.network.models.request.SetLessonFavoriteStateRequest;
import com.welleto.data.network.models.request.SkipLessonRequest;
import com.welleto.data.network.models.response.CompleteLessonResponse;
import com.welleto.data.network.models.response.GetCourseDefaultMapItemsResponse;
import com.welleto.data.network.models.response.GetFavoriteLessonsResponse;
import com.welleto.data.network.models.response.GetLessonDefinitionResponse;
import com.welleto.data.network.models.response.GetLessonVersionResponse;
import com.welleto.data.network.models.response.SearchResponse;
import com.welleto.data.network.models.response.SetLessonCollectionStateResponse;
import com.welleto.data.network.models.response.SetLessonFavoriteStateResponse;
import com.welleto.data.network.models.response.SkipLessonResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CoursesService {
    @GET("Lesson/GetFavoriteLessons")
    Object getFavoriteLessons(@Query("language") String language, Continuation<? super Response<GetFavoriteLessonsResponse>> continuation);

    /**
     * Shares the SearchResponse type with InspirationService.getCollection but reads the Lesson
     * path.
     */
    @GET("Lesson/GetCollection")
    Object getCollection(@Query("language") String language, Continuation<? super Response<SearchResponse>> continuation);

    /**
     * Ids go in the query string, not the path, so a null id is left out of the URL rather than
     * rejected.
     */
    @GET("Lesson/GetLessonDefinition")
    Object getLessonDefinition(@Query("lessonDefinitionId") String lessonDefinitionId, @Query("language") String language, Continuation<? super Response<GetLessonDefinitionResponse>> continuation);

    /**
     * lessonType is a primitive int, so it is always sent, turned into text by Retrofit, e.g.
     * lessonVersionId=v1&lessonType=2&language=en; a null id or language is simply omitted.
     */
    @GET("Lesson/GetLessonVersion")
    Object getLessonVersion(@Query("lessonVersionId") String lessonVersionId, @Query("lessonType") int lessonType, @Query("language") String language, Continuation<? super Response<GetLessonVersionResponse>> continuation);

    @GET("Course/GetCourseDefaultMapItems")
    Object getCourseDefaultMapItems(@Query("courseId") String courseId, @Query("language") String language, Continuation<? super Response<GetCourseDefaultMapItemsResponse>> continuation);

    @POST("Lesson/SetLessonFavoriteState")
    Object setLessonFavoriteState(@Body SetLessonFavoriteStateRequest setLessonFavoriteStateRequest, Continuation<? super Response<SetLessonFavoriteStateResponse>> continuation);

    @POST("Lesson/SetLessonCollectionState")
    Object setLessonCollectionState(@Body SetLessonCollectionStateRequest setLessonCollectionStateRequest, Continuation<? super Response<SetLessonCollectionStateResponse>> continuation);

    @POST("Lesson/SkipLesson")
    Object skipLesson(@Body SkipLessonRequest skipLessonRequest, Continuation<? super Response<SkipLessonResponse>> continuation);

    /**
     * Each state change here returns its own response type rather than EmptyContractResponse, so
     * the reply body is parsed for these writes.
     */
    @POST("Lesson/CompleteLesson")
    Object completeLesson(@Body CompleteLessonRequest completeLessonRequest, Continuation<? super Response<CompleteLessonResponse>> continuation);
}
