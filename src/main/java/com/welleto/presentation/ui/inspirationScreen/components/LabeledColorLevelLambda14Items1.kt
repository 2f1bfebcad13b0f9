package com.welleto.presentation.ui.inspirationScreen.components

/* synthetic lambda */
object LabeledColorLevelLambda14Items1 : Function1<Any?, Any?> {
    // Items carry no key of their own
    override fun invoke(p: Any?): Any? {
        return null
    }
}
