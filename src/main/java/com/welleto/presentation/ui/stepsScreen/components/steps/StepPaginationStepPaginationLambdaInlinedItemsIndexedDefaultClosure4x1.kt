/*
 * Adapts an (index, step) key function to an index-only one by looking up items[index]; an index
 * outside the list throws first.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import com.welleto.data.network.models.response.LessonStepDto

class StepPaginationStepPaginationLambdaInlinedItemsIndexedDefaultClosure4x1(
    private val key: (Int, LessonStepDto) -> Any,
    private val items: List<LessonStepDto>
) : (Int) -> Any {

    override fun invoke(i: Int): Any {
        return key.invoke(i, items[i])
    }
}
