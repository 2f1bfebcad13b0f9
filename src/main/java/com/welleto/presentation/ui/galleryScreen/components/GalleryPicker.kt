/*
 * Draws a two-button toggle between the personal and community gallery tabs in one padded row. The
 * selected tab is a filled button whose click does nothing. The other tab is a bordered button
 * that reports that tab through onSelectedTabChange. The caller holds the current tab and must
 * pass the new value back for the row to switch.
 */
package com.welleto.presentation.ui.galleryScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.welleto.R
import com.welleto.data.network.models.enums.GalleryTab
import com.welleto.presentation.common.components.BorderButton
import com.welleto.presentation.common.components.FillButton

@Composable
fun GalleryPicker(
    selectedTab: GalleryTab, onSelectedTabChange: (GalleryTab) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each branch keeps personal on the left and community on the right, and only which one is
        // filled changes.
        when (selectedTab) {
            GalleryTab.community -> {
                // Both buttons take weight 0.5f, so they split the width left after the 12.dp gap
                // equally.
                BorderButton(
                    Modifier.weight(0.5f),
                    { onSelectedTabChange(GalleryTab.personal) },
                    text = stringResource(R.string.gallery_tab_personal),
                    leadingIcon = ImageVector.vectorResource(R.drawable.gallery_personal)
                )
                // This tab is already selected, so its click handler is empty and tapping it sends
                // no event.
                FillButton(
                    {},
                    Modifier.weight(0.5f),
                    text = stringResource(R.string.gallery_tab_community),
                    leadingIcon = ImageVector.vectorResource(R.drawable.gallery_community)
                )
            }

            GalleryTab.personal -> {
                FillButton(
                    {},
                    Modifier.weight(0.5f),
                    text = stringResource(R.string.gallery_tab_personal),
                    leadingIcon = ImageVector.vectorResource(R.drawable.gallery_personal)
                )
                // Tapping the bordered button reports community, the tab that is not currently
                // shown as selected.
                BorderButton(
                    Modifier.weight(0.5f),
                    { onSelectedTabChange(GalleryTab.community) },
                    text = stringResource(R.string.gallery_tab_community),
                    leadingIcon = ImageVector.vectorResource(R.drawable.gallery_community)
                )
            }
        }
    }
}
