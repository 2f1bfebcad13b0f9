/*
 * Gives every index the content type null, so all rows share one type; items[i] still throws for
 * an out-of-range index.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import com.welleto.data.network.models.response.LessonStepDto

class StepPaginationStepPaginationLambdaInlinedItemsIndexedDefaultClosure2x2(
    private val items: List<LessonStepDto>
) : (Int) -> Any? {

    override fun invoke(i: Int): Any? {
        items[i]
        return null
    }
}
