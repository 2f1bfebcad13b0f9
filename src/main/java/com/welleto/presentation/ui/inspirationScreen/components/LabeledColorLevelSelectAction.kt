/*
 * Reports a tapped option to the selection callback by its id.
 */
package com.welleto.presentation.ui.inspirationScreen.components

import com.welleto.data.network.models.response.InspirationLevelOptionDto

/* synthetic lambda */
internal class LabeledColorLevelSelectAction(
    private val onSelectionChange: (String) -> Unit,
    private val option: InspirationLevelOptionDto,
) : Function0<Unit> {
    override fun invoke() {
        // Passes only the id, never the whole option.
        onSelectionChange(option.id)
    }
}
