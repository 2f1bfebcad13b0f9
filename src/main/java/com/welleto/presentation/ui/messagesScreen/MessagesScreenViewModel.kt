/*
 * Holds the UI state of a screen that shows one user question and its message thread, and sends
 * replies with text, images and a video through the question repository. All screen state lives in
 * one MessagesState flow, and each public update method forwards to a private helper that copies
 * one or a few fields into it. Loading a question and posting a reply run in viewModelScope and
 * report progress through two LiveData values: first Loading, then Success or Error. A reply reads
 * the selected question, chat text and attachments from the current state, so getUserQuestion
 * should have filled selectedMessageInfo before a post.
 */
package com.welleto.presentation.ui.messagesScreen

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.welleto.data.network.models.request.GetUserQuestionRequest
import com.welleto.data.network.models.request.PostUserQuestionReplyRequest
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.data.network.models.response.GetUserQuestionResponse
import com.welleto.data.network.models.response.PostUserQuestionReplyResponse
import com.welleto.data.pref.DataStoreManager
import com.welleto.data.repository.UserQuestionRepository
import com.welleto.presentation.common.states.MessagesState
import com.welleto.presentation.common.states.copy
import com.welleto.presentation.util.convertBitmapToFile
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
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
class MessagesScreenViewModel @Inject constructor(
    private val userQuestionRepository: UserQuestionRepository,
    private val dataStoreManager: DataStoreManager,
) : ViewModel() {
    /**
     * Single source of screen state. Every change goes through update with copy, so observers only
     * ever see whole new snapshots.
     */
    private val _messagesScreenState: MutableStateFlow<MessagesState> = MutableStateFlow(MessagesState())
    val messagesScreenState: StateFlow<MessagesState> = _messagesScreenState.asStateFlow()

    /**
     * Request status for loading a question. The loaded data itself goes into the state flow, not
     * into this value.
     */
    private val _getUserQuestionResponse = MutableLiveData<BaseResponse<GetUserQuestionResponse>>()
    val getUserQuestionResponse: MutableLiveData<BaseResponse<GetUserQuestionResponse>> get() = _getUserQuestionResponse

    private val _postUserQuestionReplyResponse = MutableLiveData<BaseResponse<PostUserQuestionReplyResponse>>()
    val postUserQuestionReplyResponse: MutableLiveData<BaseResponse<PostUserQuestionReplyResponse>> get() = _postUserQuestionReplyResponse

    /**
     * Both are filled once in init from the stored settings. The language is sent with every
     * question request, and the username is copied into the state.
     */
    private var language = ""
    private var username = ""

    init {
        // Settings are read synchronously so the language is known before the first request
        runBlocking {
            language = dataStoreManager.settings.first().lang
            username = dataStoreManager.settings.first().username
        }

        // This runs during construction, so the username is in the state before any observer can
        // collect it.
        _messagesScreenState.update { it.copy(username = username) }
    }

    /**
     * Builds the JSON data part of a reply from the current state. When no question is selected,
     * the id becomes the text "null", because toString on a null value yields that.
     */
    private fun getDataRequestBody(): RequestBody {
        val requestJson = mutableMapOf<String, String?>()
        requestJson["userQuestionId"] = _messagesScreenState.value.selectedMessageInfo?.id.toString()
        requestJson["text"] = _messagesScreenState.value.chatboxValue

        return Gson().toJson(requestJson).toRequestBody("multipart/form-data".toMediaType())
    }

    /**
     * Turns the attachments into form parts. Images are numbered by position after nulls are
     * dropped, so three images get the field names image0, image1 and image2. A video adds two
     * parts: the video file itself and its thumbnail written to a file under the name thumb_video.
     * With no attachments at all, the list is empty.
     */
    private fun getFileDataPart(context: Context): List<MultipartBody.Part?> {
        val mediaParts: MutableList<MultipartBody.Part?> = mutableListOf()

        _messagesScreenState.value.imageAttachments.filterNotNull().forEachIndexed { index, it ->
            val file = convertBitmapToFile(context, "image$index", it)

            mediaParts.add(
                MultipartBody.Part.createFormData(
                    "image$index",
                    file.name,
                    file.asRequestBody("image/*".toMediaTypeOrNull())
                )
            )
        }

        if (_messagesScreenState.value.videoAttachment != null) {
            val thumbnailFile = convertBitmapToFile(context, "thumb_video", _messagesScreenState.value.videoThumb)

            mediaParts.add(
                MultipartBody.Part.createFormData(
                    "video",
                    _messagesScreenState.value.videoAttachment!!.name,
                    _messagesScreenState.value.videoAttachment!!.asRequestBody("video/*".toMediaTypeOrNull())
                )
            )

            mediaParts.add(
                MultipartBody.Part.createFormData(
                    "thumb_video",
                    thumbnailFile.name,
                    thumbnailFile.asRequestBody("thumb_video/*".toMediaTypeOrNull())
                )
            )
        }

        return mediaParts
    }

    /**
     * Removes one image by position. An index outside 0 until size makes removeAt throw
     * IndexOutOfBoundsException inside update.
     */
    private fun removeImageAttachmentsState(index: Int) {
        _messagesScreenState.update {
            it.copy(
                imageAttachments = it.imageAttachments.toMutableList().apply {
                    removeAt(index)
                },
            )
        }
    }

    private fun updateChatboxValueState(chatboxValue: String) {
        _messagesScreenState.update { it.copy(chatboxValue = chatboxValue) }
    }

    /**
     * Sets all three fields in one copy, so observers never see the expanded flag and the indices
     * out of step.
     */
    private fun updateExpandedAttachmentInfoState(
        isAttachmentInfoExpanded: Boolean,
        expandedAttachmentIndex: Int,
        selectedAttachmentIndex: Int,
    ) {
        _messagesScreenState.update { it.copy(
            isAttachmentInfoExpanded = isAttachmentInfoExpanded,
            expandedAttachmentIndex = expandedAttachmentIndex,
            selectedAttachmentIndex = selectedAttachmentIndex,
        ) }
    }

    /**
     * Appends rather than replaces. With two images held and three picked, the state ends with
     * five, in selection order.
     */
    private fun updateImageAttachmentsState(imageAttachments: List<Bitmap>) {
        _messagesScreenState.update { it.copy(imageAttachments = it.imageAttachments + imageAttachments) }
    }

    private fun updateVideoAttachmentState(videoAttachment: File?) {
        _messagesScreenState.update { it.copy(videoAttachment = videoAttachment) }
    }

    private fun updateVideoThumbState(videoThumb: Bitmap?) {
        _messagesScreenState.update { it.copy(videoThumb = videoThumb) }
    }

    private fun updateShowFileUploadDialogState(showFileUploadDialog: Boolean) {
        _messagesScreenState.update { it.copy(showFileUploadDialog = showFileUploadDialog) }
    }

    private fun updateSelectedAttachmentState(selectedAttachment: Int) {
        _messagesScreenState.update { it.copy(selectedAttachmentIndex = selectedAttachment) }
    }

    /**
     * The public entry points forward to the private setters and hold no logic of their own.
     */
    fun updateChatboxValue(value: String) {
        this.updateChatboxValueState(value)
    }

    fun updateVideoAttachment(videoAttachment: File?) {
        this.updateVideoAttachmentState(videoAttachment)
    }

    fun updateVideoThumb(videoThumb: Bitmap?) {
        this.updateVideoThumbState(videoThumb)
    }

    fun updateImageAttachments(value: List<Bitmap>) {
        this.updateImageAttachmentsState(value)
    }

    fun removeImageAttachments(index: Int) {
        this.removeImageAttachmentsState(index)
    }

    fun updateShowFileUploadDialog(showFileUploadDialog: Boolean) {
        this.updateShowFileUploadDialogState(showFileUploadDialog)
    }

    fun updateSelectedAttachment(selectedAttachment: Int) {
        this.updateSelectedAttachmentState(selectedAttachment)
    }

    fun updateExpandedAttachmentInfo(
        isAttachmentInfoExpanded: Boolean,
        expandedAttachmentIndex: Int,
        selectedAttachmentIndex: Int
    ) {
        this.updateExpandedAttachmentInfoState(
            isAttachmentInfoExpanded,
            expandedAttachmentIndex,
            selectedAttachmentIndex
        )
    }

    /**
     * Sets Loading synchronously, before the coroutine starts, so observers see it at once. On
     * success the question body becomes selectedMessageInfo and isLoading turns false. On an HTTP
     * error or a thrown exception, only the LiveData gets an Error and the state flow is left
     * unchanged.
     */
    fun getUserQuestion(id: String) {
        _getUserQuestionResponse.value = BaseResponse.Loading()

        viewModelScope.launch {
            try {
                val response = userQuestionRepository.getUserQuestion(
                    request = GetUserQuestionRequest(
                        id = id,
                        language = language,
                    )
                )

                if (response.isSuccessful) {
                    _getUserQuestionResponse.value = BaseResponse.Success()
                    _messagesScreenState.update { it.copy(
                        isLoading = false,
                        selectedMessageInfo = response.body()?.userQuestion,
                    ) }
                } else {
                    _getUserQuestionResponse.value = BaseResponse.Error(response.message())
                }
            } catch (e: Exception) {
                _getUserQuestionResponse.value = BaseResponse.Error(e.message)
            }
        }
    }

    /**
     * The JSON and media parts are built on the calling thread before launching, from the state at
     * call time. Later edits to the chatbox or attachments therefore do not change the request,
     * and the Context is needed here to write the bitmaps to files.
     */
    fun postUserQuestionReply(context: Context) {
        _postUserQuestionReplyResponse.value = BaseResponse.Loading()
        val data = getDataRequestBody()
        val mediaParts = getFileDataPart(context)

        viewModelScope.launch {
            try {
                val response = userQuestionRepository.postUserQuestionReply(
                    request = PostUserQuestionReplyRequest(
                        data = data,
                        fileData = mediaParts.filterNotNull(),
                    )
                )

                if (response.isSuccessful) {
                    // If the selected question or its message list is null, messages stays null.
                    // Otherwise the message returned by the server is appended. A null body makes
                    // the non-null assertion throw, and the catch turns that into an Error.
                    val messages = _messagesScreenState.value.selectedMessageInfo?.messages?.let {
                        _messagesScreenState.value.selectedMessageInfo?.messages?.plus(response.body()!!.message)
                    }

                    // After a successful post, the text and all attachments are cleared. The
                    // selected and expanded attachment indices keep their values.
                    _messagesScreenState.update { it.copy(
                        selectedMessageInfo = it.selectedMessageInfo?.copy(
                            messages = messages,
                        ),
                        chatboxValue = "",
                        imageAttachments = listOf(),
                        videoAttachment = null,
                        videoThumb = null,
                    ) }

                    // Success is posted after the state update, so an observer reacting to it
                    // already sees the cleared chatbox.
                    _postUserQuestionReplyResponse.value = BaseResponse.Success()
                } else {
                    _postUserQuestionReplyResponse.value = BaseResponse.Error(response.message())
                }
            } catch (e: Exception) {
                _postUserQuestionReplyResponse.value = BaseResponse.Error(e.message)
            }
        }
    }

    /**
     * Reloads the current question. Without a loaded question it returns before touching the
     * state. The isLoading flag set here turns back to false only after a successful
     * getUserQuestion.
     */
    fun refreshState() {
        val id = _messagesScreenState.value.selectedMessageInfo?.id ?: return

        _messagesScreenState.update { it.copy(
            isLoading = true,
        ) }

        getUserQuestion(
            id = id,
        )
    }
}
