/*
 * Shows the inspiration screen: it loads inspiration levels from the view model and, once loaded,
 * lays out a header and one full-width section per level in a two-column grid. Below the grid, a
 * button shows the search count and opens the guide list. Screen state and current selections come
 * from flows via collectAsState, and the two network responses come from LiveData via
 * observeAsState. Each option tap calls updateSelectedOptions, and its result returns through
 * selectedOptions and state to redraw the sections. While levels are loading, a spinner replaces
 * both the grid and the button.
 */
package com.welleto.presentation.ui.inspirationScreen

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.R
import com.welleto.data.network.models.enums.EInspirationLevelType
import com.welleto.data.network.models.response.BaseResponse
import com.welleto.presentation.common.components.FillButton
import com.welleto.presentation.common.components.LoadingIndicator
import com.welleto.presentation.common.components.TopToolBar
import com.welleto.presentation.common.states.RegularGuideListScreen
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.navigation.localNavController
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.util.shadow

@Composable
fun InspirationScreen(model: InspirationScreenViewModel = hiltViewModel()) {
    val state by model.inspiredScreenState.collectAsState()
    val selectedOptions by model.selectedOptions.collectAsState()
    // observeAsState yields null until the LiveData first emits, and null falls into the else
    // branch below, so the grid is drawn from whatever state.levels already holds.
    val inspirationLevelsResponse by model.getInspirationLevelsResponse.observeAsState()
    val searchCountResponse by model.getSearchCountResponse.observeAsState()

    val controller = localNavController.current
    // With enabled set to false, this handler does not intercept back presses, so system back
    // navigation behaves as usual.
    BackHandler(false) { }

    Column(
        Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TopToolBar(title = stringResource(R.string.creative_button_inspired))

        when (inspirationLevelsResponse) {
            is BaseResponse.Loading -> {
                LoadingIndicator(Modifier.fillMaxSize())
            }

            else -> {

                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(vertical = AppTheme.spacing.extraRegular),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraRegular),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                ) {

                    // The header is rebuilt whenever selectedOptions changes, because it receives
                    // the current selections directly.
                    gridItemFullSpan {
                        InspirationScreenHeader(selectedOptions, model)
                    }
                    // A level whose options are null or empty adds no item at all. Because every
                    // section spans both columns, the two-column grid renders these sections as a
                    // single column.
                    state.levels.forEach { dto ->
                        if (!dto.options.isNullOrEmpty()) {
                            // Selections are keyed by level id. For example, a level with id "a"
                            // that has no entry in the map gets an empty list, so it shows nothing
                            // selected.
                            val currentSelection =
                                selectedOptions.options.getOrDefault(dto.id, listOf())
                            val onSelection: (String) -> Unit =
                                { selection -> model.updateSelectedOptions(dto, selection) }
                            // This when is used as a statement, so any level type not matched here
                            // adds nothing to the grid.
                            when (dto.type) {
                                EInspirationLevelType.label -> {
                                    gridItemFullSpan {
                                        InspirationScreenLabelLevel(
                                            dto,
                                            currentSelection,
                                            onSelection
                                        )
                                    }

                                }

                                // Image-only and label-with-image levels are drawn by the same
                                // composable.
                                EInspirationLevelType.image,
                                EInspirationLevelType.label_and_image -> {
                                    gridItemFullSpan {
                                        InspirationScreenImageLevel(
                                            dto,
                                            currentSelection,
                                            onSelection
                                        )
                                    }

                                }

                                EInspirationLevelType.color -> {
                                    gridItemFullSpan {
                                        InspirationScreenColorLevel(
                                            dto,
                                            currentSelection,
                                            onSelection
                                        )
                                    }

                                }

                                EInspirationLevelType.label_and_color -> {
                                    gridItemFullSpan {
                                        InspirationScreenLabelAndColorLevel(
                                            dto,
                                            currentSelection,
                                            onSelection
                                        )
                                    }

                                }
                            }
                        }
                    }

                }

                // The search count from state is inserted as the format argument of the button
                // label.
                val text = stringResource(
                    R.string.inspire_button_show_all,
                    state.searchCount
                )
                // The button stays disabled until state.isSearchEnabled is true, and it shows its
                // loading look while the count response is Loading. On click,
                // model.searchRequest() is read at that moment, so the navigation carries the
                // selections as they are when the button is pressed.
                FillButton(
                    modifier = Modifier
                        .padding(AppTheme.spacing.extraRegular)
                        .fillMaxWidth()
                        .shadow(AppTheme.colors.color_system_primary_20, 18, 16),
                    onClick = {
                        controller.navigate(
                            NavItem.RegularGuideList(
                                RegularGuideListScreen.inspirationMix,
                                model.searchRequest()
                            )
                        )
                    },
                    text = text,
                    enabled = state.isSearchEnabled,
                    isLoading = searchCountResponse is BaseResponse.Loading
                )


            }
        }
    }

}

// Adds a grid item spanning both columns.
private fun LazyGridScope.gridItemFullSpan(content: @Composable () -> Unit) {
    // The span of 2 matches GridCells.Fixed(2) in InspirationScreen; if the column count changes,
    // this span must change with it, or items will no longer fill the full width.
    item(span = { GridItemSpan(2) }) { content() }
}
