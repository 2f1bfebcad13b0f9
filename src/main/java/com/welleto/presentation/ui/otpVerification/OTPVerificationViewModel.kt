/*
 * Drives the OTP step of sign-up: the screen passes in the entered code and the registration
 * details, then asks to register or to resend the code. Registration takes one of two server
 * paths, chosen by the stored authentication flag: it either updates an anonymous account or
 * registers a new email. On success both paths log in with the same email and hashed password and
 * store the returned tokens. All screen state, including the alert and the resend cooldown, lives
 * in one StateFlow changed through copy updates, while request outcomes go to two LiveData fields
 * as Loading, Success or Error. updateRegistrationInfo must run first, since every request reads
 * email, username and password from that state.
 */
package com.welleto.presentation.ui.otpVerification

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welleto.R
import com.welleto.data.network.models.enums.UserType
import com.welleto.data.network.models.request.LoginWithEmailRequest
import com.welleto.data.network.models.request.RegisterEmailRequest
import com.welleto.data.network.models.request.SendRegistrationOtpRequest
import com.welleto.data.network.models.request.UpdateAnonymousUserRequest
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.network.models.response.SendRegistrationOtpResponse
import com.welleto.data.pref.DataStoreManager
import com.welleto.data.repository.AuthRepository
import com.welleto.presentation.common.states.OTPVerificationState
import java.security.MessageDigest
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Application id sent with the auth requests
private const val APP_ID = "YOUR_APP_ID"

