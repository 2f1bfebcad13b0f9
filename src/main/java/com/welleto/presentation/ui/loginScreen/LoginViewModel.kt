/*
 * Holds the login screen's input state and runs the email login. Typed user name and password go
 * into a StateFlow of LoginState. login() validates them, hashes the password and calls the auth
 * repository in viewModelScope. The result goes out through a LiveData of BaseResponse, and
 * failures also raise an alert in the state flow, which dismissAlert() clears. On success the
 * tokens are saved through DataStoreManager, whose stored auth info also sets the external
 * registration fields at construction.
 */
package com.welleto.presentation.ui.loginScreen

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welleto.R
import com.welleto.data.network.models.request.LoginWithEmailRequest
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.network.models.response.LoginWithEmailResponse
import com.welleto.data.pref.DataStoreManager
import com.welleto.data.repository.AuthRepository
import com.welleto.presentation.common.states.LoginState
import java.security.MessageDigest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@Suppress("MemberVisibilityCanBePrivate")
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val dataStoreManager: DataStoreManager
) : ViewModel() {
    /**
     * Every change goes through update with copy, so fields not named in a call keep their values.
     */
    private val _loginUiState: MutableStateFlow<LoginState> = MutableStateFlow(LoginState())
    val loginUiState: StateFlow<LoginState> = _loginUiState.asStateFlow()
    private val _loginWithEmailResponse: MutableLiveData<BaseResponse<LoginWithEmailResponse>> =
        MutableLiveData()
    val loginWithEmailResponse: MutableLiveData<BaseResponse<LoginWithEmailResponse>> =
        _loginWithEmailResponse

    /**
     * Sent unchanged as the first field of every login request.
     */
    private val clientId = "YOUR_CLIENT_ID"


    fun updateUserName(userName: String) {
        updateUserNameState(userName)
    }

    fun updatePassword(pass: String) {
        updatePasswordState(pass)
    }

    private fun updatePasswordState(password: String) {
        _loginUiState.update {
            it.copy(
                password = password,
            )
        }
    }

    private fun updateUserNameState(userName: String) {
        _loginUiState.update {
            it.copy(
                userName = userName,
            )
        }
    }

    /**
     * The constructor blocks its thread until the first stored AuthInfo arrives, so the external
     * registration fields are set before loginUiState is first read.
     */
    init {
        // Read the stored AuthInfo once and apply its external registration settings
        runBlocking {
            val authInfo = dataStoreManager.getAuthInfo().first()
            _loginUiState.update { state ->
                state.copy(
                    isExternalRegistration = authInfo.isExternalRegistration,
                    externalRegistrationUrl = authInfo.externalRegistrationUrl
                )
            }
        }
    }


    fun dismissAlert() {
        _loginUiState.update {
            it.copy(
                showAlert = false,
                alertMsg = 0
            )
        }
    }

    /**
     * The checks run in this order so that empty name and password give the generic credentials
     * message. For example, an empty password with name "a" shows login_input_password_validation
     * and starts no request.
     */
    fun login() {
        if (loginUiState.value.password.isEmpty() && loginUiState.value.userName.isEmpty()) {
            showAlert(R.string.login_error_credentials_invalid)
            return
        }
        if (loginUiState.value.password.isEmpty()) {
            showAlert(R.string.login_input_password_validation)
            return
        }

        if (loginUiState.value.userName.isEmpty()) {
            showAlert(R.string.login_input_email_validation)
            return
        }

        // Loading is set before the coroutine launches, so observers see it ahead of any result.
        _loginWithEmailResponse.value = BaseResponse.Loading()

        viewModelScope.launch {
            try {
                // Each of the 16 digest bytes is formatted as two lowercase hex digits, giving a
                // 32-character string.
                val hashedPassword =
                    MessageDigest.getInstance("MD5").digest(loginUiState.value.password.toByteArray())
                        .joinToString("") { "%02x".format(it) }
                val result =
                    authRepository.loginWithEmail(
                        LoginWithEmailRequest(clientId,loginUiState.value.userName, hashedPassword)
                    )
                // Success needs both an HTTP 2xx status and error == 0 in the body. A null body
                // fails the check because null == 0 is false.
                if (result.isSuccessful && result.body()?.error == 0) {
                    _loginWithEmailResponse.value = BaseResponse.Success(result.body())
                    // token and refreshToken pass through toString, so a null value would be
                    // stored as the text "null".
                    dataStoreManager.updateAuthInfo(
                        result.body()?.token.toString(),
                        result.body()?.expire,result.body()?.refreshToken.toString(),true
                    )
                }else{
                    _loginWithEmailResponse.value = BaseResponse.Error(result.message())
                    showAlert(R.string.login_error_credentials_invalid)
                }
            } catch (error: Exception) {
                // Any exception from hashing or the repository call ends here and shows the
                // general error instead of the credentials message.
                _loginWithEmailResponse.value = BaseResponse.Error(error.message)
                showAlert(R.string.general_error)
            }
        }
    }

    /**
     * Replaces any alert already showing with the given string resource id.
     */
    fun showAlert(i: Int) {
        _loginUiState.update {
            it.copy(
                showAlert = true,
                alertMsg = i
            )
        }
    }


}
