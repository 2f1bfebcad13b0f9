/*
 * Turns a lazy list index into the content type computed for the option at that position.
 */
package com.welleto.presentation.ui.inspirationScreen.components

import com.welleto.data.network.models.response.InspirationLevelOptionDto

/* synthetic lambda */
class LabeledColorLevelLambda14Items3(
    private val contentType: (InspirationLevelOptionDto) -> Any?,
    private val items: List<InspirationLevelOptionDto>,
) : Function1<Any?, Any?> {
    /**
     * Non-integral numbers are truncated by toInt before indexing.
     */
    override fun invoke(p: Any?): Any? =
        invoke((p as Number).toInt())

    fun invoke(index: Int): Any? =
        contentType.invoke(items[index])
}
