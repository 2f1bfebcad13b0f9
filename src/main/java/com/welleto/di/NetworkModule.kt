/*
 * Hilt module in the singleton component that wires the network stack. One Gson converter feeds
 * one Retrofit builder, and one OkHttpClient carries the auth and logging interceptors. Each
 * service provider combines the two to build a Retrofit instance and create its service interface.
 * Because everything is @Singleton, every service shares the same client, connection pool and
 * token-adding interceptor. DataStoreManager, which AuthInterceptor reads, is also one app-wide
 * instance.
 */
package com.welleto.di

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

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

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * Fallback used when the welleto.baseUrl system property is unset. Retrofit requires a base
     * URL ending in a slash, so relative service paths resolve under /api/v2/.
     */
    private const val BASE_URL = "https://api.app.example/api/v2/"

    @Provides
    @Singleton
    fun provideConverterFactory(): GsonConverterFactory {
        return GsonConverterFactory.create()
    }

    /**
     * Built from the application context rather than an activity, so the single instance lives as
     * long as the app.
     */
    @Provides
    @Singleton
    fun provideDataStoreManager(@ApplicationContext context: Context): DataStoreManager = DataStoreManager(context)

    @Provides
    @Singleton
    fun provideRetrofitBuilder(
        converterFactory: GsonConverterFactory
    ): Retrofit.Builder {
        // The builder is a mutable singleton. Every service provider calls client() on this same
        // object before build(), so a provider that passed a different client would also change
        // the builder that later providers see.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("welleto.baseUrl") ?: BASE_URL)
            .addConverterFactory(converterFactory)
    }

    @Provides
    @Singleton
    fun provideHttpClient(
        authInterceptor: AuthInterceptor
    ): OkHttpClient {
        val logging = HttpLoggingInterceptor()
        // HEADERS logs request and response lines and headers, never bodies.
        logging.level = HttpLoggingInterceptor.Level.HEADERS
        // Keep the bearer token out of the logs
        logging.redactHeader("Authorization")
        // Auth is added before logging, and application interceptors run in the order added. The
        // logger therefore sees the Authorization header already on the request, which is why that
        // header is redacted above.
        return OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(logging)
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    @Provides
    @Singleton
    fun provideApplicationService(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): ApplicationService {
        // Each provider builds its own Retrofit instance from the shared builder and client.
        // create() returns a proxy that turns the interface's annotated methods into HTTP calls.
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(ApplicationService::class.java)
    }

    @Provides
    @Singleton
    fun provideAuthService(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): AuthService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(AuthService::class.java)
    }

    @Provides
    @Singleton
    fun provideCoursesService(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): CoursesService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(CoursesService::class.java)
    }

    @Provides
    @Singleton
    fun provideCommentsService(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): CommentsService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(CommentsService::class.java)
    }

    @Provides
    @Singleton
    fun provideInspirationService(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): InspirationService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(InspirationService::class.java)
    }

    @Provides
    @Singleton
    fun provideStatisticsService(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): StatisticsService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(StatisticsService::class.java)
    }

    @Provides
    @Singleton
    fun provideUserService(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): UserService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(UserService::class.java)
    }

    @Provides
    @Singleton
    fun provideUserProjectService(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): UserProjectService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(UserProjectService::class.java)
    }

    @Provides
    @Singleton
    fun provideUserQuestionService(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): UserQuestionService {
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(UserQuestionService::class.java)
    }

    @Provides
    @Singleton
    fun provideNotificationService(
        okHttpClient: OkHttpClient,
        retrofitBuilder: Retrofit.Builder
    ): NotificationService {
        // A new service follows this same shape, and Hilt then injects it anywhere as a singleton.
        return retrofitBuilder
            .client(okHttpClient)
            .build()
            .create(NotificationService::class.java)
    }
}
