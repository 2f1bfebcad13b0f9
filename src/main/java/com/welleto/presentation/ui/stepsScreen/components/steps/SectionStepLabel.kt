/*
 * Draws a small rounded, tappable badge over lesson content that shows either a fixed materials
 * title or a section and step pair. Whether the badge is expanded or collapsed is not kept in
 * local state: it is the isStepLabelExpanded flag in the view model's stepsState, collected here
 * and re-read on every recomposition. Tapping a badge that is not a materials badge asks the view
 * model to flip that flag. The new state then flows back and switches both texts and the arrow
 * icon together.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.welleto.R
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel

@Composable
fun SectionStepLabel(
    modifier: Modifier = Modifier,
    isMaterials : Boolean,
    title: String?,
    stepNumber: Int,
    sectionNumber: Int?,
    model: StepsScreenViewModel = hiltViewModel()) {

    // Collection runs only while the lifecycle is at least STARTED, and reading through the
    // delegate makes every change to stepsState recompose this badge.
    val stepsState by model.stepsState.collectAsStateWithLifecycle()

    // A null or empty title falls back to the localized section word plus the number; for example,
    // sectionNumber 3 gives that word followed by " 3".
    val sectionLabel = if(title.isNullOrEmpty())
        stringResource(R.string.lesson_section) + " " + sectionNumber
    else
        title
    val materialsLabel = stringResource(R.string.lesson_materials_title)
    // Collapsed shows only the bare number, so stepNumber 4 gives "4". Expanded puts the localized
    // step word before it.
    val stepLabel =
        if (stepsState.isStepLabelExpanded)
            stringResource(R.string.lesson_step) + " " + stepNumber
        else
            stepNumber.toString()

    Box(
        modifier = modifier
            .height(35.dp)
            .wrapContentWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(
                color = AppTheme.colors.color_image_overlay_primary_60,
                shape = RoundedCornerShape(4.dp)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                role = Role.Button
            ) {
                // A materials badge still takes the tap but changes nothing. The new value is the
                // negation of the last collected state.
                if(!isMaterials)
                    model.updateIsStepLabelExpanded(isExpanded = !stepsState.isStepLabelExpanded)
            },
        contentAlignment = Alignment.CenterStart
    ) {
        // spacedBy puts 10dp between each pair of children: the texts, the divider and the icon.
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically) {

            if(isMaterials) {
                Text(
                    text = materialsLabel,
                    modifier = Modifier
                        .wrapContentWidth(),
                    color = AppTheme.colors.color_image_overlay_secondary_100,
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.accentSmall
                )
            } else {
                // Collapsed mode swaps the section title for its number. The single line with an
                // ellipsis keeps a long title inside the fixed 35dp height.
                Text(
                    text = if (stepsState.isStepLabelExpanded) sectionLabel else sectionNumber.toString(),
                    modifier = Modifier
                        .wrapContentWidth(),
                    color = AppTheme.colors.color_image_overlay_secondary_100,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.accentSmall
                )
                // The Spacer serves as a 2dp-wide filled vertical bar that divides the section
                // part from the step part.
                Spacer(
                    modifier = Modifier
                        .height(19.dp)
                        .width(2.dp)
                        .background(
                            color = AppTheme.colors.color_image_overlay_secondary_100,
                            shape = RectangleShape
                        )
                )
                Text(
                    text = stepLabel,
                    color = AppTheme.colors.color_image_overlay_secondary_100,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.accentSmall
                )
            }

            // The arrow is drawn in both modes, so in materials mode it still follows the shared
            // flag even though tapping there cannot change it.
            Icon(
                imageVector = if(stepsState.isStepLabelExpanded){
                    ImageVector.vectorResource(R.drawable.orientation_left)
                } else {
                    ImageVector.vectorResource(R.drawable.orientation_right)
                },
                contentDescription = "",
                modifier = Modifier
                    .size(16.dp),
                tint = AppTheme.colors.color_image_overlay_secondary_100
            )
        }
    }
}
