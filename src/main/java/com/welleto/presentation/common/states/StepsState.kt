package com.welleto.presentation.common.states

data class StepsState(
    val activeStep: Int = 0,
    val sectionInfo: StepSectionInfo? = null,
    val isImageExpanded: Boolean = false,
    val isPreviewExpanded: Boolean = false,
    val isStepLabelExpanded: Boolean = false,
    val currentPlayerPos: Long = 0L,
    val isPlaying: Boolean? = null,
    val showDialog: Boolean = false,
    val mutedPlayer: Boolean? = null
)
