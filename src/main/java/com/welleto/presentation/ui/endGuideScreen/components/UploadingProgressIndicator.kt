package com.welleto.presentation.ui.endGuideScreen.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.welleto.presentation.theme.AppTheme
import com.welleto.presentation.ui.endGuideScreen.EndGuideViewModel
import com.welleto.presentation.util.composeWith
import kotlinx.coroutines.delay

/** The upload's progress bar: it fills while the photo is sent, then the view model's loading flag is cleared. */
@Composable
fun UploadingProgressIndicator(viewModel: EndGuideViewModel = hiltViewModel()) {
    val currentProgress = remember { mutableFloatStateOf(0f) }
    LaunchedEffect(Unit) { UploadingProgressIndicatorProgressEffect(viewModel, currentProgress)(this) }
    UploadingProgressBar(currentProgress.floatValue)
}

@Composable
private fun UploadingProgressBar(progress: Float) = LinearProgressIndicator(
    progress = { progress },
    modifier = Modifier.fillMaxWidth(),
    color = AppTheme.colors.color_image_overlay_secondary_100,
)

/** The bar composed again with its progress, as its restart lambda does. */
internal fun uploadingProgressIndicatorContent(progress: Float, changed: Int, composer: Composer?, flags: Int) =
    composeWith(composer!!, changed or 1) { UploadingProgressBar(progress) }

/** Moves the progress from 0 to 1 in hundredths. */
internal suspend fun loadProgress(updateProgress: (Float) -> Unit) {
    for (i in 1..100) {
        updateProgress(i / 100f)
        delay(20)
    }
}
