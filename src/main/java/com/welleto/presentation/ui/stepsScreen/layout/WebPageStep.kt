/*
 * Shows a web page full-screen on a white background kept clear of the status and navigation bars,
 * with a close button over its top-left corner that pops the navigation back stack. The Box stacks
 * its children in order, so the web view is drawn first and the button row on top of it.
 */
package com.welleto.presentation.ui.stepsScreen.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.welleto.R
import com.welleto.presentation.common.components.CustomWebView
import com.welleto.presentation.common.components.ImageOverlayButton
import com.welleto.presentation.navigation.LocalNavController

@Composable
fun WebPageStep(linkUrl: String) {
    // Read once during composition and captured by the close button's click lambda below.
    val navController = LocalNavController.current

    Box(
        modifier = Modifier
            .background(
                color = Color.White, shape = RectangleShape
            )
            .navigationBarsPadding()
            .statusBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // Declared before the Row, so it sits underneath the button in the Box's stacking order.
        CustomWebView(url = linkUrl)

        // Adds the safe drawing insets on top of the 24.dp padding, keeping the button away from
        // bars and cutouts even over the page.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp)
                .safeDrawingPadding(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ImageOverlayButton(
                onClick = {
                    navController.popBackStack()
                },
                icon = ImageVector.vectorResource(R.drawable.option_close)
            )
        }
    }
}
