/*
 * Turns a per-item content-type function into a per-index one by applying it to items[index].
 */
package com.welleto.presentation.ui.homeScreen.components

class MenuDisplayContentTypeLambda4(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<*>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
