/*
 * Delegates inspiration browsing to InspirationService: fetching a collection or levels by
 * language, and searching. Each listing call has a count twin returning SearchCountResponse, so a
 * caller can ask for a total separately from the result list.
 */
package com.welleto.data.repository

import javax.inject.Inject
import com.welleto.data.network.models.request.GetCollectionRequest
import com.welleto.data.network.models.request.GetLevelsRequest
import com.welleto.data.network.models.request.SearchRequest
import com.welleto.data.network.models.response.GetInspirationLevelsResponse
import com.welleto.data.network.models.response.SearchCountResponse
import com.welleto.data.network.models.response.SearchResponse
import com.welleto.data.network.services.InspirationService
import retrofit2.Response

class InspirationRepository @Inject constructor(private val inspirationService: InspirationService) {
    suspend fun getCollection(request: GetCollectionRequest): Response<SearchResponse> =
        inspirationService.getCollection(request.language)

    /**
     * Uses the same request and language as getCollection but returns a count instead of items.
     */
    suspend fun getCollectionCount(request: GetCollectionRequest): Response<SearchCountResponse> =
        inspirationService.getCollectionCount(request.language)

    suspend fun getLevels(request: GetLevelsRequest): Response<GetInspirationLevelsResponse> =
        inspirationService.getLevels(request.language)

    suspend fun search(request: SearchRequest): Response<SearchResponse> =
        inspirationService.search(request)

    /**
     * Reuses SearchRequest from search, passing the whole object, so one request can drive both
     * the list and its count.
     */
    suspend fun searchCount(request: SearchRequest): Response<SearchCountResponse> =
        inspirationService.searchCount(request)
}
