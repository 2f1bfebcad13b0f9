/*
 * Wraps one of two end guide actions, load or retry, as a no-argument callback that carries the
 * nav controller and the guide view model.
 */
package com.welleto.presentation.ui.endGuideScreen

import androidx.navigation.NavHostController

import com.welleto.presentation.common.viewmodels.GuideInfoViewModel

class EndGuideLambda1 : Function0<Any?> {
    private val classId: Int
    private val controller: NavHostController
    private val model: GuideInfoViewModel

    /**
     * Only the parameter order picks the action: model first gives classId 0, the load body.
     */
    constructor(model: GuideInfoViewModel, controller: NavHostController) {
        this.classId = 0
        this.controller = controller
        this.model = model
    }

    /**
     * Controller first gives classId 1, the retry body, so swapping the arguments at a call site
     * switches the behaviour without a compile error.
     */
    constructor(controller: NavHostController, model: GuideInfoViewModel) {
        this.classId = 1
        this.controller = controller
        this.model = model
    }

    override fun invoke(): Any? {
        return when (this.classId) {
            0 -> endGuideLoadBody(controller, model)
            else -> endGuideRetryBody(controller, model)
        }
    }
}
