/*
 * Turns an item-key function into an index-based one by looking up items[index].
 */
package com.welleto.presentation.ui.galleryScreen.components

internal class ItemKeyWrapper(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
