/*
 * Declares one Retrofit suspend GET with no parameters that fetches the inbox status as
 * GetInboxStatusResponse.
 */
package com.welleto.data.network.services;

import com.welleto.data.network.models.response.GetInboxStatusResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;

public interface UserService {
    @GET("User/GetInboxStatus")
    Object getInboxStatus(Continuation<? super Response<GetInboxStatusResponse>> continuation);
}
