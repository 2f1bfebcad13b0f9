/*
 * Click handler for one gallery project: invoking it logs an open-project analytics event, then
 * tells the view model to present that project full screen.
 */
package com.welleto.presentation.ui.galleryScreen.components

import android.content.Context
import android.os.Bundle
import com.welleto.data.network.models.enums.AnalyticsConstants
import com.welleto.data.network.models.enums.AnalyticsParams
import com.welleto.data.network.models.response.UserProjectDto
import com.welleto.presentation.ui.galleryScreen.GalleryScreenViewModel
import com.welleto.presentation.util.logEvent

internal class ProjectOpenAction(
    private val item: UserProjectDto,
    private val context: Context,
    private val viewModel: GalleryScreenViewModel
) : () -> Unit {
    override fun invoke() {
        // The event carries the project's id and name under the lesson parameter keys, and it is
        // sent before the view model update.
        logEvent(
            context,
            AnalyticsConstants.open_user_project.value,
            Bundle().apply {
                putString(AnalyticsParams.lesson_definition_id.value, item.id)
                putString(AnalyticsParams.lesson_name.value, item.name)
            })
        viewModel.updateIsFullScreenPresented(
            value = true,
            selectedProject = item
        )
    }
}
