package com.welleto.presentation.ui.endGuideScreen.components

import androidx.compose.runtime.MutableFloatState
import com.welleto.presentation.ui.endGuideScreen.EndGuideViewModel
import kotlinx.coroutines.CoroutineScope

// Feeds the progress state while loading, then clears the view model's loading flag.
internal class UploadingProgressIndicatorProgressEffect(
    private val viewModel: EndGuideViewModel, private val currentProgress: MutableFloatState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadProgress { progress -> currentProgress.floatValue = progress }
        viewModel.updateIsLoading(false)
    }
}
