/*
 * Drives the guide screens under Robolectric as a seeded member. Each test opens a lesson from
 * Home's course map or menu and walks the introduction and the step player, finding buttons by
 * their place among the clickable nodes. It then checks the test backend's recorded lesson lists
 * and statistics, the settings DataStore, or Android views such as WebView and PlayerView. Most
 * navigation goes through clickNextTo and openBoatSteps, so a change to the footer's button order
 * or counter text affects nearly every test.
 */
package com.welleto

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.doubleClick
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.welleto.app.host.MainActivity
import com.welleto.data.pref.DataStoreManager
import com.welleto.start.BackendRule
import com.welleto.start.waitForApp
import com.welleto.start.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Clicks the button [offset] places after (or before, when negative) the button showing [text], in the screen's order. */
fun ComposeTestRule.clickNextTo(text: String, offset: Int = 1) {
    // Every clickable node in the merged tree, in semantics order; offset counts places in this
    // list.
    val buttons = onAllNodes(hasClickAction())
    val ids = buttons.fetchSemanticsNodes().map { it.id }
    // single() fails when no clickable node, or more than one, shows exactly this text. With
    // buttons [back, "...", next], clickNextTo("...") clicks next and offset -1 clicks back; an
    // index past either end fails.
    val at = ids.indexOf(onAllNodes(hasText(text) and hasClickAction()).fetchSemanticsNodes().single().id)
    buttons[at + offset].performClick()
}

