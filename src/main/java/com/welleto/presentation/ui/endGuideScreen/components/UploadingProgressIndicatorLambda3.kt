/*
 * Captures an index and a progress value so Compose can call them as a two-argument function,
 * which passes them on with progress placed first.
 */
package com.welleto.presentation.ui.endGuideScreen.components

import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

class UploadingProgressIndicatorLambda3(private val index: Int, private val progress: Float) :
    Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int) {
        uploadingProgressIndicatorContent(progress, index, composer, changed)
    }
}
