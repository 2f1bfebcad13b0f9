/*
 * Draws one color option of a lazy list inside its own replaceable group. The untyped invoke casts
 * its arguments and forwards them to the typed one. The typed invoke builds a change mask and
 * skips when Compose reports nothing new. Otherwise it looks up the option and marks it selected
 * when its id is in selectedOptions. It then draws ColorLevelItem at a height chosen from
 * optionSize.
 */
package com.welleto.presentation.ui.inspirationScreen.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import com.welleto.data.network.models.enums.EGalleryItemSize
import com.welleto.data.network.models.response.InspirationLevelOptionDto

/* synthetic lambda */
class ColorLevelLambda2Items4(
    private val items: List<InspirationLevelOptionDto>,
    private val selectedOptions: List<String>,
    private val onSelectionChange: (String) -> Unit,
    private val optionSize: EGalleryItemSize,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        invoke(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as Composer, (p4 as Number).toInt())
        return Unit
    }

    fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 0x6 hold the scope state and bits 0x30 the index state, and each is queried only
        // when the caller left its slot at zero.
        if (changed and 0x6 == 0)
            dirty = dirty or if ((composer as ComposerImpl).changed(scope)) 4 else 2
        if (changed and 0x30 == 0)
            dirty = dirty or if ((composer as ComposerImpl).changed(index)) 32 else 16

        // Neither scope nor index changed: keep the previous composition
        if (dirty and 0x93 == 0x92 && (composer as ComposerImpl).skipping)
            // For example, a changed value of 0x80 with scope and index both reported the same
            // gives dirty 0x92, which passes the mask test.
            composer.skipToGroupEnd()
        else {
            val option = items[index]
            val impl = composer as ComposerImpl
            impl.startReplaceGroup(0x1D07DB2A)

            // Any optionSize other than small gets the 70f height; changed puts 6 into slot
            // ColorLevelItemIndex, 6 shl 12 = 24576.
            ColorLevelItem(
                option = option,
                isSelected = option.id in selectedOptions,
                onSelectionChange = onSelectionChange,
                height = if (optionSize == EGalleryItemSize.small)
                    ColorLevelItemSmallHeight
                else
                    ColorLevelItemLargeHeight,
                padding = ColorLevelItemPadding,
                composer = impl,
                changed = 6 shl (3 * ColorLevelItemIndex),
            )
            // Pairs with startReplaceGroup above and must run on every non-skipping path.
            impl.end(false)
        }
    }
}

private const val ColorLevelItemLargeHeight = 70f

private const val ColorLevelItemSmallHeight = 35f

private const val ColorLevelItemPadding = 35f

private const val ColorLevelItemIndex = 4
