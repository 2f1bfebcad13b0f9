/*
 * A no-argument click callback bound to one list item: it first logs events on the screen view
 * model, then asks the guide info view model for that item's lesson definition.
 */
package com.welleto.presentation.ui.regularGuideListScreen

import com.welleto.data.network.models.response.LessonsCourseMapItemExtendedDto
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel

internal class GuideCardClickAction(
    private val viewModel: RegularGuideListScreenViewModel,
    private val guideInfoViewModel: GuideInfoViewModel,
    private val item: LessonsCourseMapItemExtendedDto
) : () -> Unit {
    override fun invoke() {
        viewModel.logEvents()
        guideInfoViewModel.getLessonDefinition(item.lessonDefinitionId)
    }
}
