/*
 * Holds the click handlers behind the step footers and the finishing step, plus functions that
 * compose the footers again with their arguments. Analytics go through one bundle builder that
 * carries the lesson's id and name, and the ask-a-question handler adds the page to it. The
 * previous arrows launch a one-page-back scroll and log at once, without waiting for the scroll to
 * end. The photo handler fills the image file and URI states before it starts either launcher.
 * Parameters with loose types, such as MutableState<*>, List<*> or
 * ManagedActivityResultLauncher<*, *>, are cast back, so callers must pass the types named in each
 * cast.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.data.network.models.enums.AnalyticsParams
import com.welleto.data.network.models.response.LessonStepDto
import com.welleto.presentation.common.states.GuideLessonDefinitionState
import com.welleto.presentation.common.states.StepsState
import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel
import com.welleto.presentation.util.composeWith
import com.welleto.presentation.util.createImageFile
import com.welleto.presentation.util.getUri
import com.welleto.presentation.util.logEvent
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// What the footers' and the finishing step's buttons do, in the forms their shared lambda classes call.

private fun lessonBundle(lessonId: String?, lessonName: String?) = Bundle().apply {
    // A null id or name is stored as a null value under its key; nothing fails.
    putString(AnalyticsParams.lesson_definition_id.value, lessonId)
    putString(AnalyticsParams.lesson_name.value, lessonName)
}

/**
 * stepsState must hold a StepsState; with the overview expanded the overview's previous event is
 * logged, otherwise the plain arrow event.
 */
private fun logPrevious(context: Context, lessonId: String, lessonName: String, stepsState: MutableState<*>) = context.logEvent(
    if ((stepsState.value as StepsState).isPreviewExpanded) AnalyticsConstants.lesson_overview_arrow_previous.value
    else AnalyticsConstants.lesson_arrow_previous.value,
    lessonBundle(lessonId, lessonName),
)

/** The portrait footer's previous arrow: one page back. */
internal fun stepFooterPortraitPrevious(
    scope: CoroutineScope, lessonId: String, lessonName: String, context: Context, pagerState: PagerState, stepsState: MutableState<*>,
) {
    // launch returns at once, so the event below is logged before the animated scroll ends.
    scope.launch(block = StepFooterPortraitScrollToPrevious(pagerState))
    logPrevious(context, lessonId, lessonName, stepsState)
}

/** The landscape footer's previous arrow: one page back. */
internal fun stepFooterLandscapePrevious(
    scope: CoroutineScope, lessonId: String, lessonName: String, context: Context, pagerState: PagerState, stepsState: MutableState<*>,
) {
    // Same as the portrait handler, but the scroll goes through the landscape scrollToPrevious
    // helper.
    scope.launch { scrollToPrevious(pagerState) }
    logPrevious(context, lessonId, lessonName, stepsState)
}

/** The portrait footer's ask-a-question button: the form opens with the permission, the permission alert without. */
internal fun stepFooterPortraitNext(
    lessonId: String, lessonName: String, pagerState: PagerState, context: Context, hasAAQPermission: () -> Unit,
    aaqPermissionAction: () -> Unit, model: StepsScreenViewModel,
) {
    context.logEvent(AnalyticsConstants.lesson_aaq_click.value, lessonBundle(lessonId, lessonName).apply {
        // The page is zero-based, so on the third page the event carries "2".
        putString(AnalyticsParams.step.value, pagerState.currentPage.toString())
    })
    // The check is called through an Any? type. Only a result equal to true opens the form; any
    // other result shows the permission alert.
    val hasPermission: () -> Any? = hasAAQPermission
    if (hasPermission() != true) aaqPermissionAction() else model.updateShowDialog(true)
}

/** The landscape footer's ask-a-question button. */
internal fun stepFooterLandscapeNext(
    lessonId: String, lessonName: String, pagerState: PagerState, context: Context, hasAAQPermission: () -> Unit,
    aaqPermissionAction: () -> Unit, model: StepsScreenViewModel,
) = stepFooterPortraitNext(lessonId, lessonName, pagerState, context, hasAAQPermission, aaqPermissionAction, model)

/** The finishing step's "take a photo": a new image file, then the camera, or the camera permission first. */
@Suppress("UNCHECKED_CAST")
internal fun defaultFinishingContentAction(
    context: Context, cameraLauncher: ManagedActivityResultLauncher<*, *>, permissionLauncher: ManagedActivityResultLauncher<*, *>,
    showUploadDialog: MutableState<*>, imageFile: MutableState<*>, imageUri: MutableState<*>, lessonDefinitionState: MutableState<*>,
) {
    (showUploadDialog as MutableState<Boolean>).value = false
    // Each tap creates a new image file and stores it in imageFile before its URI is made.
    val file = createImageFile(context).also { (imageFile as MutableState<File?>).value = it }
    // The URI is stored in imageUri before any launcher starts, and the same URI is handed to the
    // camera launcher.
    val uri = getUri(file, context).also { (imageUri as MutableState<Uri>).value = it }
    val lesson = lessonDefinitionState.value as GuideLessonDefinitionState
    logEvent(context, AnalyticsConstants.take_photo.value, lessonBundle(lesson.lessonDefinitionId, lesson.lessonDefinitionName))
    // With CAMERA granted the camera launches with the URI; otherwise only the permission request
    // starts, and the camera does not open on this call.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
        (cameraLauncher as ManagedActivityResultLauncher<Uri, Boolean>).launch(uri)
    } else {
        (permissionLauncher as ManagedActivityResultLauncher<String, Boolean>).launch(Manifest.permission.CAMERA)
    }
}

/** The portrait footer composed again with its arguments. */
@Suppress("UNCHECKED_CAST")
internal fun stepFooterPortraitRestart(
    pagerState: PagerState, steps: List<*>, showAskQuestion: Boolean, lessonId: String, lessonName: String, hasAAQPermission: () -> Unit,
    aaqPermissionAction: () -> Unit, modifier: Modifier, enabled: Boolean, model: StepsScreenViewModel, changed: Int, defaults: Int,
    composer: Composer, flags: Int,
) = composeWith(composer, flags) {
    // At runtime steps must hold LessonStepDto items and hasAAQPermission must be a function that
    // returns a Boolean, as the casts require.
    StepFooterPortrait(
        pagerState, steps as List<LessonStepDto>, showAskQuestion, lessonId, lessonName, hasAAQPermission as () -> Boolean,
        aaqPermissionAction, modifier, enabled, model,
    )
}

/** The landscape footer composed again with its arguments. */
@Suppress("UNCHECKED_CAST")
internal fun stepFooterLandscapeRestart(
    pagerState: PagerState, steps: List<*>, visibleAAQ: Boolean, lessonId: String, lessonName: String, hasAAQPermission: () -> Unit,
    aaqPermissionAction: () -> Unit, modifier: Modifier, isVisible: Boolean, model: StepsScreenViewModel, changed: Int, defaults: Int,
    composer: Composer, flags: Int,
) = composeWith(composer, flags) {
    // Same casts as the portrait version; visibleAAQ and isVisible are passed on in the order the
    // landscape footer takes them.
    StepFooterLandscape(
        pagerState, steps as List<LessonStepDto>, visibleAAQ, lessonId, lessonName, hasAAQPermission as () -> Boolean,
        aaqPermissionAction, modifier, isVisible, model,
    )
}
