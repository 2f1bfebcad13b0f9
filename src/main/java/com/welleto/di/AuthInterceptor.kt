/*
 * OkHttp interceptor that adds a bearer token, read from DataStoreManager's stored auth info, to
 * every request passing through its client.
 */
package com.welleto.di

import com.welleto.data.pref.DataStoreManager
import javax.inject.Inject

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor @Inject constructor(private val dataStoreManager: DataStoreManager): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // intercept is not a suspend function, so runBlocking holds the OkHttp thread until
        // getAuthInfo's flow emits once.
        val accessToken = runBlocking {
            dataStoreManager.getAuthInfo().first().token
        }

        val requestBuilder = chain.request().newBuilder()
        requestBuilder.addHeader("Authorization", "Bearer $accessToken")

        return chain.proceed(requestBuilder.build())
    }
}
