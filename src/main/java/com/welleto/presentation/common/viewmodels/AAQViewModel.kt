/*
 * Backs a question form: field values live in one StateFlow of AAQState, and the update functions
 * replace single fields in it. Language and auth info are read once at construction and later feed
 * the request data and the permission checks. submitQuestion checks the email, builds a JSON data
 * part and an image part from the current state, and sends them through the repository. The
 * outcome goes to a LiveData as Loading, Success or Error. Success also resets the form; failure
 * raises a general error alert.
 */
package com.welleto.presentation.common.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.welleto.R
import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.data.network.models.request.PostUserQuestionRequest
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.network.models.response.EmptyContractResponse
import com.welleto.data.pref.AuthInfo
import com.welleto.data.pref.DataStoreManager
import com.welleto.data.repository.UserProjectRepository
import com.welleto.presentation.common.states.AAQState
import com.welleto.presentation.util.convertBitmapToFile
import com.welleto.presentation.util.isEmailValid
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@HiltViewModel
class AAQViewModel @Inject constructor(
    private val userProjectRepository: UserProjectRepository,
    private val dataStoreManager: DataStoreManager,
) : ViewModel() {
    private var language: String = ""
    private lateinit var authInfo: AuthInfo

    init {
        // Blocks the constructing thread until both DataStore flows emit once. authInfo is
        // lateinit, so isUserRegistered and hasPermission depend on this block having finished.
        // Only these first values are kept, so later changes to settings or auth are not seen by
        // this instance.
        runBlocking {
            val mSettings = dataStoreManager.settings.first()
            language = mSettings.lang
            authInfo = dataStoreManager.authInfo.first()
        }
    }

    /**
     * AAQ state management
     */
    private val _aaqState = MutableStateFlow(AAQState())
    val aaqState = _aaqState.asStateFlow()

    /**
     * Response management
     */
    val postQuestionResponse: MutableLiveData<BaseResponse<EmptyContractResponse>?> =
        MutableLiveData()
    /**
     * Refers to the same LiveData object as postQuestionResponse, so values set through this name
     * reach the public observers.
     */
    private val _postQuestionResponse = postQuestionResponse

    /**
     * Update states
     */
    private fun updateImageState(image: Bitmap?) {
        _aaqState.update {
            it.copy(image = image)
        }
    }

    private fun updateEmailState(email: String) {
        _aaqState.update {
            it.copy(email = email)
        }
    }

    private fun updateQuestionState(question: String) {
        _aaqState.update {
            it.copy(question = question)
        }
    }

    private fun updateShowFileUploadPickerState(show: Boolean) {
        _aaqState.update {
            it.copy(showFileUploadPicker = show)
        }
    }

    private fun updateShowPermissionsAlertState(show: Boolean) {
        _aaqState.update {
            it.copy(showPermissionsAlert = show)
        }
    }

    /**
     * Alerts
     */
    fun dismissAlert() {
        _aaqState.update {
            // The message and title ids go back to 0 along with hiding the alert, so no stale text
            // remains for the next alert.
            it.copy(showAlert = false, alertMsg = 0, alertTitle = 0)
        }
    }

    /**
     * Callers that pass only a message get the general error title.
     */
    fun showAlert(
        message: Int,
        title: Int = R.string.general_alert_error
    ) {
        _aaqState.update {
            it.copy(showAlert = true, alertMsg = message, alertTitle = title)
        }
    }

    /**
     * Reset the model state and the question response
     */
    fun resetModel() {
        _aaqState.value =
            AAQState() // RESET STATE
        // Setting null clears any earlier Loading, Success or Error, so observers see no pending
        // result.
        _postQuestionResponse.value = null
    }

    /**
     * Updates
     */
    fun updateEmail(value: String) {
        updateEmailState(value)
    }

    fun updateQuestion(value: String) {
        updateQuestionState(value)
    }

    fun updateShowFileUploadPicker(show: Boolean) {
        updateShowFileUploadPickerState(show)
    }

    fun updateImage(image: Bitmap?) {
        updateImageState(image)
    }

    fun updateShowPermissionsAlert(show: Boolean) {
        updateShowPermissionsAlertState(show)
    }

    /**
     * Check if the user is registered
     */
    fun isUserRegistered(): Boolean {
        return authInfo.isUserRegistered
    }

    /**
     * Check if the user has a specific permission
     */
    fun hasPermission(permission: EUserPermission): Boolean {
        // A null permissions list gives false. The match uses permission.value, not the enum
        // itself.
        return authInfo.permissions?.contains(permission.value) ?: false
    }

    /**
     * APIs
     */
    private fun getDataRequestBody(
        lessonDefinitionId: String?,
        lessonVersionId: String?,
        lessonStepId: Int?,
    ): RequestBody {
        // Email, Text and Language are always sent, even when they are empty strings.
        val dataMap = mutableMapOf<String, Any?>(
            "Email" to _aaqState.value.email,
            "Text" to _aaqState.value.question,
            "Language" to language,
        )

        // Each lesson field is added only when present, and the ids also only when non-empty. For
        // example, lessonStepId 3 is sent as the string "3", while a null step id leaves that key
        // out.
        if (!lessonDefinitionId.isNullOrEmpty()) {
            dataMap["lessonDefinitionId"] = lessonDefinitionId
        }
        if (!lessonVersionId.isNullOrEmpty()) {
            dataMap["lessonVersionId"] = lessonVersionId
        }
        if (lessonStepId != null) {
            dataMap["lessonStepId"] = lessonStepId.toString()
        }

        // The whole map becomes one JSON string, sent as a single body with a multipart/form-data
        // media type.
        return Gson().toJson(dataMap).toRequestBody("multipart/form-data".toMediaType())
    }

    private fun getFileDataPart(context: Context): MultipartBody.Part {
        // Turns the current image state into a file through convertBitmapToFile. "image0" names
        // both that file and the form field of the part.
        val file = convertBitmapToFile(context, "image0", _aaqState.value.image)
        val requestBody: RequestBody = file.asRequestBody("image/*".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("image0", file.name, requestBody)
    }

    /**
     * This function submits the support question to the API and 'clears the _aaqState.value' upon successful submission
     */
    fun submitQuestion(
        lessonDefinitionId: String?,
        lessonVersionId: String?,
        lessonStepId: Int?,
        context: Context
    ) {
        // Validation happens before any request work. An invalid email shows the email validation
        // alert and returns without touching postQuestionResponse.
        if (!isEmailValid(_aaqState.value.email)) {
            showAlert(
                R.string.general_input_email_validation_description,
                R.string.general_input_email_validation_title
            )
            return
        }

        // Both parts are built on the calling thread, before Loading is published and before the
        // coroutine starts.
        val data = getDataRequestBody(lessonDefinitionId, lessonVersionId, lessonStepId)
        val image = getFileDataPart(context)
        _postQuestionResponse.value = BaseResponse.Loading()
        viewModelScope.launch {
            try {
                val response = userProjectRepository.postUserQuestion(
                    PostUserQuestionRequest(
                        data,
                        image
                    )
                )
                try {

                    // Success needs both an HTTP success status and a body whose error field
                    // equals 0. A null body compares as null, not 0, so it takes the error branch.
                    if (response.isSuccessful && response.body()?.error == 0) {
                        _postQuestionResponse.value = BaseResponse.Success(response.body())
                        _aaqState.update {
                            // Replaces the whole state with a fresh default, which clears the
                            // submitted email, question and image.
                            AAQState() // RESET STATE on successful task
                        }
                    } else {
                        _postQuestionResponse.value = BaseResponse.Error(response.message())
                        showAlert(R.string.general_error)
                    }
                } catch (e: Exception) {
                    _postQuestionResponse.value = BaseResponse.Error(e.message)
                    showAlert(R.string.general_error)
                }

            } catch (e: Exception) {
                _postQuestionResponse.value = BaseResponse.Error(e.message)
                showAlert(R.string.general_error)
            }
        }
    }
}