/** Mia, a member, opens guides from the course map of Home against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GuideFlowTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * Reads the settings DataStore directly, so tests can check the stored resume steps and
     * favourites without going through the UI.
     */
    private val store = DataStoreManager(ApplicationProvider.getApplicationContext())

    /**
     * RuleChain starts the backend, then the member, then launches the activity, so the app's
     * first requests already meet the member; teardown runs in reverse.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(Member(backend)).around(compose)

    /**
     * "Paper crane" showing is taken as the map having loaded; lesson must be a title on that map.
     */
    private fun openFromCourseMap(lesson: String) {
        compose.waitForText("Paper crafts")
        compose.onNodeWithText("Paper crafts").performClick()
        compose.waitForText("Paper crane")
        compose.onNodeWithText(lesson).performClick()
    }

    /** Opens the paper boat's steps and goes [next] steps on with the footer's arrow. */
    private fun openBoatSteps(next: Int = 0) {
        openFromCourseMap("Paper boat")
        compose.waitForText("Start guide")
        compose.onNodeWithText("Start guide").performClick()
        compose.waitForText("...")
        // The first step's footer shows "..." where later ones show a counter. For next = 2 it
        // clicks after "...", waits for "1 | 5", clicks after "1 | 5", then waits for "2 | 5".
        repeat(next) { step ->
            compose.clickNextTo(if (step == 0) "..." else "$step | 5")
            compose.waitForText("${step + 1} | 5")
        }
    }

    private fun accessedGuides() = runBlocking { store.settings.first().accessedGuides }

    /**
     * Depth-first, parent before children, collects every view of type under root, root included;
     * reaches views that the Compose tree does not expose.
     */
    private fun <T : View> views(type: Class<T>, root: View = compose.activity.window.decorView): List<T> =
        (if (type.isInstance(root)) listOf(type.cast(root)!!) else emptyList()) +
            ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(type, group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theIntroductionShowsTheLessonAndItsTogglesReachTheStandIn() {
        openFromCourseMap("Paper boat")
        for (text in listOf("Paper boat", "A boat from one sheet", "Six folds and a test in water.", "Time to make - 20min", "Sections - 2 | Steps - 4")) {
            compose.waitForText(text)
        }
        compose.onNodeWithText("Add to collection").performClick()
        compose.waitForText("Remove from collection")
        // The favourite toggle is the icon after the collection button.
        compose.clickNextTo("Remove from collection")
        // The collection click came first, so the collection is checked once the favourite has
        // arrived; the app's own settings must then list the guide as well.
        compose.waitForApp { backend.backend.lessonsOf("u-mia")["favorites"] == setOf("les-boat") }
        assertEquals(setOf("les-boat"), backend.backend.lessonsOf("u-mia")["collection"])
        compose.waitForApp { runBlocking { store.settings.first().favoriteGuides }.contains("les-boat") }
    }

    @Test
    fun startOpensTheStepsAndALessonBegunEarlierResumesAtItsStep() {
        // Two steps on, the store maps the guide to step 2; Back returns to the introduction,
        // whose start button now reads "Resume guide".
        openBoatSteps(next = 2)
        compose.waitForApp { accessedGuides() == """{"v-boat-1":2}""" }
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForText("Resume guide")
        compose.onNodeWithText("Resume guide").performClick()
        compose.waitForText("2 | 5")
        compose.onNodeWithText("Folding : Step 2/2").assertExists()
    }

    @Test
    fun aLessonThatHidesItsIntroductionOpensAtItsSteps() {
        openFromCourseMap("Paper crane")
        compose.waitForText("Materials and tools")
        compose.onNodeWithText("...").assertExists()
        assertTrue(compose.onAllNodesWithText("Start guide").fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun thePlayerMovesThroughStepsAndSectionsToTheWebPage() {
        openBoatSteps()
        for (text in listOf("Materials and tools", "Materials", "Sheet of paper", "Tools", "Ruler")) compose.waitForText(text)
        // Route: materials → Folding 1/2 at "1 | 5" → Folding 2/2 → Finishing 1/2 at "3 | 5", one
        // arrow back, then the overview jumps to 3 and the next arrow opens the web step.
        compose.clickNextTo("...")
        compose.waitForText("Folding : Step 1/2")
        compose.onNodeWithText("Fold the sheet in half, top to bottom.").assertExists()
        compose.clickNextTo("1 | 5")
        compose.waitForText("Folding : Step 2/2")
        compose.clickNextTo("2 | 5")
        compose.waitForText("Finishing : Step 1/2")
        compose.clickNextTo("3 | 5", offset = -1)
        compose.waitForText("2 | 5")
        // The counter opens the overview, whose thumbnails carry the other steps' numbers.
        compose.onNodeWithText("2 | 5").performClick()
        compose.waitForText("3")
        compose.onNodeWithText("3").performClick()
        compose.waitForText("3 | 5")
        compose.clickNextTo("3 | 5")
        // The web step is a WebView outside Compose; its URL is the backend base with "/api/v2/"
        // replaced, and reaching it stores step 4.
        compose.waitForApp { views(WebView::class.java).isNotEmpty() }
        val page = shadowOf(views(WebView::class.java).single()).lastLoadedUrl
        assertEquals(backend.backend.baseUrl().replace("/api/v2/", "/page/float-test"), page)
        compose.waitForApp { accessedGuides() == """{"v-boat-1":4}""" }
    }

    @Test
    fun anImageStepExpandsZoomsAndLocks() {
        openBoatSteps(next = 1)
        compose.waitForText("100%")
        // The expand button follows the five tips' icons; the expanded view closes with its own button.
        compose.onAllNodes(hasClickAction())[5].performClick()
        // The dialog holds a single clickable node, its close button.
        compose.waitUntil { compose.onAllNodesWithContentDescription("step image").fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasClickAction() and hasAnyAncestor(isDialog())).performClick()
        compose.waitUntil { compose.onAllNodesWithContentDescription("step image").fetchSemanticsNodes().isEmpty() }
        // A double tap zooms the image in; the lock keeps the zoom and the screen's orientation.
        compose.onRoot().performTouchInput { doubleClick(Offset(width / 2f, 150f)) }
        compose.waitForText("250%")
        // Clicking the zoom label locks: the label goes, the activity is pinned to portrait and
        // the counter is disabled.
        compose.onNodeWithText("250%").performClick()
        compose.waitUntil { compose.onAllNodesWithText("250%").fetchSemanticsNodes().isEmpty() }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, compose.activity.requestedOrientation)
        compose.onNodeWithText("1 | 5").assertIsNotEnabled()
    }

    @Test
    fun aVideoStepPlaysWithMute() {
        openBoatSteps(next = 2)
        // The step starts muted (volume 0) and paused; unmuting sets volume 1, but only the
        // play/pause view starts playback.
        val player = views(PlayerView::class.java).single().player!!
        assertTrue(player.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/clip.mp4"))
        assertEquals(0f, player.volume)
        compose.onNodeWithContentDescription("unmute video").performClick()
        compose.waitUntil { compose.onAllNodesWithContentDescription("mute video").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(1f, player.volume)
        assertFalse(player.playWhenReady)
        views(View::class.java).single { it.id == androidx.media3.ui.R.id.exo_play_pause }.performClick()
        assertTrue(player.playWhenReady)
    }

    // The ask-a-question form is a 390dp card: in a narrower window its dialog never settles its layout under the host.
    @Test
    @Config(qualifiers = "w480dp-h891dp")
    fun eachToolTipOpensFromItsStep() {
        openBoatSteps(next = 1)
        // On step 1 the five tips are clickable nodes 0 to 4.
        val tip = { index: Int -> compose.onAllNodes(hasClickAction())[index].performClick() }

        // An open tool-tip is drawn over the step, after the footer; its first button closes it.
        val close = { compose.clickNextTo("Ask a question") }
        tip(0)
        compose.waitForText("Line up the corners first.")
        close()
        compose.waitUntil { compose.onAllNodesWithText("Line up the corners first.").fetchSemanticsNodes().isEmpty() }
        // Clearing first means the next peek sees only what tip 1 launches.
        val started = shadowOf(compose.activity.application)
        started.clearNextStartedActivities()
        tip(1)
        compose.waitForApp { started.peekNextStartedActivity() != null }
        assertEquals(backend.backend.baseUrl().replace("/api/v2/", "/page/folding"), started.nextStartedActivity.dataString)
        tip(2)
        compose.waitForText("Front")
        close()
        compose.waitUntil { compose.onAllNodesWithText("Front").fetchSemanticsNodes().isEmpty() }
        tip(3)
        compose.waitForApp { views(PlayerView::class.java).size == 1 }
        assertTrue(views(PlayerView::class.java).single().player!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/clip.mp4"))
        close()
        compose.waitForApp { views(PlayerView::class.java).isEmpty() }
        // Contact us opens the ask-a-question form.
        tip(4)
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("close button").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun finishingTheLastStepCompletesTheLesson() {
        // Each item is clicked once it shows: All courses, Outdoors, Nature prints, then the
        // lesson.
        for (item in listOf("All courses", "Outdoors", "Nature prints", "Leaf print")) {
            compose.waitForText(item)
            compose.onNodeWithText(item).performClick()
        }
        // A no-camera lesson with fewer than two pictures has no introduction.
        compose.waitForText("...")
        compose.clickNextTo("...")
        compose.waitForText("1 | 2")
        compose.clickNextTo("1 | 2")
        compose.waitForText("Back to guides")
        compose.onNodeWithText("Back to guides").performClick()
        // A finished lesson sends one report with no quit step and times for steps 1 and 2, and
        // leaves the skipped list empty.
        compose.waitForApp { backend.backend.lessonsOf("u-mia")["completed"] == setOf("les-leaf") }
        val report = backend.backend.lessonStatistics().single()
        assertEquals("les-leaf", report["lessonDefinitionId"])
        assertNull(report["quitStep"])
        // The time spent is reported for each step the member saw.
        assertEquals(setOf("1", "2"), (report["stepsLength"] as JsonObject).keySet())
        assertEquals(emptySet<String>(), backend.backend.lessonsOf("u-mia")["skipped"])
    }

    @Test
    fun leavingEarlySkipsTheLessonAndReportsTheStepReached() {
        openFromCourseMap("Paper crane")
        compose.waitForText("...")
        compose.clickNextTo("...")
        compose.waitForText("1 | 3")
        // The close button comes before the footer's arrows.
        compose.clickNextTo("1 | 3", offset = -2)
        // Closing at "1 | 3" reports quitStep "2", marks the crane skipped and leaves the
        // completed list empty.
        compose.waitForApp { backend.backend.lessonsOf("u-mia")["skipped"] == setOf("les-crane") }
        val report = backend.backend.lessonStatistics().single()
        assertEquals("les-crane", report["lessonDefinitionId"])
        assertEquals("2", report["quitStep"])
        assertEquals(emptySet<String>(), backend.backend.lessonsOf("u-mia")["completed"])
        compose.waitForText("Paper crane")
    }

    @Test
    fun anUnknownLessonOpensAnEmptyIntroductionAndHomeStaysUsable() {
        // Home's menu still links a lesson the stand-in no longer has: GetLessonDefinition answers -2.
        compose.waitForText("Paper plane")
        compose.onNodeWithText("Paper plane").performClick()
        compose.waitForText("Start guide")
        // No make time shows, so no lesson data came in; the button before "Add to collection"
        // leaves, and the map must still open a real lesson.
        assertTrue(compose.onAllNodesWithText("Time to make", substring = true).fetchSemanticsNodes().isEmpty())
        compose.clickNextTo("Add to collection", offset = -1)
        openFromCourseMap("Paper boat")
        compose.waitForText("A boat from one sheet")
    }
}
