package com.welleto.presentation.common.states

data class TooltipState(
    val isTooltipOpen: Boolean = false,
    val isTooltipExpanded: Boolean = false,
    val hideIcons: Boolean = false,
    val showAaqDialog: Boolean = false,
    val clickedTooltip: Int = 0,
    val currentSliderPage: Int = 0
)
