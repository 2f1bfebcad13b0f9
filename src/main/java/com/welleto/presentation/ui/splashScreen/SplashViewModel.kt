/*
 * Runs the splash screen's start-up. On construction it reads the stored auth info, decides
 * whether the saved token expires soon enough to need a refresh, and publishes the token through a
 * StateFlow of SplashScreenState. Login and guest sign-up run on viewModelScope and save the
 * returned token, expire time and refresh token through DataStoreManager. They then read that data
 * back, so the state token matches what was stored, and report progress through a LiveData of
 * BaseResponse. Alert fields and the first-launch flag live in the same state object, and each
 * change is an atomic copy made with update.
 */
package com.welleto.presentation.ui.splashScreen

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welleto.data.network.models.enums.UserType
import com.welleto.data.network.models.request.LoginWithEmailRequest
import com.welleto.data.network.models.request.RefreshTokenRequest
import com.welleto.data.network.models.request.RegisterEmailRequest
import com.welleto.data.network.models.request.ReportPushNotificationActionRequest
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.network.models.response.LoginWithEmailResponse
import com.welleto.data.pref.AuthInfo
import com.welleto.data.pref.DataStoreManager
import com.welleto.data.repository.AuthRepository
import com.welleto.data.repository.NotificationRepository
import com.welleto.presentation.common.states.SplashScreenState
import java.security.MessageDigest
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody

