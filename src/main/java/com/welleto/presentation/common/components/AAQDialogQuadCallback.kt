/*
 * Packs one of three single-argument handlers with four captured values into one function object.
 * lambdaId picks the handler and decides how first to fourth and the argument are cast. The
 * context and view-model constructor is tied to id 2. The five-value constructor accepts any id,
 * so callers must match the value order to the chosen branch.
 */
package com.welleto.presentation.common.components

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.welleto.data.network.models.enums.EGalleryItemSize
import com.welleto.presentation.common.viewmodels.AAQViewModel
import com.welleto.presentation.common.viewmodels.GuideInfoViewModel
import com.welleto.presentation.ui.inspirationScreen.components.colorLevelListContent
import com.welleto.presentation.ui.stepsScreen.components.steps.onFinishingImagePicked

/** One-argument callback holding four captured values; [lambdaId] selects which handler runs. */
class AAQDialogQuadCallback : (Any?) -> Any? {
    val lambdaId: Int
    val second: Any?
    val first: Any?
    val third: Any?
    val fourth: Any?

    constructor(context: Context, model: GuideInfoViewModel, state: MutableState<*>, otherState: MutableState<*>) {
        // The context goes into second and the view model into first. Branch 2 reads them back in
        // that order, so onFinishingImagePicked receives the context first.
        lambdaId = 2
        second = context
        first = model
        third = state
        fourth = otherState
    }

    override fun invoke(argument: Any?): Any? = when (lambdaId) {
        0 -> onCameraResult(
            first as AAQViewModel,
            second as Context,
            third as MutableState<*>,
            fourth as MutableState<*>,
            argument as Boolean
        )
        // Id 1 expects a LazyListScope as its argument, not a result value. Every other id outside
        // 0 casts the argument to Uri?, so a null pick passes through to onFinishingImagePicked.
        1 -> colorLevelListContent(
            first as List<*>,
            second as List<*>,
            third as Function1<*, *>,
            fourth as EGalleryItemSize,
            argument as LazyListScope
        )
        else -> onFinishingImagePicked(
            second as Context,
            first as GuideInfoViewModel,
            third as MutableState<*>,
            fourth as MutableState<*>,
            argument as Uri?
        )
    }

    /**
     * This constructor assigns values to fields by position. Within these constructors, ids 0 and
     * 1 can only be built through this one.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, lambdaId: Int) {
        this.lambdaId = lambdaId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }
}
