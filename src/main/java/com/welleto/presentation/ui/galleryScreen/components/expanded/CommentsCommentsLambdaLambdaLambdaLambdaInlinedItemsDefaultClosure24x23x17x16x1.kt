/*
 * Singleton function that ignores its argument and always returns null.
 */
package com.welleto.presentation.ui.galleryScreen.components.expanded

object CommentsCommentsLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure24x23x17x16x1 : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
