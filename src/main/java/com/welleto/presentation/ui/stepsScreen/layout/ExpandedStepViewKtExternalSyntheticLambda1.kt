/*
 * Bundles a view model, a lesson step and a selector into a no-argument function, so a single
 * object can be passed where a callback is expected and later run one of two step actions.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import com.welleto.data.network.models.response.LessonStepDto
import com.welleto.presentation.ui.stepsScreen.StepsScreenViewModel
import com.welleto.presentation.ui.stepsScreen.components.steps.stepHeaderAction

// classId 0 runs the expanded step's action, any other value the step header's action.
class ExpandedStepViewKtExternalSyntheticLambda1(
    @JvmField val model: StepsScreenViewModel,
    @JvmField val dto: LessonStepDto,
    @JvmField val classId: Int
) : Function0<Any> {

    /**
     * Returns whatever the chosen action returns, and the selector stays fixed for the object's
     * life.
     */
    override fun invoke(): Any {
        return when (classId) {
            0 -> completeExpandedStep(model, dto)
            else -> stepHeaderAction(model, dto)
        }
    }
}
