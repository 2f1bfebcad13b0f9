/*
 * Holds the forgot-password form state and runs the reset request. The email and the alert flags
 * live in a StateFlow the form collects, while the request outcome is published separately as
 * LiveData that moves from null to Loading and then to Success or Error. At start it copies the
 * stored registration settings into the state, and forgotPassword sends whatever email updateEmail
 * last stored.
 */
package com.welleto.presentation.ui.forgotPasswordScreen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welleto.R
import com.welleto.data.network.models.request.ForgotPasswordRequest
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.network.models.response.EmptyContractResponse
import com.welleto.data.pref.DataStoreManager
import com.welleto.data.repository.AuthRepository
import com.welleto.presentation.common.states.ForgotPasswordState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ForgotPasswordViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val dataStoreManager: DataStoreManager
) : ViewModel() {
    /**
     * Single source of the form's state; every change goes through update with copy, so fields not
     * named in a call keep their values.
     */
    private val _forgotPasswordUiState = MutableStateFlow(ForgotPasswordState())
    val forgotPasswordUiState: StateFlow<ForgotPasswordState> = _forgotPasswordUiState.asStateFlow()

    /**
     * Null until the first request, so an observer can tell "never sent" apart from Loading,
     * Success and Error.
     */
    private val _forgotPasswordResponse = MutableLiveData<BaseResponse<EmptyContractResponse>?>(null)
    val forgotPasswordResponse: MutableLiveData<BaseResponse<EmptyContractResponse>?> = _forgotPasswordResponse

    init {
        // The sign-up link needs the registration mode that the flow settings stored
        viewModelScope.launch {
            // first() takes one snapshot of the stored settings; later changes to them are not
            // followed by this state.
            val authInfo = dataStoreManager.getAuthInfo().first()
            _forgotPasswordUiState.update {
                it.copy(
                    isExternalRegistration = authInfo.isExternalRegistration,
                    externalRegistrationUrl = authInfo.externalRegistrationUrl
                )
            }
        }
    }

    fun updateEmail(email: String) {
        _forgotPasswordUiState.update { it.copy(email = email) }
    }

    fun forgotPassword() {
        // Loading is set synchronously, before the coroutine starts, so the form's button is
        // already disabled when the request goes out.
        _forgotPasswordResponse.value = BaseResponse.Loading()
        viewModelScope.launch {
            try {
                val response = authRepository.forgotPassword(ForgotPasswordRequest(forgotPasswordUiState.value.email))
                // Success needs both an HTTP 2xx status and a body error code of 0; a 2xx with a
                // missing body or a nonzero code is treated as a failure.
                if (response.isSuccessful && response.body()?.error == 0) {
                    _forgotPasswordResponse.value = BaseResponse.Success(response.body())
                } else {
                    // The error text is the body's code as a string, so a code of 3 becomes "3",
                    // or the HTTP status message when there is no body.
                    _forgotPasswordResponse.value = BaseResponse.Error(response.body()?.error?.toString() ?: response.message())
                    showAlert(R.string.general_error)
                }
            } catch (e: Exception) {
                // Any thrown exception ends as Error carrying its message, which may be null, and
                // the user sees the same general alert as for a rejected request.
                _forgotPasswordResponse.value = BaseResponse.Error(e.message)
                showAlert(R.string.general_error)
            }
        }
    }

    fun showAlert(messageRes: Int) {
        _forgotPasswordUiState.update { it.copy(showAlert = true, alertMsg = messageRes) }
    }

    fun dismissAlert() {
        // Dismissal resets the message to 0 alongside the hidden flag.
        _forgotPasswordUiState.update { it.copy(showAlert = false, alertMsg = 0) }
    }
}
