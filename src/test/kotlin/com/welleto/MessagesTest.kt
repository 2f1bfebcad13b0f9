/*
 * Drives the inbox through Compose UI tests under Robolectric, against the server that BackendRule
 * starts, with a member whom Member logs in before MainActivity launches. Each test asks a
 * question through Member, has the backend answer it with supportReply, and then opens the thread
 * from the Inbox tab. Replies go through the thread's text field and its second "icon" button, and
 * a photo is attached by answering the started picker with pickImage. The results are checked on
 * screen and again in the thread the backend holds, read back with Member.thread. The unread badge
 * is found by scanning the pixels that are drawn.
 */
package com.welleto

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.welleto.app.host.MainActivity
import com.welleto.start.BackendRule
import com.welleto.start.waitForText
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics lets view.draw produce real pixels, which inboxBadgeShown reads; the qualifiers
 * fix the screen size that every bounds comparison here depends on.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class MessagesTest {
    private val backend = BackendRule()
    private val member = Member(backend)
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The order matters: the backend must be up before Member logs in through its URL, and Member
     * writes the token into DataStoreManager before the activity launches, so the app starts as a
     * logged-in user.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(member).around(compose)

    /**
     * Both tests ask the same question, so its text is what shows that the thread has opened.
     */
    private fun openThread(answer: String) {
        compose.onNodeWithText("Inbox").performClick()
        compose.waitForText(answer)
        compose.onNodeWithText(answer).performClick()
        compose.waitForText("How do I fold the sail?")
    }

    /**
     * The only node with a set-text action is the input field. Index 1 of the "icon" nodes is the
     * send button, because index 0 opens the photo chooser. The wait matches the text only outside
     * the field, so it passes once the message shows in the thread.
     */
    private fun send(text: String) {
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onAllNodesWithContentDescription("icon")[1].performClick()
        compose.waitUntil(10_000) { compose.shows(hasText(text) and !hasSetTextAction()) }
    }

    @Test
    fun aThreadShowsBothSidesAndTakesRepliesWithAPhoto() {
        // askQuestion returns the id of the first entry on the backend's first page of questions,
        // and supportReply answers that entry with a text and an image path.
        val id = member.askQuestion("How do I fold the sail?")
        backend.backend.supportReply(id, "Fold it twice along the line.", "/media/red.png")
        // Home must have loaded before the Inbox tab is tapped.
        compose.waitForText("Paper crafts")
        openThread("Fold it twice along the line.")
        compose.onNodeWithText("Support").assertExists()
        // The answer has not been read yet, so the thread marks it as unread.
        compose.onNodeWithText("Unread").assertExists()
        compose.onNode(hasContentDescription("attached resource")).assertExists()

        send("It floats now.")
        compose.onAllNodesWithContentDescription("icon")[0].performClick()
        compose.waitForText("Choose a photo")
        compose.onNodeWithText("Choose a photo").performClick()
        // Tapping "Choose a photo" starts an activity for result, and pickImage answers it with a
        // file.
        pickImage(compose.activity)
        send("Here is my boat.")
        // The photo shows under the reply, the newest message at the bottom.
        val replyTop = compose.onNode(hasText("Here is my boat.") and !hasSetTextAction()).fetchSemanticsNode().boundsInRoot.top
        // Support's attachment sits above the reply, so only an attachment drawn lower than the
        // reply's top proves that the photo went with the reply.
        assertTrue(compose.onAllNodesWithContentDescription("attached resource").fetchSemanticsNodes().any { it.boundsInRoot.top > replyTop })
        // The backend keeps the thread in order: the question, support's answer, then both
        // replies.
        assertEquals(listOf("How do I fold the sail?", "Fold it twice along the line.", "It floats now.", "Here is my boat."), member.thread(id))
    }

    @Test
    fun theInboxBadgeShowsWhileSupportsAnswerIsUnreadAndReadingTheThreadClearsIt() {
        val id = member.askQuestion("How do I fold the sail?")
        backend.backend.supportReply(id, "Fold it twice along the line.")
        compose.waitForText("Paper crafts")
        compose.waitUntil(10_000) { inboxBadgeShown() }
        openThread("Fold it twice along the line.")
        // The back press goes through the dispatcher on the UI thread, just as a system back
        // would.
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForText("Home")
        compose.waitUntil(10_000) { !inboxBadgeShown() }
    }

    /** Whether the Inbox tab shows the badge: red pixels where the tab is drawn. */
    private fun inboxBadgeShown(): Boolean {
        // The tab's window bounds line up with the decor view's own drawing, which starts at the
        // window's origin.
        val tab = compose.onNodeWithText("Inbox").fetchSemanticsNode().boundsInWindow
        val view = compose.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        for (x in tab.left.toInt() until tab.right.toInt()) for (y in tab.top.toInt() until tab.bottom.toInt()) {
            val c = bitmap.getPixel(x, y)
            // The alpha channel is ignored. For example, 0xFFE53935 gives red 229, green 57 and
            // blue 53, which counts as badge red.
            if ((c shr 16 and 0xff) > 200 && (c shr 8 and 0xff) < 80 && (c and 0xff) < 80) return true
        }
        return false
    }
}

/** Answers the picker or camera the app started last with an image file, as the system would. */
fun pickImage(activity: Activity) {
    // This copies real PNG bytes from a path relative to the working directory, so the URI handed
    // back points at a readable image. The tests must run from the project root.
    val file = File(activity.cacheDir, "picked.png").apply { writeBytes(File("stubs/data/backend/media/red.png").readBytes()) }
    // This takes the most recent activity started for result and throws if the app started none.
    // The result is delivered as RESULT_OK with the file URI.
    val started = shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
}

/**
 * Unlike assertExists, this returns false instead of throwing, and it accepts more than one match,
 * so it can serve as a waitUntil condition.
 */
fun ComposeTestRule.shows(matcher: SemanticsMatcher) = onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
