/*
 * Declares the Retrofit suspend calls for user questions: a paged list and a single question, both
 * fetched by language, and a multipart reply with any number of attached files.
 */
package com.welleto.data.network.services;

import com.welleto.data.network.models.response.GetUserQuestionResponse;
import com.welleto.data.network.models.response.GetUserQuestionsPagedResponse;
import com.welleto.data.network.models.response.PostUserQuestionReplyResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserQuestionService {
    @GET("UserQuestion/GetUserQuestionsPaged")
    Object getUserQuestionsPaged(@Query("language") String language, @Query("page") int page, @Query("pageSize") int pageSize, Continuation<? super Response<GetUserQuestionsPagedResponse>> continuation);

    /**
     * The id fills the path segment and language goes in the query, e.g.
     * GetUserQuestion/q1?language=en.
     */
    @GET("UserQuestion/GetUserQuestion/{id}")
    Object getUserQuestion(@Path("id") String id, @Query("language") String language, Continuation<? super Response<GetUserQuestionResponse>> continuation);

    /**
     * Each list element becomes its own part after the reply part; an empty list sends the reply
     * part alone.
     */
    @Multipart
    @POST("UserQuestion/PostUserQuestionReply")
    Object postUserQuestionReply(@Part("reply") RequestBody reply, @Part List<MultipartBody.Part> files, Continuation<? super Response<PostUserQuestionReplyResponse>> continuation);
}
