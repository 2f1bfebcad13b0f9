/*
 * Turns a per-comment contentType function into an index-based one, so invoke(i) returns
 * contentType(items[i]), which may be null.
 */
package com.welleto.presentation.ui.galleryScreen.components.expanded

import com.welleto.data.network.models.request.UserProjectCommentDto

class CommentsCommentsLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure24x23x17x16x3(private val contentType: (UserProjectCommentDto) -> Any?, private val items: List<UserProjectCommentDto>): (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
