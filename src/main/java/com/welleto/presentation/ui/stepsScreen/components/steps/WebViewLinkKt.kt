/*
 * Shows a web page behind a blurred, tinted overlay until the user taps an open-link button, then
 * reveals it for interaction. One remembered flag drives the blur radius, the input-blocking
 * overlay and the button, which all change together once the flag turns true. The page itself is
 * composed from the start, even while hidden.
 */
package com.welleto.presentation.ui.stepsScreen.components.steps

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welleto.R
import com.welleto.presentation.common.components.CustomWebView
import com.welleto.presentation.common.components.FillButton
import com.welleto.presentation.theme.AppTheme

@Composable
fun WebViewLink(linkUrl: String) {
    // The toggle in onClick can only run while this is false, because the button exists only then,
    // so it only ever turns true and the page stays revealed for the life of this composition.
    var isWebViewVisible by remember {
        mutableStateOf(false)
    }
    Box(
        contentAlignment = Alignment.Center
    ) {

        // For example, the hidden state uses 20.dp, and revealing sets 0.dp, which removes the
        // blur.
        val blurRadius = if (isWebViewVisible) 0.dp else 20.dp

        Box(
            modifier = Modifier.blur(blurRadius),
            contentAlignment = Alignment.TopStart
        ) {

            CustomWebView(
                url = linkUrl,
            )

            if (!isWebViewVisible) {
                // Overlay that swallows all pointer events until the page is opened
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = AppTheme.colors.color_image_overlay_primary_40,
                        )
                        .pointerInput(Unit) {
                            // Consumes every change of every pointer event, so taps and scrolls
                            // never reach the web view beneath; the loop ends only when the
                            // overlay leaves composition and its coroutine is cancelled.
                            awaitPointerEventScope {
                                while (true) {
                                    val event = awaitPointerEvent()
                                    event.changes.forEach { it.consume() }
                                }
                            }
                        }
                )
            }
        }


        // Placed after the inner Box, so within the centered outer Box it is drawn on top of the
        // blurred page.
        if (!isWebViewVisible) {
            FillButton(
                onClick = {
                    isWebViewVisible = !isWebViewVisible
                },
                modifier = Modifier
                    .requiredHeight(35.dp)
                    .wrapContentWidth(),
                text = stringResource(R.string.lesson_step_button_open_link),
                enabled = true,
            )
        }
    }
}
