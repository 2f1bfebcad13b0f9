/*
 * Checks that a guest reaches the Gallery tab: it passes the splash screen's guest button, opens
 * Gallery, and waits for the community projects' titles and makers' names.
 */
package com.welleto

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welleto.start.App
import com.welleto.start.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GalleryTest {
    private val app = App()

    @get:Rule
    val rules = app.rules

    @Test
    fun guestSeesTheCommunityProjects() {
        app.compose.waitForText("Continue as guest")
        app.compose.onNodeWithText("Continue as guest").performClick()
        // The tab's label must show before it can be clicked, since the guest choice first has to
        // reach Home.
        app.compose.waitForText("Gallery")
        app.compose.onNodeWithText("Gallery").performClick()
        // The stand-in's two community projects, each titled by its guide and signed by its maker.
        for (text in listOf("Paper hat", "Mia", "Paper boat", "Leo")) app.compose.waitForText(text)
    }
}
