/*
 * Declares the Retrofit calls for account and user identity: token refresh, email registration and
 * login, device registration, password reset, account deletion and user app data. Each method is
 * the Java form of a Kotlin suspend function, with the Continuation last; it returns Object so the
 * call can hand back either the finished Response or a suspension marker. Paths are relative and
 * resolved against the Retrofit instance's base URL, and Retrofit rejects a null body argument
 * before any request is sent.
 */
package com.welleto.data.network.services;

import com.welleto.data.network.models.request.ForgotPasswordRequest;
import com.welleto.data.network.models.request.GetUserAppDataRequest;
import com.welleto.data.network.models.request.LoginWithEmailRequest;
import com.welleto.data.network.models.request.RefreshTokenRequest;
import com.welleto.data.network.models.request.RegisterEmailRequest;
import com.welleto.data.network.models.request.RegisterUserDeviceRequest;
import com.welleto.data.network.models.request.SendRegistrationOtpRequest;
import com.welleto.data.network.models.request.UpdateAnonymousUserRequest;
import com.welleto.data.network.models.response.EmptyContractResponse;
import com.welleto.data.network.models.response.GetUserAppDataResponse;
import com.welleto.data.network.models.response.LoginWithEmailResponse;
import com.welleto.data.network.models.response.RefreshTokenResponse;
import com.welleto.data.network.models.response.SendRegistrationOtpResponse;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.POST;

public interface AuthService {

    /**
     * Response wraps any HTTP status, so a refused refresh comes back as a non-success Response
     * that the caller has to check rather than as an exception; only transport failures throw.
     */
    @POST("Account/RefreshToken")
    Object refreshToken(@Body RefreshTokenRequest refreshTokenRequest, Continuation<? super Response<RefreshTokenResponse>> continuation);

    @POST("User/RegisterEmail")
    Object registerEmail(@Body RegisterEmailRequest registerEmailRequest, Continuation<? super Response<EmptyContractResponse>> continuation);

    /**
     * Takes the same request type as registerEmail but posts to a different server path.
     */
    @POST("User/RegisterEmailUser")
    Object registerEmailUser(@Body RegisterEmailRequest registerEmailRequest, Continuation<? super Response<EmptyContractResponse>> continuation);

    @POST("User/RegisterUserDevice")
    Object registerUserDevice(@Body RegisterUserDeviceRequest registerUserDeviceRequest, Continuation<? super Response<EmptyContractResponse>> continuation);

    /**
     * Reuses RegisterUserDeviceRequest, so the payload built for registration can be sent here as
     * well.
     */
    @POST("User/DeregisterUserDevice")
    Object deregisterUserDevice(@Body RegisterUserDeviceRequest registerUserDeviceRequest, Continuation<? super Response<EmptyContractResponse>> continuation);

    @POST("Account/LoginWithEmail")
    Object loginWithEmail(@Body LoginWithEmailRequest loginWithEmailRequest, Continuation<? super Response<LoginWithEmailResponse>> continuation);

    @POST("User/ForgotPassword")
    Object forgotPassword(@Body ForgotPasswordRequest forgotPasswordRequest, Continuation<? super Response<EmptyContractResponse>> continuation);

    /**
     * Carries no body or parameters; nothing in this call names the user.
     */
    @DELETE("User/DeleteUser")
    Object deleteUser(Continuation<? super Response<EmptyContractResponse>> continuation);

    @POST("User/GetUserAppData")
    Object getUserAppData(@Body GetUserAppDataRequest getUserAppDataRequest, Continuation<? super Response<GetUserAppDataResponse>> continuation);

    @POST("User/UpdateAnonymousUser")
    Object updateAnonymousUser(@Body UpdateAnonymousUserRequest updateAnonymousUserRequest, Continuation<? super Response<EmptyContractResponse>> continuation);

    @POST("User/SendRegistrationOtp")
    Object sendRegistrationOtp(@Body SendRegistrationOtpRequest sendRegistrationOtpRequest, Continuation<? super Response<SendRegistrationOtpResponse>> continuation);
}
