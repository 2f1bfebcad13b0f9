/*
 * Provides the inspiration screen's header and one entry point for each level display style:
 * label, image, colour, and label with colour. Each level function builds a content object from
 * the level, the selected values and the selection callback, then invokes it at once, so a caller
 * picks the style by choosing which function to call.
 */
package com.welleto.presentation.ui.inspirationScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.welleto.R
import com.welleto.data.network.models.response.InspirationLevelDto
import com.welleto.presentation.common.states.SelectedOptionsState
import com.welleto.presentation.theme.AppTheme

/**
 * Another name for SelectedOptionsState within this package.
 */
typealias SelectedOptions = SelectedOptionsState

/** The inspiration screen's title and its "my collection" toggle. */
@Composable
fun InspirationScreenHeader(selectedOptions: SelectedOptionsState, model: InspirationScreenViewModel) =
    Column(verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.regular)) {
        // The title is inset by extraRegular on the sides, while the column puts a regular gap
        // between the title and the toggle.
        Text(
            stringResource(R.string.inspire_header_title),
            modifier = Modifier.padding(horizontal = AppTheme.spacing.extraRegular),
            color = AppTheme.colors.color_system_primary_100,
            style = AppTheme.typography.accentSmall,
        )
        // rememberUpdatedState gives the toggle a State that always holds the latest
        // selectedOptions, rather than the value at the moment the toggle was built.
        CollectionToggleContent(rememberUpdatedState(selectedOptions), model)()
    }

/**
 * Each of these four differs only in the content class it builds; all of them pass the same level,
 * selection list and callback.
 */
@Composable
fun InspirationScreenLabelLevel(level: InspirationLevelDto, selected: List<String>, onSelection: (String) -> Unit) =
    LabelLevelContent(level, selected, onSelection)()

@Composable
fun InspirationScreenImageLevel(level: InspirationLevelDto, selected: List<String>, onSelection: (String) -> Unit) =
    ImageLevelContent(level, selected, onSelection)()

@Composable
fun InspirationScreenColorLevel(level: InspirationLevelDto, selected: List<String>, onSelection: (String) -> Unit) =
    ColorLevelContent(level, selected, onSelection)()

@Composable
fun InspirationScreenLabelAndColorLevel(level: InspirationLevelDto, selected: List<String>, onSelection: (String) -> Unit) =
    LabeledColorLevelContent(level, selected, onSelection)()
