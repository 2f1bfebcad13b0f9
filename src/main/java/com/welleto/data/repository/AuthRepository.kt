/*
 * Wraps each AuthService call for account, login, token, device and one-time-code operations in a
 * suspend function that passes its argument straight through. No method adds error handling or
 * retries, so callers receive the Retrofit Response as is and must check success, status codes and
 * the body themselves; any exception the service throws propagates unchanged.
 */
package com.welleto.data.repository

import javax.inject.Inject
import com.welleto.data.network.models.request.ForgotPasswordRequest
import com.welleto.data.network.models.request.GetUserAppDataRequest
import com.welleto.data.network.models.request.LoginWithEmailRequest
import com.welleto.data.network.models.request.RefreshTokenRequest
import com.welleto.data.network.models.request.RegisterEmailRequest
import com.welleto.data.network.models.request.RegisterUserDeviceRequest
import com.welleto.data.network.models.request.SendRegistrationOtpRequest
import com.welleto.data.network.models.request.UpdateAnonymousUserRequest
import com.welleto.data.network.models.response.EmptyContractResponse
import com.welleto.data.network.models.response.GetUserAppDataResponse
import com.welleto.data.network.models.response.LoginWithEmailResponse
import com.welleto.data.network.models.response.RefreshTokenResponse
import com.welleto.data.network.models.response.SendRegistrationOtpResponse
import com.welleto.data.network.services.AuthService
import retrofit2.Response

class AuthRepository @Inject constructor(private val authService: AuthService) {
    /**
     * Sends no request object, so this method supplies no user identifier to the service call.
     */
    suspend fun deleteUserAccount(): Response<EmptyContractResponse> =
        authService.deleteUser()

    /**
     * Takes the same RegisterUserDeviceRequest type as registerUserDevice, so one request value
     * can be used for both registering and deregistering a device.
     */
    suspend fun deregisterUserDevice(request: RegisterUserDeviceRequest): Response<EmptyContractResponse> =
        authService.deregisterUserDevice(request)

    suspend fun forgotPassword(request: ForgotPasswordRequest): Response<EmptyContractResponse> =
        authService.forgotPassword(request)

    suspend fun getUserAppData(request: GetUserAppDataRequest): Response<GetUserAppDataResponse> =
        authService.getUserAppData(request)

    suspend fun loginWithEmail(request: LoginWithEmailRequest): Response<LoginWithEmailResponse> =
        authService.loginWithEmail(request)

    /**
     * Returns the RefreshTokenResponse unchanged; storing any new token is left to the caller.
     */
    suspend fun refreshToken(request: RefreshTokenRequest): Response<RefreshTokenResponse> =
        authService.refreshToken(request)

    suspend fun registerEmail(request: RegisterEmailRequest): Response<EmptyContractResponse> =
        authService.registerEmail(request)

    /**
     * Shares RegisterEmailRequest with registerEmail but routes to the separate service method
     * registerEmailUser.
     */
    suspend fun registerEmailUser(request: RegisterEmailRequest): Response<EmptyContractResponse> =
        authService.registerEmailUser(request)

    suspend fun registerUserDevice(request: RegisterUserDeviceRequest): Response<EmptyContractResponse> =
        authService.registerUserDevice(request)

    suspend fun sendRegistrationOtp(request: SendRegistrationOtpRequest): Response<SendRegistrationOtpResponse> =
        authService.sendRegistrationOtp(request)

    suspend fun updateAnonymousUser(request: UpdateAnonymousUserRequest): Response<EmptyContractResponse> =
        authService.updateAnonymousUser(request)
}
