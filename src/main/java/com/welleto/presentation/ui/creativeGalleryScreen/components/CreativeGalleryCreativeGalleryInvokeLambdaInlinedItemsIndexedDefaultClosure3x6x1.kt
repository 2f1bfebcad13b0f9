package com.welleto.presentation.ui.creativeGalleryScreen.components

import com.welleto.data.network.models.response.UserProjectDto

/** Maps a grid index to the key produced from the item at that index. */
class CreativeGalleryCreativeGalleryInvokeLambdaInlinedItemsIndexedDefaultClosure3x6x1(
    private val key: (index: Int, item: UserProjectDto) -> Any,
    private val items: List<UserProjectDto>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
