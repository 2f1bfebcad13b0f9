/*
 * Returns null for any item passed in, and never inspects it.
 */
package com.welleto.presentation.ui.regularGuideListScreen

object RegularGuideListScreenNoContentType : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? {
        return null
    }
}
