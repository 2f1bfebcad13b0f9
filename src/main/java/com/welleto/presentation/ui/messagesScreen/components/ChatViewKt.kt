/*
 * Draws the chat thread for the selected message from the view model's screen state and its
 * reply-response LiveData. The screen is locked to portrait unless an attachment is expanded. The
 * subject strings and the reversed message list are built first, then shared by the list's
 * LaunchedEffect, the list content and the attachment dialog. A ConstraintLayout stacks the
 * header, the message list and the input box. A loading overlay and the attachment dialog are
 * drawn over it.
 */
package com.welleto.presentation.ui.messagesScreen.components

import android.content.pm.ActivityInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel

import com.welleto.R
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.common.components.FullScreenDialog
import com.welleto.presentation.common.components.LoadingIndicator
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.messagesScreen.MessagesScreenViewModel
import com.welleto.presentation.util.LockScreenOrientation

@Composable
fun ChatView(model: MessagesScreenViewModel = hiltViewModel()) {
    val messagesScreenStateDelegate = model.messagesScreenState.collectAsState()
    val state by messagesScreenStateDelegate
    val baseResponse by model.postUserQuestionReplyResponse.observeAsState()
    // The screen may rotate only while an attachment is expanded. Collapsing it locks portrait
    // again on the next recomposition.
    val orientation = if (state.isAttachmentExpanded) {
        ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    } else {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    LockScreenOrientation(orientation)

    val selectedMessageInfo = state.selectedMessageInfo
    // A null selection or an empty lesson name gives the general subject. Otherwise the guide
    // prefix is joined directly to the name, with no separator added here.
    val subject = if (selectedMessageInfo?.lessonName.isNullOrEmpty()) {
        stringResource(R.string.inbox_messages_subject_general)
    } else {
        stringResource(R.string.inbox_messages_subject_guide) + selectedMessageInfo?.lessonName
    }

    // A non-null sectionId smart-casts selectedMessageInfo to non-null. For example, section id 3,
    // step 5 and no section name give the section label, " 3 / ", the step label and " 5".
    val subjectTitle = if (selectedMessageInfo?.sectionId != null) {
        val section = if (selectedMessageInfo.sectionName.isNullOrEmpty()) {
            stringResource(R.string.lesson_section) + " " + selectedMessageInfo.sectionId
        } else {
            selectedMessageInfo.sectionName
        }
        section + " / " + stringResource(R.string.lesson_step) + " " + selectedMessageInfo.lessonStepId
    } else null

    // Because the LazyColumn below uses reverseLayout, index 0 here (the original list's last
    // message) sits at the bottom. lastIndex is -1 when every message is read, and null when there
    // are no messages.
    val sortedData = selectedMessageInfo?.messages?.reversed()
    val lastIndex = sortedData?.indexOfLast { data -> !data.isRead }

    val listState = rememberLazyListState()

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(
                AppTheme.colors.color_system_primary_contrast_100,
                RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)
            )
    ) {
        val (header, list, inputRef) = createRefs()
        // The effect restarts only when the message count changes. Edits that keep the count leave
        // the running effect holding its earlier data, lastIndex and listState.
        val dataSize = state.selectedMessageInfo?.messages?.size
        LaunchedEffect(
            key1 = dataSize,
            block = ChatViewChatViewClosure1x1(sortedData, lastIndex, listState)
        )
        ChatHeader(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .constrainAs(header, ChatViewChatViewClosure1x2),
            subject,
            subjectTitle
        )

        // The constraint lambda is rebuilt only when the refs change, not on every recomposition.
        val listConstraints = remember(header, inputRef) {
            ChatViewChatViewClosure1x3x1(header, inputRef)
        }
        LazyColumn(
            modifier = Modifier
                .constrainAs(
                    list, listConstraints
                ),
            state = listState,
            reverseLayout = true,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = ChatViewChatViewClosure1x4(sortedData, lastIndex, messagesScreenStateDelegate, model)
        )

        ChatBox(modifier = Modifier
            .constrainAs(inputRef, ChatViewChatBoxConstraints)
            .imePadding())
    }
    // This is drawn after the layout so it covers the chat while the reply request is loading.
    // Every other response shows nothing here.
    baseResponse?.let { response ->
        when (response) {
            is BaseResponse.Loading -> {
                LoadingIndicator(
                    modifier = Modifier.fillMaxSize()
                )
            }

            else -> {}
        }
    }

    if (state.isAttachmentExpanded) {
        // Dismissing clears the expanded flag, passing zeros for the other two arguments. This
        // also brings back the portrait lock above.
        FullScreenDialog({
            model.updateExpandedAttachmentInfo(false, 0, 0)
        }, content = ChatViewExpandedAttachmentContent(sortedData, messagesScreenStateDelegate, model))
    }

}
