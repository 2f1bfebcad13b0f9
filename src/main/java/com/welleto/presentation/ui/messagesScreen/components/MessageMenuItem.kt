/*
 * Renders one inbox row as a clickable column followed by a full-width divider. The two are
 * emitted side by side, so the parent layout decides how they stack, and the divider sits outside
 * the clickable area.
 */
package com.welleto.presentation.ui.messagesScreen.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welleto.R
import com.welleto.data.network.models.response.UserQuestionDto
import com.welleto.presentation.theme.AppTheme

/** One question in the inbox list: its subject, the last message and an unread mark. A click passes the question's id. */
@Composable
fun MessageMenuItem(userQuestion: UserQuestionDto, onClick: (String) -> Unit) {
    // A null or empty lesson name gives the general subject; otherwise the guide prefix is joined
    // directly to the name with nothing added between, so any separator has to be part of the
    // string resource.
    val subject = if (userQuestion.lessonName.isNullOrEmpty()) {
        stringResource(R.string.inbox_messages_subject_general)
    } else {
        stringResource(R.string.inbox_messages_subject_guide) + userQuestion.lessonName
    }
    // clickable comes before padding, so the 24 dp padding is part of the tap target.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(userQuestion.id) }
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        if (userQuestion.hasUnreadMessages) {
            Text(
                text = stringResource(R.string.inbox_messages_detail_label_unread),
                color = AppTheme.colors.color_text_accent_100,
                style = AppTheme.typography.label,
            )
        }
        // The subject is cut to one line and the last message to two, each ending in an ellipsis.
        Text(
            text = subject,
            color = AppTheme.colors.color_primary_100,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = AppTheme.typography.accentSmall,
        )
        Text(
            text = userQuestion.lastMessageText,
            color = AppTheme.colors.color_text_main_100,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = AppTheme.typography.regular,
        )
    }
    HorizontalDivider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = AppTheme.colors.color_system_primary_60,
    )
}
