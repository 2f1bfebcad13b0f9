/*
 * Declares the Retrofit suspend calls for app-level data: an update check whose request object is
 * posted as the body, and flow settings fetched by application id and country code.
 */
package com.welleto.data.network.services;

import com.welleto.data.network.models.request.CheckForUpdateRequest;
import com.welleto.data.network.models.response.CheckForUpdateResponse;
import com.welleto.data.network.models.response.GetFlowSettingsResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApplicationService {
    @POST("Application/checkForUpdate")
    Object checkForUpdate(@Body CheckForUpdateRequest request, Continuation<? super Response<CheckForUpdateResponse>> continuation);

    /**
     * Both query names are capitalized and sent exactly as written, e.g.
     * ApplicationId=a&CountryCode=b.
     */
    @GET("Application/FlowSettings")
    Object getFlowSettings(@Query("ApplicationId") String applicationId, @Query("CountryCode") String countryCode, Continuation<? super Response<GetFlowSettingsResponse>> continuation);
}
