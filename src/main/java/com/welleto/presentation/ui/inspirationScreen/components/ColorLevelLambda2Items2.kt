/*
 * Turns a lazy list index into the key computed for the option at that position.
 */
package com.welleto.presentation.ui.inspirationScreen.components

import com.welleto.data.network.models.response.InspirationLevelOptionDto

/* synthetic lambda */
class ColorLevelLambda2Items2(
    private val key: (InspirationLevelOptionDto) -> Any?,
    private val items: List<InspirationLevelOptionDto>,
) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? =
        invoke((p as Number).toInt())

    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    fun invoke(index: Int): Any? =
        key.invoke(items[index])
}
