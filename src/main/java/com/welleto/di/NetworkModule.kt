package com.welleto.di

import android.content.Context

import com.welleto.data.network.services.ApplicationService
import com.welleto.data.network.services.AuthService
import com.welleto.data.network.services.CommentsService
import com.welleto.data.network.services.CoursesService
import com.welleto.data.network.services.InspirationService
import com.welleto.data.network.services.NotificationService
import com.welleto.data.network.services.StatisticsService
import com.welleto.data.network.services.UserProjectService
import com.welleto.data.network.services.UserQuestionService
import com.welleto.data.network.services.UserService
import com.welleto.data.pref.DataStoreManager

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetworkModule {

    /**
     * Retrofit requires a base URL ending in "/" so that relative endpoint paths resolve under
     * api/v2.
     */
    private const val BASE_URL = "https://api.app.example/api/v2/"

    fun provideConverterFactory(): GsonConverterFactory {
        return GsonConverterFactory.create()
    }

    /**
     * Creates a new DataStoreManager on every call.
     */
    fun provideDataStoreManager(context: Context): DataStoreManager = DataStoreManager(context)

    /**
     * One builder is shared by every provide*Service call. Each call sets the client and builds
     * its own Retrofit instance, so all services share this base URL and Gson converter.
     */
    fun provideRetrofitBuilder(
        converterFactory: GsonConverterFactory
    ): Retrofit.Builder {
        return Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(converterFactory)
    }

    /**
     * The auth interceptor is added before logging, so the logger sees the Authorization header.
     * That is why the header is redacted.
     */
    fun provideHttpClient(
        authInterceptor: AuthInterceptor
    ): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        // BODY logs full request and response bodies, including multipart uploads.
        logging.level = HttpLoggingInterceptor.Level.BODY
        // Keep the bearer token out of the logs
        logging.redactHeader("Authorization")
        // The write timeout is twice the connect and read limits.
        return OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(logging)
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /**
     * All service providers follow the same pattern: they attach the authenticated client, so
     * every service sends the bearer header.
     */
    fun provideApplicationService(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): ApplicationService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(ApplicationService::class.java)
    }

    fun provideAuthService(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): AuthService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(AuthService::class.java)
    }

    fun provideCoursesService(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): CoursesService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(CoursesService::class.java)
    }

    fun provideCommentsService(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): CommentsService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(CommentsService::class.java)
    }

    fun provideInspirationService(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): InspirationService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(InspirationService::class.java)
    }

    fun provideStatisticsService(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): StatisticsService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(StatisticsService::class.java)
    }

    fun provideUserService(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): UserService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(UserService::class.java)
    }

    fun provideUserProjectService(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): UserProjectService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(UserProjectService::class.java)
    }

    fun provideUserQuestionService(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): UserQuestionService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(UserQuestionService::class.java)
    }

    fun provideNotificationService(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): NotificationService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(NotificationService::class.java)
    }
}
