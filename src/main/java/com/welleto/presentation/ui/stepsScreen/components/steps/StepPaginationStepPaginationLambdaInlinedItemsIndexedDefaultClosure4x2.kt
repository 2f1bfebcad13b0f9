/*
 * Reports a null content type for every index, after reading items[i], which throws if i is
 * outside the list.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import com.welleto.data.network.models.response.LessonStepDto

class StepPaginationStepPaginationLambdaInlinedItemsIndexedDefaultClosure4x2(
    private val items: List<LessonStepDto>
) : (Int) -> Any? {

    override fun invoke(i: Int): Any? {
        items[i]
        return null
    }
}