@HiltViewModel
class OTPVerificationViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val dataStoreManager: DataStoreManager
) : ViewModel() {

    /**
     * Picks the registration path in registerUser. It stays false until the init coroutine has
     * read the first stored auth value, so a call before that read completes takes the
     * registerEmail path.
     */
    private var isUserAuthenticated: Boolean = false

    /**
     * The only copy of the screen state. Every change goes through update with copy, so fields not
     * named in a call keep their values.
     */
    private val _otpState = MutableStateFlow(OTPVerificationState())
    val otpState: StateFlow<OTPVerificationState> = _otpState.asStateFlow()

    /**
     * Gets Loading when a registration starts. It gets Error from whichever request fails, or
     * Success only from loginWithEmail, so a successful registration stays Loading until the login
     * finishes.
     */
    private val _registerUserResponse = MutableLiveData<BaseResponse<*>>()
    val registerUserResponse: MutableLiveData<BaseResponse<*>> = _registerUserResponse

    private val _sendRegistrationOtpResponse = MutableLiveData<BaseResponse<SendRegistrationOtpResponse>?>(null)
    val sendRegistrationOtpResponse: MutableLiveData<BaseResponse<SendRegistrationOtpResponse>?> = _sendRegistrationOtpResponse

    init {
        viewModelScope.launch {
            // Reads only the first emission, so later changes to the stored auth info do not
            // change the chosen path.
            isUserAuthenticated = dataStoreManager.getAuthInfo().first().isAuthenticated
        }
    }

    fun updateOTP(code: String) {
        updateOTPState(code)
    }

    fun updateRegistrationInfo(
        email: String,
        username: String,
        password: String,
        resendCooldownInSeconds: Int
    ) {
        // Hashes with MD5 and hex-encodes each byte as two lowercase digits, for example byte 0x0a
        // becomes "0a". A 16-byte digest therefore gives a 32-character string, and every request
        // in this class sends that string as the password.
        _otpState.update {
            it.copy(
                email = email,
                username = username,
                // Hashed once here, so a retry after a wrong code registers the same hash.
                password = MessageDigest.getInstance("MD5")
                    .digest(password.toByteArray())
                    .joinToString("") { byte -> "%02x".format(byte) },
                resendCooldown = resendCooldownInSeconds
            )
        }
    }

    /**
     * Final step of both registration paths. It logs in with the hashed password kept in state
     * and, only when the HTTP call succeeds with a body whose error is 0, stores the token, expiry
     * and refresh token with the registered flag set.
     */
    private fun loginWithEmail() {
        viewModelScope.launch {
            try {
                val loginWithEmailResponse = authRepository.loginWithEmail(
                    request = LoginWithEmailRequest(
                        applicationId = APP_ID,
                        email = _otpState.value.email,
                        password = _otpState.value.password
                    )
                )
                // A successful HTTP status alone is not enough; the body must exist and report
                // error code 0, otherwise the generic alert is shown.
                if (loginWithEmailResponse.isSuccessful && loginWithEmailResponse.body() != null && loginWithEmailResponse.body()?.error == 0) {
                    dataStoreManager.updateAuthInfo(
                        token = loginWithEmailResponse.body()?.token.toString(),
                        expire = loginWithEmailResponse.body()?.expire,
                        refreshToken = loginWithEmailResponse.body()?.refreshToken.toString(),
                        isUserRegistered = true
                    )
                    _registerUserResponse.value = BaseResponse.Success(loginWithEmailResponse.body())
                } else {
                    _registerUserResponse.value = BaseResponse.Error(loginWithEmailResponse.message())
                    showAlert(messageRes = R.string.general_error)
                    return@launch
                }
            } catch (e: Exception) {
                _registerUserResponse.value = BaseResponse.Error(e.message)
                showAlert(messageRes = R.string.general_error)
                return@launch
            }
        }
    }
    /**
     * Registers a new adult account with the entered code. Server error codes map to alerts: 0
     * continues to login, -9, -10 and -11 get their own titled alerts, and any other code or HTTP
     * failure gets the generic message.
     */
    private fun registerEmail() {
        _registerUserResponse.value = BaseResponse.Loading()
        viewModelScope.launch {
            try {
                val response = authRepository.registerEmail(
                    request = RegisterEmailRequest(
                        applicationId = APP_ID,
                        name = _otpState.value.username,
                        email = _otpState.value.email,
                        hashedPassword = _otpState.value.password,
                        userType = UserType.adult.value,
                        code = _otpState.value.code
                    )
                )
                if (response.isSuccessful) {
                    when (response.body()?.error) {
                        0 -> { // success
                             // Leaves the Loading value in place; loginWithEmail later replaces it
                             // with Success or Error.
                             loginWithEmail()
                        }

                        -9 -> { // error invalid otp
                            // Here the Error carries the numeric server code as text, for example
                            // "-9", rather than the HTTP message.
                            _registerUserResponse.value = BaseResponse.Error(response.body()?.error.toString())
                            showAlert(R.string.sign_up_error_invalid_otp_description, R.string.sign_up_error_invalid_otp_title)
                            return@launch
                        }

                        -10 -> { // error otp guess exceeded
                            _registerUserResponse.value = BaseResponse.Error(response.body()?.error.toString())
                            showAlert(R.string.sign_up_error_otp_guess_exceeded_description, R.string.sign_up_error_otp_guess_exceeded_title)
                            return@launch
                        }

                        -11 -> { // error expired otp
                            _registerUserResponse.value = BaseResponse.Error(response.body()?.error.toString())
                            showAlert(R.string.sign_up_error_expired_otp_description, R.string.sign_up_error_expired_otp_title)
                            return@launch
                        }

                        else -> {
                            _registerUserResponse.value = BaseResponse.Error(response.message())
                            showAlert(messageRes = R.string.general_error)
                            return@launch
                        }
                    }
                } else {
                    _registerUserResponse.value = BaseResponse.Error(response.message())
                    showAlert(messageRes = R.string.general_error)
                    return@launch
                }
            } catch (e: Exception) {
                _registerUserResponse.value = BaseResponse.Error(e.message)
                showAlert(messageRes = R.string.general_error)
                return@launch
            }
        }
    }

    /**
     * A null title shows the alert with a message only. Each call replaces any alert already
     * showing.
     */
    private fun showAlert(messageRes: Int, titleRes: Int? = null) {
        _otpState.update { it.copy(
            showAlert = true,
            alertMsg = messageRes,
            alertTitle = titleRes
        ) }
    }

    /**
     * Used when the device already holds an authenticated (anonymous) session. It attaches the
     * name, email, hashed password and code to that account instead of creating a new one.
     */
    private fun updateAnonymousUser() {
        _registerUserResponse.value = BaseResponse.Loading()
        viewModelScope.launch {
            try {
                val response = authRepository.updateAnonymousUser(
                    request = UpdateAnonymousUserRequest(
                        name = _otpState.value.username,
                        email = _otpState.value.email,
                        hashedPassword = _otpState.value.password,
                        code = _otpState.value.code
                    )
                )
                if (response.isSuccessful && response.body() != null && response.body()?.error == 0
                ) {
                    // Stored auth info is cleared before the login starts. If the login then
                    // fails, nothing is stored until a later login succeeds.
                    dataStoreManager.clearAuthInfo()
                    loginWithEmail()
                } else {
                    _registerUserResponse.value = BaseResponse.Error(response.message())
                    showAlert(messageRes = R.string.general_error)
                    return@launch
                }
            } catch (e: Exception) {
                _registerUserResponse.value = BaseResponse.Error(e.message)
                showAlert(messageRes = R.string.general_error)
                return@launch
            }
        }
    }

    private fun updateOTPState(code: String) {
        _otpState.update {
            it.copy(code = code)
        }
    }
    private fun updateShouldResendState(shouldResend: Boolean) {
        _otpState.update {
            it.copy(shouldResend = shouldResend)
        }
    }

    /**
     * Resets the message to 0 and the title to null, so the state no longer points at any string
     * resource.
     */
    fun dismissAlert() {
        _otpState.update { it.copy(
            showAlert = false,
            alertMsg = 0,
            alertTitle = null
        ) }
    }

    /**
     * Single entry point for the screen; the branch depends only on the flag read in init.
     */
    fun registerUser() {
        if (isUserAuthenticated) {
            updateAnonymousUser()
        } else {
            registerEmail()
        }
    }

    /**
     * Disables resending at once so the button cannot fire twice while the request runs. Both
     * failure paths turn it back on, while success leaves it off until the countdown reaches zero.
     */
    fun sendRegistrationCode() {
        updateShouldResendState(false)
        viewModelScope.launch {
            _sendRegistrationOtpResponse.value = BaseResponse.Loading()
            try {
                val result = authRepository.sendRegistrationOtp(
                    request = SendRegistrationOtpRequest(
                        applicationId = APP_ID,
                        email = _otpState.value.email
                    )
                )
                if (result.isSuccessful && result.body()?.error == 0) {
                    _sendRegistrationOtpResponse.value = BaseResponse.Success(result.body())
                    result.body()?.let {
                        // The cooldown from the server replaces the value given to
                        // updateRegistrationInfo before the countdown reads it.
                        _otpState.update { it.copy(resendCooldown = result.body()!!.resendCooldownInSeconds) }
                    }
                    startCountdown()
                } else {
                    _sendRegistrationOtpResponse.value = BaseResponse.Error(result.message())
                    updateShouldResendState(true)
                    showAlert(messageRes = R.string.general_error)
                    return@launch
                }
            } catch (e: Exception) {
                _sendRegistrationOtpResponse.value = BaseResponse.Error(e.message)
                updateShouldResendState(true)
                showAlert(messageRes = R.string.general_error)
                return@launch
            }
        }
    }

    /**
     * Counts the cooldown down one step per second. For example, 3 waits 1 s and becomes 2, then
     * 1, then 0, and at 0 enables resending after about 3 seconds. A value of 0 or less enables
     * resending at once, with no delay.
     */
    fun startCountdown() {
        viewModelScope.launch {
            if (_otpState.value.resendCooldown <= 0) {
                updateShouldResendState(true)
                return@launch
            }
            delay(1000)
            do {
                // Decrements inside update so the new value is computed from the current state,
                // not from a value read earlier.
                _otpState.update { it.copy(resendCooldown = it.resendCooldown - 1) }
                if (_otpState.value.resendCooldown <= 0) {
                    updateShouldResendState(true)
                    return@launch
                }
                delay(1000) // Wait 1 second
            } while (true)
        }
    }
}
