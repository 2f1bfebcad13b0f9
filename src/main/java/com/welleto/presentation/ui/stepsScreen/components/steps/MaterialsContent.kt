/*
 * Renders a lesson's materials and tools as two optional numbered lists, materials first and tools
 * second, inside one column. Each list has a centered heading from string resources, then one row
 * per item. Each row shows a bordered square with the item's position, an optional "Nx" quantity
 * and the item's text. The composable keeps no state: it draws straight from the two lists it
 * receives, so changing either list is the only way to change what is shown.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.welleto.R
import com.welleto.data.network.models.response.LessonMaterialDto
import com.welleto.presentation.theme.AppTheme

/**
 * A null or empty list skips its whole section, heading included, so passing neither list leaves
 * an empty column; tools defaults to null, so a caller giving only materials gets just the
 * materials section.
 */
@Composable
fun MaterialsContent(
    materials: List<LessonMaterialDto>?,
    tools: List<LessonMaterialDto>? = null
) {
    // The headings and rows are all direct children of this column, so the 12dp gap falls between
    // every heading and row and also between the two sections.
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // isNullOrEmpty also smart-casts materials to a non-null list inside this block, which
        // lets forEachIndexed run without a null check.
        if (!materials.isNullOrEmpty()) {
            Text(
                text = stringResource(R.string.lesson_materials_type_material),
                color = AppTheme.colors.color_text_main_100,
                style = AppTheme.typography.accentSmall,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
            // The index is zero-based and shown plus one, so a list of three items is numbered 1,
            // 2 and 3.
            materials.forEachIndexed { index, item ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The square is fixed at 35dp with the number centered in it.
                    Box(
                        modifier = Modifier
                            .size(35.dp)
                            .border(
                                width = 1.dp,
                                color = AppTheme.colors.color_primary_100,
                                shape = RoundedCornerShape(4.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "${index + 1}",
                            color = AppTheme.colors.color_primary_100,
                            style = AppTheme.typography.regular
                        )
                    }
                    // A quantity of 0 hides the count; for example, a quantity of 2 shows "2x"
                    // just before the text.
                    if (item.quantity != 0) {
                        Text(
                            text = "${item.quantity}x",
                            color = AppTheme.colors.color_text_main_100,
                            style = AppTheme.typography.regular
                        )
                    }
                    // A null text is skipped, so an item with quantity 0 and no text shows only
                    // its numbered square.
                    if (item.text != null) {
                        Text(
                            text = item.text,
                            color = AppTheme.colors.color_text_main_100,
                            style = AppTheme.typography.regular
                        )
                    }

                }
            }
        }
        // The tools section uses the same layout as the materials section and is placed below it.
        if (!tools.isNullOrEmpty()) {
            Text(
                text = stringResource(R.string.lesson_materials_type_tool),
                color = AppTheme.colors.color_text_main_100,
                style = AppTheme.typography.accentSmall,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center
            )
            // Numbering restarts at 1 here, because the index comes from the tools list and not
            // from a running count across both lists.
            tools.forEachIndexed() { index, item ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(35.dp)
                            .border(
                                width = 1.dp,
                                color = AppTheme.colors.color_primary_100,
                                shape = RoundedCornerShape(4.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "${index + 1}",
                            color = AppTheme.colors.color_primary_100,
                            style = AppTheme.typography.regular
                        )
                    }
                    // The same rule applies as for materials: a quantity of 0 leaves out the "Nx"
                    // label.
                    if (item.quantity != 0) {
                        Text(
                            text = "${item.quantity}x",
                            color = AppTheme.colors.color_text_main_100,
                            style = AppTheme.typography.regular
                        )
                    }
                    // A tool with null text likewise shows only its count and number, or just the
                    // number if its quantity is 0.
                    if (item.text != null) {
                        Text(
                            text = item.text,
                            color = AppTheme.colors.color_text_main_100,
                            style = AppTheme.typography.regular
                        )
                    }

                }
            }
        }
    }
}
