/*
 * Exposes UserService's inbox status call unchanged, returning the Retrofit Response so the caller
 * checks the status code and body.
 */
package com.welleto.data.repository

import javax.inject.Inject
import com.welleto.data.network.models.response.GetInboxStatusResponse
import com.welleto.data.network.services.UserService

import retrofit2.Response

class UserRepository @Inject constructor(private val userService: UserService) {
    suspend fun getInboxStatus(): Response<GetInboxStatusResponse> {
        return userService.getInboxStatus()
    }
}
