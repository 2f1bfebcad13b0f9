/*
 * Holds the messages screen's UI state: a refresh flag, the selected question, chat input, picked
 * image bitmaps or a video file with its thumbnail, and attachment expansion and selection
 * indexes. The extension copy sets the refresh, upload-dialog and attachment fields under other
 * parameter names; each one defaults to the current value and is passed on to the generated copy.
 * Kotlin always prefers the member copy when its parameter names fit, so the extension is chosen
 * only when a name such as isLoading is used.
 */
package com.welleto.presentation.common.states

import android.graphics.Bitmap
import com.welleto.data.network.models.response.UserQuestionExtendedDto
import java.io.File

/**
 * Defaults describe an idle screen with empty input and no attachments. A call that mixes
 * isLoading with chatboxValue won't compile, because neither copy takes both names; for example,
 * copy(isLoading = true) sets isRefreshing and keeps every other field.
 */
data class MessagesState(
    val isRefreshing: Boolean = false,
    val username: String = "",
    val selectedMessageInfo: UserQuestionExtendedDto? = null,
    val showFileUploadPicker: Boolean = false,
    val chatboxValue: String = "",
    val imageAttachments: List<Bitmap> = listOf(),
    val videoAttachment: File? = null,
    val videoThumb: Bitmap? = null,
    val isAttachmentExpanded: Boolean = false,
    val selectedResource: Int = 0,
    val selectedAttachment: Int = 0
)

/**
 * The messages view model names the refresh flag isLoading and the attachment fields by the
 * dialog and the indexes they hold.
 */
fun MessagesState.copy(
    isLoading: Boolean = isRefreshing,
    selectedMessageInfo: UserQuestionExtendedDto? = this.selectedMessageInfo,
    showFileUploadDialog: Boolean = showFileUploadPicker,
    isAttachmentInfoExpanded: Boolean = isAttachmentExpanded,
    expandedAttachmentIndex: Int = selectedResource,
    selectedAttachmentIndex: Int = selectedAttachment,
) = copy(
    isRefreshing = isLoading,
    selectedMessageInfo = selectedMessageInfo,
    showFileUploadPicker = showFileUploadDialog,
    isAttachmentExpanded = isAttachmentInfoExpanded,
    selectedResource = expandedAttachmentIndex,
    selectedAttachment = selectedAttachmentIndex,
)
