package com.welleto.presentation.common.viewmodels

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import com.welleto.presentation.common.states.TooltipState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class TooltipViewModel @Inject constructor() : ViewModel() {
    private val _tooltipState = MutableStateFlow(TooltipState())
    val tooltipState = _tooltipState.asStateFlow()

    fun resetTooltipState() {
        _tooltipState.update {
            TooltipState(
                clickedTooltip = 0,
                currentSliderPage = 0,
                isTooltipOpen = false,
                isTooltipExpanded = false,
                hideIcons = false,
                showAaqDialog = false
            )
        }
    }

    /** A tap on a tip's icon: opens that tip, or closes the one that is open. */
    fun toggleTooltip(index: String) {
        _tooltipState.update { it.copy(isTooltipOpen = !it.isTooltipOpen, clickedTooltip = index.toInt()) }
    }

    fun updateShowAaqDialog(show: Boolean) {
        this.updateShowAaqDialogState(show)
    }

    fun updateCurrentSliderPage(page: Int) {
        this.updateCurrentSliderPageState(page)
    }

    fun updateClickedTooltip(mode: Int) {
        this.updateClickedTooltipState(mode)
    }

    fun updateIsTooltipExpanded(isExpanded: Boolean) {
        this.updateIsTooltipExpandedState(isExpanded)
    }

    fun updateIsTooltipOpen(isOpen: Boolean) {
        this.updateIsTooltipOpenState(isOpen)
    }

    fun updateHideIcons(hide: Boolean) {
        this.updateHideIconsState(hide)
    }

    private fun updateIsTooltipOpenState(isOpen: Boolean) {
        _tooltipState.update {
            it.copy(isTooltipOpen = isOpen)
        }
    }

    private fun updateIsTooltipExpandedState(isExpanded: Boolean) {
        _tooltipState.update {
            it.copy(isTooltipExpanded = isExpanded)
        }
    }

    private fun updateCurrentSliderPageState(page: Int) {
        _tooltipState.update {
            it.copy(currentSliderPage = page)
        }
    }

    private fun updateClickedTooltipState(mode: Int) {
        _tooltipState.update {
            it.copy(clickedTooltip = mode)
        }
    }

    private fun updateHideIconsState(isHide: Boolean) {
        _tooltipState.update {
            it.copy(hideIcons = isHide)
        }
    }

    private fun updateShowAaqDialogState(show: Boolean) {
        _tooltipState.update {
            it.copy(showAaqDialog = show)
        }
    }
}