@HiltViewModel
class SplashViewModel @Inject constructor(
    internal val dataStoreManager: DataStoreManager,
    private val authRepository: AuthRepository,
    private val notificationRepository: NotificationRepository,
) : ViewModel() {

    /**
     * Single source of truth for the screen. Every setter below replaces one or two fields through
     * copy, so concurrent updates never overwrite each other's other fields.
     */
    private val _splashScreenState = MutableStateFlow(SplashScreenState())
    val splashScreenState: StateFlow<SplashScreenState> = _splashScreenState.asStateFlow()
    /**
     * Stays null until login or signInAsGuest runs. Both methods share this LiveData, so an
     * observer sees Loading, then Success or Error, from whichever ran last.
     */
    private val _guestSignupResponse = MutableLiveData<BaseResponse<LoginWithEmailResponse?>?>(null)
    val guestSignupResponse: LiveData<BaseResponse<LoginWithEmailResponse?>?>
        get() = _guestSignupResponse
    private val _reportPushNotificationActionResponse =
        MutableLiveData<BaseResponse<ResponseBody?>?>(null)


    init {
        // The closure run below is expected to store the current AuthInfo here. The non-null
        // assertion on the next read throws during construction if it did not.
        val authInfoRef = AtomicReference<AuthInfo?>()
        // Blocks the constructing thread until the stored auth info is read, so the refresh
        // decision is made before the ViewModel is handed out.
        runBlocking(block = SplashViewModelClosure(authInfoRef, this))
        val authInfo = authInfoRef.get()!!
        // On the refresh path the token field stays unset until the network call ends. On the
        // other path it is set right away.
        if (shouldRefreshToken(authInfo)) {
            refreshToken(authInfo)
        } else {
            updateTokenState(authInfo.token)
        }
    }

    /**
     * Returns a new random UUID on every call, so no value is kept per device.
     */
    private fun getDeviceId(): String {
        return UUID.randomUUID().toString()
    }

    private fun getNewToken() {
        // Reads back what updateAuthInfo just wrote and blocks the calling coroutine's thread
        // until DataStore emits.
        runBlocking {
            val authInfo = dataStoreManager.getAuthInfo().first()
            updateTokenState(authInfo.token)
        }
    }

    private fun refreshToken(authInfo: AuthInfo) {
        viewModelScope.launch {
            try {
                val response = authRepository.refreshToken(
                    RefreshTokenRequest(authInfo.refreshToken!!)
                )
                response.body()?.let {
                    // On a successful refresh the new pair is saved with the old isUserRegistered
                    // flag. Any nonzero error other than -6, or a null body, leaves the token
                    // field untouched.
                    if (response.isSuccessful && it.error == 0) {
                        dataStoreManager.updateAuthInfo(
                            "${it.token}",
                            it.expire,
                            "${it.refreshToken}",
                            authInfo.isUserRegistered
                        )
                        updateTokenState("${it.token}")
                    } else if (it.error == -6) {
                        updateTokenState(authInfo.token)
                    }
                }
            }
            catch (ex: Exception) {
                // A network or parsing failure falls back to the stored token, so the screen can
                // still move on.
                updateTokenState(authInfo.token)
            }
        }
    }

    // refresh when the token expires within the next five days
    private fun shouldRefreshToken(authInfo: AuthInfo): Boolean {
        // Null when either date or expire is missing, and then no refresh happens.
        val expiration = authInfo.expire?.let { authInfo.date?.plus(it) }
        // The current time is turned into seconds, so date plus expire is compared in seconds. For
        // example, with now at 1,000,000 the limit is 1,432,000, so an expiration of 1,400,000
        // refreshes and one of 1,500,000 does not.
        return expiration != null && expiration <= ((Date().time / 1000) + 432000)
    }

    internal fun updateIsFirstLaunchState(value: Boolean?) {
        _splashScreenState.update { it.copy(isFirstLaunch = value) }
    }

    private fun updateTokenState(value: String?) {
        _splashScreenState.update { it.copy(token = value) }
    }

    fun showAlert(resId: Int) {
        _splashScreenState.update { it.copy(showAlert = true, alertMsg = resId) }
    }

    fun dismissAlert() {
        _splashScreenState.update { it.copy(showAlert = false, alertMsg = 0) }
    }

    fun login(username: String, password: String, isUserRegistered: Boolean) {
        // Set before launching so observers see Loading at once, not after the coroutine starts.
        _guestSignupResponse.value = BaseResponse.Loading()
        viewModelScope.launch {
            // The first-launch flag is cleared before the request, so it stays false even when the
            // login fails.
            dataStoreManager.updateIsFirstLaunch(false)
            try {
                val response = authRepository.loginWithEmail(
                    LoginWithEmailRequest(
                        applicationId = "YOUR_COMPANY_ID",
                        email = username,
                        password = password,
                    )
                )

                val loginBody = response.body()
                // An HTTP success with a nonzero error code is treated as a failure too, and it
                // reports the HTTP status message, not the body's error.
                if (response.isSuccessful && loginBody != null && loginBody.error == 0) {
                    dataStoreManager.updateAuthInfo(
                        "${loginBody.token}",
                        loginBody.expire,
                        "${loginBody.refreshToken}",
                        isUserRegistered
                    )
                    getNewToken()
                    _guestSignupResponse.value = BaseResponse.Success(response.body())
                } else {
                    _guestSignupResponse.value = BaseResponse.Error(response.message())
                }

            } catch (ex: Exception) {
                _guestSignupResponse.value = BaseResponse.Error(ex.message)
            }
        }
    }

    fun reportPushNotificationAction(notificationId: String) {
        viewModelScope.launch {
            try {
                notificationRepository.postReportPushNotificationAction(
                    ReportPushNotificationActionRequest(pushNotificationId = notificationId)
                )

                // Success is posted whatever the response holds. Only a thrown exception leads to
                // Error.
                _reportPushNotificationActionResponse.value = BaseResponse.Success(null)
            } catch (ex: Exception) {
                _reportPushNotificationActionResponse.value = BaseResponse.Error(ex.message)
            }
        }
    }

    fun signInAsGuest() {
        _guestSignupResponse.value = BaseResponse.Loading()
        // The address is a UUID followed by a number from 0 to 100000 inclusive, for example the
        // UUID text then 4217.
        val emailPrefix = getDeviceId() + (0..100000).random()
        val password = emailPrefix + System.currentTimeMillis()
        // Each of the 16 digest bytes becomes two lowercase hex digits, giving a 32-character
        // string. The same string is used for registration and for login.
        val encryptedPassword = MessageDigest.getInstance("MD5")
            .digest(password.toByteArray())
            .joinToString("") { "%02x".format(it) }

        viewModelScope.launch {
            dataStoreManager.updateIsFirstLaunch(false)
            try {
                val response = authRepository.registerEmailUser(
                    RegisterEmailRequest(
                        applicationId = "YOUR_COMPANY_ID",
                        name = "user",
                        email = emailPrefix,
                        hashedPassword = encryptedPassword,
                        userType = UserType.guest.value,
                    )
                )

                val registerBody = response.body()
                // The login is attempted only after registration succeeds. A failed registration
                // reports its own HTTP message and skips the login.
                if (response.isSuccessful && registerBody != null && registerBody.error == 0) {
                    val loginResponse = authRepository.loginWithEmail(
                        LoginWithEmailRequest(
                            applicationId = "YOUR_COMPANY_ID",
                            email = emailPrefix,
                            password = encryptedPassword,
                        )
                    )
                    val loginBody = loginResponse.body()
                    if (loginResponse.isSuccessful && loginBody != null && loginBody.error == 0) {
                        // Guest credentials are always stored with isUserRegistered false.
                        dataStoreManager.updateAuthInfo(
                            "${loginBody.token}",
                            loginBody.expire,
                            "${loginBody.refreshToken}",
                            false
                        )
                        // Updates the token field before Success is posted, so an observer
                        // reacting to Success already finds the token in the state.
                        getNewToken()
                        _guestSignupResponse.value = BaseResponse.Success(
                            loginResponse.body()
                        )
                    } else {
                        _guestSignupResponse.value = BaseResponse.Error(
                            loginResponse.message()
                        )
                    }
                } else {
                    _guestSignupResponse.value = BaseResponse.Error(response.message())
                }
            } catch (ex: Exception) {
                _guestSignupResponse.value = BaseResponse.Error(ex.message)
            }
        }
    }
}
