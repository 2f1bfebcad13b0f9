package com.welleto

import android.os.Looper
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welleto.start.App
import com.welleto.start.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InspirationTest {
    private val app = App()

    @get:Rule
    val rules = app.rules

    // The count is asked for once the choice has rested half a second; the looper's clock moves only when told.
    private fun waitForCount(text: String) =
        app.compose.waitUntil(20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            app.compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
        }

    @Test
    fun choosingAnOptionUpdatesTheSearchCount() {
        app.compose.waitForText("Continue as guest")
        app.compose.onNodeWithText("Continue as guest").performClick()
        app.compose.waitForText("Inspire")
        app.compose.onNodeWithText("Inspire").performClick()
        // The stand-in's levels: labels, colours, labelled colours, images; with no choice every guide matches.
        for (text in listOf("Get inspired", "Paper", "Leaves", "Easy", "Water")) app.compose.waitForText(text)
        waitForCount("Show 4 guides")
        app.compose.onNodeWithText("Leaves").performClick()
        waitForCount("Show 1 guides")
    }
}
