/*
 * Declares the Retrofit suspend calls for comments on a user project: listing them by project id,
 * adding one from a request body and deleting one by the id in the path.
 */
package com.welleto.data.network.services;

import com.welleto.data.network.models.request.AddCommentRequest;
import com.welleto.data.network.models.request.GetUserProjectCommentsResponse;
import com.welleto.data.network.models.response.AddCommentResponse;
import com.welleto.data.network.models.response.EmptyContractResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CommentsService {
    @GET("Comment/GetUserProjectComments")
    Object getUserProjectComments(@Query("userProjectId") String userProjectId, Continuation<? super Response<GetUserProjectCommentsResponse>> continuation);

    @POST("Comment/AddComment")
    Object addComment(@Body AddCommentRequest addCommentRequest, Continuation<? super Response<AddCommentResponse>> continuation);

    /**
     * The id is substituted, URL-encoded, into the path, e.g. Comment/abc; Retrofit throws
     * IllegalArgumentException on a null id instead of sending the request.
     */
    @DELETE("Comment/{commentId}")
    Object deleteComment(@Path("commentId") String commentId, Continuation<? super Response<EmptyContractResponse>> continuation);
}
