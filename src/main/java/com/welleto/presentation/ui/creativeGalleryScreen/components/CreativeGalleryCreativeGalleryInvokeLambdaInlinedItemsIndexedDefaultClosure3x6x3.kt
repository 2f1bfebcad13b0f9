package com.welleto.presentation.ui.creativeGalleryScreen.components

import com.welleto.data.network.models.response.UserProjectDto

/** Content type lookup; every item shares the default (null) content type. */
class CreativeGalleryCreativeGalleryInvokeLambdaInlinedItemsIndexedDefaultClosure3x6x3(
    private val items: List<UserProjectDto>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
