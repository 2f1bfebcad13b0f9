/*
 * Renders a popup body from string resource ids and click callbacks as a padded column with an
 * optional accent title, a centered description and a row of one or two buttons. All content is
 * fixed in the constructor and read again on each composition, so the class holds no state of its
 * own.
 */
package com.welleto.presentation.common.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welleto.presentation.theme.AppTheme

/**
 * Title and the confirmation text and callback are nullable and optional, while the description
 * and the action button are always shown.
 */
class PopupContent(
    @StringRes private val title: Int?,
    @StringRes private val description: Int,
    @StringRes private val confirmationButtonText: Int?,
    private val onConfirmationButtonClick: (() -> Unit)?,
    @StringRes private val actionButtonText: Int,
    private val onActionButtonClick: () -> Unit
) {
    /**
     * Declared as a ColumnScope extension member, so it can only be called with both a
     * PopupContent receiver and a ColumnScope in scope, for example with(popup) { invoke() }
     * inside a Column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // Puts 24dp of padding around the content and 24dp gaps between the title, the description
        // and the button row.
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            title?.let {
                Text(
                    text = stringResource(it),
                    color = AppTheme.colors.color_text_accent_100,
                    style = AppTheme.typography.headingSmall
                )
            }

            Text(
                text = stringResource(description),
                color = AppTheme.colors.color_text_main_100,
                style = AppTheme.typography.regular.merge(TextStyle(textAlign = TextAlign.Center))
            )

            // Each button has weight 0.5, and weights split the space left after spacing, so two
            // buttons on a 300dp row get (300 - 10) / 2 = 145dp each, while a lone action button
            // takes all 300dp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The confirmation button is only shown when both its text and its action are given
                if (confirmationButtonText != null && onConfirmationButtonClick != null) {
                    BorderButton(
                        modifier = Modifier.weight(0.5f),
                        onClick = onConfirmationButtonClick,
                        text = stringResource(confirmationButtonText),
                        enabled = true
                    )
                }
                // The filled action button is placed last, so it sits at the right end when both
                // buttons are shown.
                FillButton(
                    modifier = Modifier.weight(0.5f),
                    onClick = onActionButtonClick,
                    text = stringResource(actionButtonText),
                    enabled = true
                )
            }
        }
    }
}
