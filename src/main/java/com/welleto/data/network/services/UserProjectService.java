/*
 * Declares the Retrofit suspend calls for user projects: three paged project lists, multipart
 * image publishing, setting like state and reporting shares. The paged calls take page and
 * pageSize as ints, so both are always sent. The interface also holds a multipart question upload
 * that targets the UserQuestion path.
 */
package com.welleto.data.network.services;

import com.welleto.data.network.models.request.ReportShareRequest;
import com.welleto.data.network.models.request.SetProjectLikeStateRequest;
import com.welleto.data.network.models.request.SetProjectLikeStateResponse;
import com.welleto.data.network.models.response.EmptyContractResponse;
import com.welleto.data.network.models.response.GetUserProjectsResponse;
import com.welleto.data.network.models.response.PublishProjectResponse;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UserProjectService {
    /**
     * Values pass through unchanged, e.g. page=0&pageSize=20 goes out exactly so; nothing here
     * sets whether pages count from zero or one.
     */
    @GET("UserProject/GetStarProjectsPaged")
    Object getStarProjectsPaged(@Query("lessonDefinitionId") String lessonDefinitionId, @Query("page") int page, @Query("pageSize") int pageSize, Continuation<? super Response<GetUserProjectsResponse>> continuation);

    @GET("UserProject/GetUserProjectsPaged")
    Object getUserProjectsPaged(@Query("page") int page, @Query("pageSize") int pageSize, Continuation<? super Response<GetUserProjectsResponse>> continuation);

    @GET("UserProject/GetUsersProjectsPaged")
    Object getUsersProjectsPaged(@Query("page") int page, @Query("pageSize") int pageSize, Continuation<? super Response<GetUserProjectsResponse>> continuation);

    /**
     * The first part is named publishUserProjectImageMultipart in the form; the image part has no
     * name here, so its name and file name come from the headers the caller gives it when creating
     * it.
     */
    @Multipart
    @POST("UserProject/PublishUserProjectImageMultipart")
    Object publishUserProjectImageMultipart(@Part("publishUserProjectImageMultipart") RequestBody data, @Part MultipartBody.Part image, Continuation<? super Response<PublishProjectResponse>> continuation);

    @POST("UserProject/SetProjectLikeState")
    Object setProjectLikeState(@Body SetProjectLikeStateRequest setProjectLikeStateRequest, Continuation<? super Response<SetProjectLikeStateResponse>> continuation);

    @POST("UserProject/ReportShare")
    Object reportShare(@Body ReportShareRequest reportShareRequest, Continuation<? super Response<EmptyContractResponse>> continuation);

    /**
     * Same two-part shape as publishing, with the data part named postUserQuestion and the file
     * part named by the caller.
     */
    @Multipart
    @POST("UserQuestion/PostUserQuestion")
    Object postUserQuestion(@Part("postUserQuestion") RequestBody postUserQuestion, @Part MultipartBody.Part file, Continuation<? super Response<EmptyContractResponse>> continuation);
}
