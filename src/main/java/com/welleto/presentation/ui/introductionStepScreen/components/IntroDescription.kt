/*
 * Renders the introduction panel of a guide, with its title, subtitle, scrollable description,
 * duration and section/step counts, followed by start and resume buttons. It collects two state
 * flows from GuideInfoViewModel, so any change to the lesson version or definition recomposes the
 * panel. On entering composition it asks the view model once whether this guide was accessed
 * before. That flag decides whether a resume button appears and whether the start button takes
 * half or all of the row. The start button clears the accessed record first, then navigates to
 * CreativeGuide or Steps depending on the lesson definition type.
 */
package com.welleto.presentation.ui.introductionStepScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.welleto.R
import com.welleto.data.network.models.enums.ELessonDefinitionType
import com.welleto.presentation.common.components.BorderButton
import com.welleto.presentation.common.components.FillButton
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.navigation.LocalNavController
import com.welleto.presentation.navigation.NavItem
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.util.introTimeToMake

@Composable
fun IntroDescription(
    guideInfoViewModel: GuideInfoViewModel
) {
    // Taken from a composition local, so an ancestor must provide the controller before this panel
    // is composed.
    val navController : NavHostController = LocalNavController.current
    val lessonVersionState by guideInfoViewModel.lessonVersionState.collectAsState()
    val lessonDefinitionState by guideInfoViewModel.lessonDefinitionState.collectAsState()
    // Starts false, so the resume button stays hidden until the effect below stores the result;
    // remember keeps the flag across recompositions but not after the panel leaves composition.
    val wasGuideLoaded = remember{ mutableStateOf(false)}
    // Blank input is dropped before formatting, so timeToMake is null both when the field is
    // missing and when it is empty; the check further down also skips an empty formatted result.
    val timeToMake = lessonVersionState.timeToMake
        ?.takeIf { it.isNotEmpty() }?.introTimeToMake()
    val stepCount = lessonVersionState.stepsCount
    // With sectionCount 3 and stepsCount 12 this builds "<sections label> - 3 | <steps label> -
    // 12"; a null or zero stepsCount leaves only "<sections label> - 3".
    val timeString = if (stepCount != null && stepCount > 0) {
        stringResource(R.string.lesson_introduction_section_count)+" - " + lessonVersionState.sectionCount + " | "+stringResource(
            R.string.lesson_introduction_step_count)+" - "+lessonVersionState.stepsCount
    } else {
        stringResource(R.string.lesson_introduction_section_count)+" - " + lessonVersionState.sectionCount
    }
    // The Unit key runs the lookup once per entry into composition, not again on later state
    // changes.
    LaunchedEffect(Unit) {
        wasGuideLoaded.value = (guideInfoViewModel.getAccessedGuides())
    }
    Column(
        Modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        // takeIf filters out both a null and an empty title; the Text reads the property again
        // rather than using it.
        lessonVersionState.title?.takeIf { it.isNotEmpty() }?.let {
            Text(
                text = lessonVersionState.title.toString(),
                color = AppTheme.colors.color_image_overlay_secondary_100,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = AppTheme.typography.headingBig
            )
            Spacer(Modifier.height(12.dp))
        }

        lessonVersionState.subTitle?.takeIf { it.isNotEmpty() }?.let {
            Text(
                text = lessonVersionState.subTitle.toString(),
                color = AppTheme.colors.color_image_overlay_secondary_100,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.label
            )
            Spacer(Modifier.height(12.dp))
        }
        // Height is capped at 150dp with its own scroll state, so a long description scrolls in
        // place instead of pushing the buttons off screen.
        lessonVersionState.description?.takeIf { it.isNotEmpty() }?.let {
            Text(
                text = lessonVersionState.description.toString(),
                Modifier
                    .fillMaxWidth(1f)
                    .heightIn(max = 150.dp)
                    .verticalScroll(rememberScrollState()),
                style = AppTheme.typography.regular,
                color = AppTheme.colors.color_image_overlay_secondary_100
            )
            Spacer(modifier = Modifier.height(12.dp))
        }


        HorizontalDivider(
            Modifier.padding(bottom = 24.dp),
            thickness = 1.dp,
            color = AppTheme.colors.color_image_overlay_secondary_100
        )
        // The duration row shows only when a non-empty formatted time exists, and the label and
        // value are joined with " - ".
        timeToMake?.takeIf { it.isNotEmpty() }?.let {
            GuideDetails(
                iconResId = R.drawable.time,
                text = stringResource(R.string.lesson_introduction_duration_name) +
                        " - " + timeToMake,
                contentDescription = "time to make icon",
            )
            Spacer(Modifier.height(4.dp))
        }
        // Shown unless the section count is explicitly zero
        if (lessonVersionState.sectionCount != 0) {
            // A null sectionCount also passes the check above, so this row shows whenever the
            // count is anything but 0.
            GuideDetails(
                iconResId = R.drawable.sections_steps,
                text = timeString,
                contentDescription = "sections & steps icon",
            )
            Spacer(Modifier.height(4.dp))
        }
        Spacer(Modifier.height(24.dp))
        // Row measures the unweighted FillButton first, so at half width it takes 50% of the row
        // and the weighted BorderButton gets what remains after the 12dp gap.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(1f)
            ) {
            // Resume goes straight to Steps and, unlike start, keeps the accessed record.
            if(wasGuideLoaded.value){
                BorderButton(modifier = Modifier
                    .weight(0.5f),
                    onClick = { navController.navigate(NavItem.Steps) },
                    text = stringResource(R.string.lesson_introduction_resume_guide),
                    isLoading = false
                )}
            // With no resume button the start button fills the whole row.
            FillButton(
                modifier = Modifier
                    .fillMaxWidth(if(wasGuideLoaded.value) 0.5f else 1f),
                onClick = {
                    if(wasGuideLoaded.value) guideInfoViewModel.clearAccessedGuide()
                    if(lessonDefinitionState.type == ELessonDefinitionType.creativeChallenge)
                        navController.navigate(NavItem.CreativeGuide)
                    else navController.navigate(NavItem.Steps)
                                  },
                text = stringResource(R.string.lesson_introduction_start_guide),
                isLoading = false
            )
        }
    }
}
