/*
 * Declares the Retrofit suspend calls for inspiration content: levels by language, plus a search
 * and a collection that each have a matching count call.
 */
package com.welleto.data.network.services;

import com.welleto.data.network.models.request.SearchRequest;
import com.welleto.data.network.models.response.GetInspirationLevelsResponse;
import com.welleto.data.network.models.response.SearchCountResponse;
import com.welleto.data.network.models.response.SearchResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InspirationService {
    @GET("Inspiration/Levels")
    Object getLevels(@Query("language") String language, Continuation<? super Response<GetInspirationLevelsResponse>> continuation);

    @POST("Inspiration/Search")
    Object search(@Body SearchRequest searchRequest, Continuation<? super Response<SearchResponse>> continuation);

    /**
     * Takes the same SearchRequest as search, so one object can be posted to both to get the
     * results and their count.
     */
    @POST("Inspiration/SearchCount")
    Object searchCount(@Body SearchRequest searchRequest, Continuation<? super Response<SearchCountResponse>> continuation);

    @GET("Inspiration/Collection")
    Object getCollection(@Query("language") String language, Continuation<? super Response<SearchResponse>> continuation);

    /**
     * Counterpart of getCollection, returning SearchCountResponse for the same language.
     */
    @GET("Inspiration/CollectionCount")
    Object getCollectionCount(@Query("language") String language, Continuation<? super Response<SearchCountResponse>> continuation);
}
