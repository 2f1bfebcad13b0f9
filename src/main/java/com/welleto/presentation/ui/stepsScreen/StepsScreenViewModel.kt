/*
 * Holds the UI state of a lesson step screen and times how long the user spends on each step.
 * Screen events go through the public update methods, which copy new values into StepsState.
 * Per-step image lock and zoom are kept in a separate map keyed by step index. Auth info and app
 * config are read once, when the object is built. Timing is in whole seconds: startStatistics sets
 * the start mark, and each change of active step, or stopStatistics, adds the elapsed time to the
 * step being left.
 */
package com.welleto.presentation.ui.stepsScreen

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.ViewModel
import com.welleto.data.network.models.enums.EUserPermission
import com.welleto.data.network.models.response.LessonStepDto
import com.welleto.data.pref.AppConfig
import com.welleto.data.pref.DataStoreManager
import com.welleto.presentation.common.states.LessonStatisticsState
import com.welleto.presentation.common.states.StepLockInfo
import com.welleto.presentation.common.states.StepSectionInfo
import com.welleto.presentation.common.states.StepsState
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

@HiltViewModel
class StepsScreenViewModel @Inject constructor(
    private val dataStoreManager: DataStoreManager,
) : ViewModel() {
    private lateinit var config: AppConfig

    private val _stepsState = MutableStateFlow(StepsState())
    val stepsState: StateFlow<StepsState> = _stepsState.asStateFlow()

    /**
     * The image methods below change this map in place, so the flow keeps the same map instance
     * and changes are seen through the map's snapshot state.
     */
    private val _lockInfo = MutableStateFlow(SnapshotStateMap<Int, StepLockInfo>())
    private val _lessonStatisticsState = MutableStateFlow(LessonStatisticsState())
    val lessonStatisticsState: StateFlow<LessonStatisticsState> = _lessonStatisticsState.asStateFlow()

    init {
        // Blocks the creating thread until the first auth info and config values arrive, so config
        // is set before freezeEnabled can be called and startTime already holds a real time.
        runBlocking {
            val authInfo = dataStoreManager.authInfo.first()
            // A null permission list counts as not having the permission.
            val canSendStatistics = authInfo.permissions?.contains(EUserPermission.sendLessonStatistics.value) ?: false
            config = dataStoreManager.appConfig.first()

            _lessonStatisticsState.update {
                it.copy(
                    startTime = Calendar.getInstance().timeInMillis / 1000,
                    hasSendLessonStatisticsPermission = canSendStatistics,
                )
            }
        }
    }

    fun freezeEnabled() = config.isFreezeEnabled

    /**
     * A null index, or an index with no entry, yields a default StepLockInfo, so callers never
     * receive null.
     */
    fun getStepLockInfo(stepIndex: Int?): StepLockInfo {
        val lockInfo = _lockInfo.value[stepIndex]
        return lockInfo ?: StepLockInfo()
    }

    fun getStepSectionInfo(
        steps: List<LessonStepDto>,
        groups: Map<Int, String>,
        isNext: Boolean
    ): StepSectionInfo {
        // Requires activeStep to be a valid index into steps; an empty list or an out-of-range
        // activeStep throws here.
        val currentStepId = steps[_stepsState.value.activeStep].stepId
        val currentGroupId = steps[_stepsState.value.activeStep].groupId
        val currentGroupLabel = groups[currentGroupId]

        // The group is taken from the step at the position derived from the current step id
        val i = if (isNext) currentStepId else currentStepId - 1
        // For stepId 3, isNext picks steps[3] and otherwise steps[2]; an index out of range gives
        // a null groupId instead of throwing.
        val groupId = steps.getOrNull(i)?.groupId
        val stepsForCurrentGroup = steps.filter { it.groupId == groupId }
        // The position is 1-based; if the current step is not in that group, indexOfFirst gives -1
        // and the result is 0.
        val currentStepPositionInGroup = stepsForCurrentGroup.indexOfFirst { it.stepId == currentStepId } + 1
        // The id and label returned belong to the active step, while the count and position come
        // from the group found at index i.
        return StepSectionInfo(
            currentStepId,
            currentGroupId,
            currentGroupLabel,
            stepsForCurrentGroup.size,
            currentStepPositionInGroup
        )
    }

    /**
     * Resets the start mark to now and stores a null step count as 0, and a count of 0 stops
     * updateStatistics from recording anything.
     */
    fun startStatistics(lessonDefinitionId: String, totalSteps: Int?) {
        _lessonStatisticsState.update {
            it.copy(
                lessonDefinitionId = lessonDefinitionId,
                startTime = Calendar.getInstance().timeInMillis / 1000,
                totalSteps = totalSteps ?: 0
            )
        }
    }

    fun stopStatistics() {
        // Credits the running interval before clearing the start mark.
        updateStatistics()
        _lessonStatisticsState.update {
            it.copy(
                startTime = 0L
            )
        }
    }

    fun toggleImageLock(stepIndex: Int) {
        // A step with no entry counts as unlocked, so the first toggle stores a new locked entry
        // with the default scale.
        val isLocked = _lockInfo.value[stepIndex]?.isLocked ?: false
        _lockInfo.value[stepIndex] = _lockInfo.value[stepIndex]?.copy(
            isLocked = !isLocked
        ) ?: run {
            StepLockInfo(isLocked = !isLocked)
        }
    }

    fun updateActiveStep(activeStep: Int) {
        // Statistics must be taken before the index changes so the elapsed time goes to the step
        // being left; moving from index 1 to index 2 credits step number 2.
        updateStatistics()
        updateActiveStepState(activeStep)
    }

    fun updateImageScale(stepIndex: Int, scale: Int) {
        // Keeps the existing lock flag when an entry exists and only replaces the scale.
        _lockInfo.value[stepIndex] = _lockInfo.value[stepIndex]?.copy(
            scale = scale
        ) ?: run {
            StepLockInfo(scale = scale)
        }
    }

    fun updateIsImageExpanded(isExpanded: Boolean) {
        updateIsImageExpandedState(isExpanded)
    }

    fun updateIsPlaying(isPlaying: Boolean) {
        updateIsPlayingState(isPlaying)
    }

    fun updateIsPreviewExpanded(isExpanded: Boolean) {
        updateIsPreviewExpandedState(isExpanded)
    }

    fun updateIsStepLabelExpanded(isExpanded: Boolean) {
        updateIsStepLabelExpandedState(isExpanded)
    }

    fun updateMutedPlayer(mutedPlayer: Boolean) {
        updateMutedPlayerState(mutedPlayer)
    }

    fun updatePlayerPosition(playerPosition: Long) {
        updatePlayerPositionState(playerPosition)
    }

    fun updateShowDialog(showDialog: Boolean) {
        updateShowDialogState(showDialog)
    }

    private fun updateActiveStepState(activeStep: Int) {
        _stepsState.update {
            it.copy(
                activeStep = activeStep
            )
        }
    }

    private fun updateIsImageExpandedState(isImageExpanded: Boolean) {
        _stepsState.update {
            it.copy(
                isImageExpanded = isImageExpanded
            )
        }
    }

    private fun updateIsPlayingState(isPlaying: Boolean) {
        _stepsState.update {
            it.copy(
                isPlaying = isPlaying
            )
        }
    }

    private fun updateIsPreviewExpandedState(isPreviewExpanded: Boolean) {
        _stepsState.update {
            it.copy(
                isPreviewExpanded = isPreviewExpanded
            )
        }
    }

    private fun updateIsStepLabelExpandedState(isStepLabelExpanded: Boolean) {
        _stepsState.update {
            it.copy(
                isStepLabelExpanded = isStepLabelExpanded
            )
        }
    }

    private fun updateMutedPlayerState(mutedPlayer: Boolean) {
        _stepsState.update {
            it.copy(
                mutedPlayer = mutedPlayer
            )
        }
    }

    private fun updatePlayerPositionState(playerPosition: Long) {
        _stepsState.update {
            it.copy(
                currentPlayerPos = playerPosition
            )
        }
    }

    private fun updateShowDialogState(showDialog: Boolean) {
        _stepsState.update {
            it.copy(
                showDialog = showDialog
            )
        }
    }

    // Adds the seconds spent since startTime to the active step's accumulated time
    private fun updateStatistics() {
        // Keys are 1-based step numbers, so activeStep 2 is stored under key 3.
        val stepNumber = _stepsState.value.activeStep + 1
        val stepsLength = _lessonStatisticsState.value.stepsLength
        // Whole seconds since the last start mark; a startTime of 100 and a current time of 130
        // give 30.
        val stepTime = (Calendar.getInstance().timeInMillis / 1000 - _lessonStatisticsState.value.startTime).toInt()
        // An existing total is increased, so 10 plus 30 becomes 40; adding a map with the same key
        // replaces the old entry.
        val updatedStepsLength = if (stepsLength.containsKey(stepNumber)) {
            val updatedTime = stepsLength[stepNumber]!! + stepTime
            _lessonStatisticsState.value.stepsLength + mapOf(stepNumber to updatedTime)
        } else {
            _lessonStatisticsState.value.stepsLength + mapOf(stepNumber to stepTime)
        }

        // Nothing is written, not even a new start mark, while on the last step or when totalSteps
        // is 0. With totalSteps 5, time spent on step 5 is never stored.
        if (stepNumber != _lessonStatisticsState.value.totalSteps && _lessonStatisticsState.value.totalSteps != 0) {
            _lessonStatisticsState.update {
                it.copy(
                    stepsLength = updatedStepsLength,
                    startTime = Calendar.getInstance().timeInMillis / 1000
                )
            }
        }
    }
}
