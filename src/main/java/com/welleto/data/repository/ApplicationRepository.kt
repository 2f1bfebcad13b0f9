/*
 * Forwards application-level calls, an update check and a flow settings lookup, to
 * ApplicationService and hands back the raw Retrofit Response, so callers inspect status and body
 * themselves.
 */
package com.welleto.data.repository

import javax.inject.Inject
import com.welleto.data.network.models.request.CheckForUpdateRequest
import com.welleto.data.network.models.request.GetFlowSettingsRequest
import com.welleto.data.network.models.response.CheckForUpdateResponse
import com.welleto.data.network.models.response.GetFlowSettingsResponse
import com.welleto.data.network.services.ApplicationService
import retrofit2.Response

class ApplicationRepository @Inject constructor(private val applicationService: ApplicationService) {
    suspend fun checkForUpdate(request: CheckForUpdateRequest): Response<CheckForUpdateResponse> =
        applicationService.checkForUpdate(request)

    /**
     * Unpacks the request into separate applicationId and countryCode arguments instead of sending
     * the object itself.
     */
    suspend fun getFlowSettings(request: GetFlowSettingsRequest): Response<GetFlowSettingsResponse> =
        applicationService.getFlowSettings(
            request.applicationId,
            request.countryCode
        )
}
