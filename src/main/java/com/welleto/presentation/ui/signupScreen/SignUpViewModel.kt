/*
 * Holds the sign-up form fields and alert state in a StateFlow and requests a registration code
 * for the entered e-mail. The UI sends field edits through the public update methods, then calls
 * sendRegistrationCode, which checks e-mail, name and password in that order and raises an alert
 * for the first check that fails. Input that passes all three leads to a repository call, whose
 * outcome is published as Loading, Success or Error on sendRegistrationOtpResponse. Failed
 * outcomes also set an alert in the state. dismissAlert clears the alert, and
 * resetSendRegistrationOtpResponse puts the response back to null.
 */
package com.welleto.presentation.ui.signupScreen

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welleto.R
import com.welleto.data.network.models.request.SendRegistrationOtpRequest
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.network.models.response.SendRegistrationOtpResponse
import com.welleto.data.pref.DataStoreManager
import com.welleto.data.repository.AuthRepository
import com.welleto.presentation.common.states.SignUpState
import com.welleto.presentation.util.isEmailValid
import com.welleto.presentation.util.isUsernameValid
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SignUpViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val dataStoreManager: DataStoreManager
) :
    ViewModel() {
    /**
     * Every change goes through update with copy, so each edit replaces only its own field and
     * keeps the rest of the current state.
     */
    private val _signupState = MutableStateFlow(SignUpState())
    val signupState = _signupState.asStateFlow()

    private var isUserAuthenticated = false

    init {
        // Only the first value emitted by the auth info flow is read, so later changes are not
        // picked up. Until this coroutine finishes, the flag keeps its false default.
        viewModelScope.launch {
            val authUserInfo = dataStoreManager.getAuthInfo().first()
            isUserAuthenticated = authUserInfo.isAuthenticated
        }
    }

    /**
     * When titleRes is left out, the alert title is set to null, as in the general error alerts
     * below.
     */
    private fun showAlert(descriptionRes: Int, titleRes: Int? = null) {
        _signupState.update {
            it.copy(alertMsg = descriptionRes, alertTitle = titleRes, showAlert = true)
        }
    }

    private fun updateEmailState(email: String) {
        _signupState.update {
            it.copy(email = email)
        }
    }

    private fun updateFullNameState(fullName: String) {
        _signupState.update {
            it.copy(fullName = fullName)
        }
    }

    private fun updatePasswordState(password: String) {
        _signupState.update {
            it.copy(password = password)
        }
    }

    /**
     * Hiding the alert also resets the message to 0 and the title to null, so no old text remains
     * in the state.
     */
    fun dismissAlert() {
        _signupState.update {
            it.copy(showAlert = false, alertMsg = 0, alertTitle = null)
        }
    }


    /**
     * A null value means there is no request outcome yet. The reset method restores this value.
     */
    private val _sendRegistrationOtpResponse =
        MutableLiveData<BaseResponse<SendRegistrationOtpResponse>?>(null)
    val sendRegistrationOtpResponse: MutableLiveData<BaseResponse<SendRegistrationOtpResponse>?> =
        _sendRegistrationOtpResponse

    fun resetSendRegistrationOtpResponse() {
        _sendRegistrationOtpResponse.value = null
    }

    fun sendRegistrationCode() {
        // Only the first failing check shows an alert. For example, an invalid e-mail together
        // with a four-character password produces only the e-mail alert.
        if (!isEmailValid(signupState.value.email)) {
            showAlert(R.string.general_input_email_validation_description, R.string.general_input_email_validation_title)
        } else {
            if (!isUsernameValid(signupState.value.fullName)) {
                showAlert(R.string.sign_up_input_name_validation_description, R.string.sign_up_input_name_validation_title)
            } else {
                // The password must be at least 5 characters: "abcd" is rejected and "abcde"
                // passes.
                if (signupState.value.password.length < 5) {
                    showAlert(R.string.sign_up_input_password_validation_description, R.string.sign_up_input_password_validation_title)
                } else {
                    viewModelScope.launch {
                        // Loading is published before the request, so observers see it while the
                        // call is pending.
                        _sendRegistrationOtpResponse.value = BaseResponse.Loading()
                        try {
                            val email = signupState.value.email
                            val welletoClient = "YOUR_CLIENT_ID"
                            val response =
                                authRepository.sendRegistrationOtp(SendRegistrationOtpRequest(welletoClient, email))
                            // When the response is successful but has no body, every error
                            // comparison below is false, so control reaches the final else branch.
                            if (response.isSuccessful) {
                                var sendRegistrationOtpResponse = response.body()
                                // Error codes 0 and -3 both count as a sent code; -7 means the e-mail is already registered
                                if (sendRegistrationOtpResponse?.error == 0 || sendRegistrationOtpResponse?.error == -3) {
                                    _signupState.update {
                                        // The server's resend cooldown, in seconds, is copied into
                                        // the form state before Success is published.
                                        it.copy(resendCooldown = sendRegistrationOtpResponse!!.resendCooldownInSeconds)
                                    }
                                    _sendRegistrationOtpResponse.value =
                                        BaseResponse.Success(
                                            sendRegistrationOtpResponse!!
                                        )
                                } else if (sendRegistrationOtpResponse?.error == -7) {
                                    // The Error carries the numeric code as text, for example
                                    // "-7", alongside the specific alert for an already registered
                                    // e-mail.
                                    _sendRegistrationOtpResponse.value =
                                        BaseResponse.Error(
                                            sendRegistrationOtpResponse.error.toString()
                                        )
                                    showAlert(R.string.sign_up_error_email_exists_description, R.string.sign_up_error_email_exists_title)
                                } else {
                                    // If the body is null, the error text becomes the string
                                    // "null".
                                    _sendRegistrationOtpResponse.value =
                                        BaseResponse.Error(
                                            sendRegistrationOtpResponse?.error.toString()
                                        )
                                    showAlert(R.string.general_error)
                                }

                            } else {
                                // For an unsuccessful response, the response message becomes the
                                // error text.
                                _sendRegistrationOtpResponse.value = BaseResponse.Error(response.message())
                                showAlert(R.string.general_error)
                            }
                        } catch (e: Exception) {
                            // Any exception thrown by the call is turned into an Error carrying
                            // its message, which may be null, together with the general alert.
                            _sendRegistrationOtpResponse.value = BaseResponse.Error(e.message)
                            showAlert(R.string.general_error)
                        }
                    }
                }

            }
        }
    }

    /**
     * These public setters only forward to the private update methods, and no validation happens
     * until sendRegistrationCode runs.
     */
    fun updateEmailName(email: String) {
        updateEmailState(email)
    }

    fun updateFullName(fullName: String) {
        updateFullNameState(fullName)
    }

    fun updatePassword(pass: String) {
        updatePasswordState(pass)
    }
}
