package com.welleto

import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteractionCollection
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.welleto.app.host.MainActivity
import com.welleto.start.App
import com.welleto.start.BackendRule
import com.welleto.start.waitForApp
import com.welleto.start.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The clickable overlay buttons of a guide card: its shop link first when it has one, then its heart. */
private fun ComposeTestRule.cardButtons(title: String): SemanticsNodeInteractionCollection =
    onAllNodes(hasClickAction() and hasAnySibling(hasText(title)), useUnmergedTree = true)

private fun ComposeTestRule.has(text: String) = onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

/** Waits until the screen shows [text] and no longer shows [gone] (the screen before it has left). */
private fun ComposeTestRule.waitForScreen(text: String, gone: String) = waitUntil(20_000) { has(text) && !has(gone) }

/** Waits for a text that shows after a pause (the inspiration count waits half a second): the clock moves only when told. */
private fun ComposeTestRule.waitWithClock(text: String) = waitUntil(20_000) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    has(text)
}

/** Opens the Inspire tab and waits for its levels and the count of every guide. */
private fun ComposeTestRule.openInspiration() {
    onNodeWithText("Inspire").performClick()
    waitForText("Water")
    waitWithClock("Show 4 guides")
}

/** The seeded member Mia: favourites and collection from Profile, inspiration results. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GuideListTest {
    private val backend = BackendRule()
    private val member = Member(backend)
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(member).around(compose)

    private fun openFromProfile(item: String) {
        compose.onNodeWithText("Profile").performClick()
        compose.waitForText(item)
        compose.onNodeWithText(item).performClick()
    }

    /** Waits until the stand-in has had [count] favourite changes; the main looper runs the view model's work meanwhile. */
    private fun waitForFavouriteRequests(count: Int) =
        compose.waitForApp { backend.backend.requests("POST lesson/setlessonfavoritestate").size >= count }

    @Test
    fun favouritesListTheMembersGuidesAndUnfavouritingOneEmptiesTheList() {
        compose.waitForText("Paper boat")
        compose.cardButtons("Paper boat").onLast().performClick()
        waitForFavouriteRequests(1)
        openFromProfile("Favourites")
        compose.waitForScreen("Paper boat", gone = "Hi, Mia!")
        // The guide has a shop link, then its heart.
        compose.cardButtons("Paper boat").onLast().performClick()
        waitForFavouriteRequests(2)
        // Pulled down, the list loads again; it keeps its guides until the new ones have come.
        compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        compose.waitForScreen("No favourites yet", gone = "Paper boat")
    }

    @Test
    fun myCollectionListsItsGuidesAndShowAllOpensTheGuidesItsMaterialsMake() {
        member.collect("les-boat")
        compose.waitForText("Paper boat")
        openFromProfile("My collection")
        // A boat needs a sheet of paper, which also makes a crane; a hat needs glue as well.
        compose.waitForScreen("Show all 2 guides", gone = "Hi, Mia!")
        compose.onNodeWithText("Paper boat").assertExists()
        compose.onNodeWithText("Show all 2 guides").performClick()
        compose.waitForScreen("Paper crane", gone = "Show all 2 guides")
        compose.onNodeWithText("Paper boat").assertExists()
        compose.onNodeWithText("Paper hat").assertDoesNotExist()
    }

    @Test
    fun eachKindOfOptionAndTheCollectionToggleNarrowTheCountAndShowOpensTheResults() {
        member.collect("les-boat")
        compose.waitForText("Paper boat")
        compose.openInspiration()
        // The toggle, then the colours, then the labelled colours, in the order they are drawn.
        val switches = compose.onAllNodes(hasClickAction() and hasAnySibling(hasText("My collection")))
        val steps = listOf<() -> Unit>(
            { compose.onNodeWithText("Paper").performClick() },
            { compose.onAllNodesWithContentDescription("guide cover image")[1].performClick() }, // animals
            { switches[0].performClick() }, // my collection: a boat and a crane
            { switches[0].performClick() },
            { switches[2].performClick() }, // red
            { switches[4].performClick() }, // and yellow
            { compose.onNodeWithText("Hard").performClick() },
        )
        for ((step, count) in steps.zip(listOf(3, 2, 1, 2, 1, 2, 1))) {
            step()
            compose.waitWithClock("Show $count guides")
        }
        compose.onNodeWithText("Show 1 guides").performClick()
        compose.waitForScreen("Paper crane", gone = "Show 1 guides")
        compose.onNodeWithText("Paper hat").assertDoesNotExist()
    }

    @Test
    fun aCardOpensItsGuidesIntroductionOrStepsAndBackReturnsToTheList() {
        compose.waitForText("Paper boat")
        compose.openInspiration()
        compose.onNodeWithText("Show 4 guides").performClick()
        compose.waitForScreen("Paper boat", gone = "Show 4 guides")
        compose.onNodeWithText("Paper boat").performClick()
        compose.waitForScreen("Start guide", gone = "Paper crane")
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForScreen("Paper crane", gone = "Start guide")
        // The crane hides its introduction: its card opens the steps.
        compose.onNodeWithText("Paper crane").performClick()
        compose.waitForScreen("Materials and tools", gone = "Paper boat")
    }
}

/** A guest whom the service does not let keep favourites. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GuestGuideListTest {
    private val app = App()

    @get:Rule
    val rules = app.rules

    @Test
    fun theHeartOfAGuideShowsThePermissionsAlertWhichCloses() {
        app.backend.backend.setPermissions("guest", "sendLessonStatistics", "uploadProject", "viewShop")
        app.compose.waitForText("Continue as guest")
        app.compose.onNodeWithText("Continue as guest").performClick()
        app.compose.waitForText("Paper boat")
        app.compose.openInspiration()
        app.compose.onNodeWithText("Show 4 guides").performClick()
        app.compose.waitForScreen("Paper crane", gone = "Show 4 guides")
        app.compose.cardButtons("Paper crane").onLast().performClick()
        app.compose.waitForText("Join us")
        app.compose.onNodeWithText("Cancel").performClick()
        app.compose.waitUntil(20_000) { !app.compose.has("Join us") }
        app.compose.onNodeWithText("Paper crane").assertExists()
    }
}
