/*
 * Robolectric Compose tests open a gallery project from Home and drive its large view: comments,
 * the safety reminder, the share sheet, and the permission pop-up a child account gets. Each class
 * chains BackendRule outermost, then a Member rule, then the compose rule. The backend is
 * therefore running and the account set up before MainActivity launches, and the backend is torn
 * down last. The matchers and helpers at the top reach the comment input, which lives in a dialog
 * window rather than the activity's. Assertions check both the screen and what the backend
 * recorded, such as comments and share counts.
 */
package com.welleto

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welleto.app.host.MainActivity
import com.welleto.data.pref.DataStoreManager
import com.welleto.start.BackendRule
import com.welleto.start.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Taps a gallery project, which opens large with its description, likes, comments and share link. */
fun AndroidComposeTestRule<*, *>.openProject(name: String) {
    // Home's course map must load before the Gallery tab is tapped, so its text marks the app as
    // ready.
    waitForText("Paper crafts")
    onNodeWithText("Gallery").performClick()
    waitForText(name)
    onNodeWithText(name).performClick()
    // Share shows only on the large view, so waiting for it marks the project as open.
    waitForText("Share")
}

/** The project's comments button, on the large view. */
private val commentsButton = hasContentDescription("comments button") and hasAnyAncestor(isDialog()) and hasText("1")

/** The comment field under the comments: a tap opens the comment input. */
private val commentField = SemanticsMatcher("comment field") { it.config.isClearingSemantics } and hasClickAction()

/**
 * send() looks this up in the unmerged tree, where the icon keeps its own description and click
 * action.
 */
private val sendButton = hasContentDescription("post comment icon") and hasClickAction()

/**
 * Runs as Member's default account; the assertions below show Paper hat is Mia's project
 * p-mia-hat, with one like and one comment from Leo.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GalleryProjectTest {
    private val backend = BackendRule()
    private val member = Member(backend)
    private val ui = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(member).around(ui)

    /** Into the comment input, as the keyboard commits it. */
    private fun type(text: String) = ui.runOnIdle {
        // The focused view is searched across showing dialogs because the input is in a dialog
        // window; firstNotNullOf throws if no showing dialog has a focused view with an input
        // connection.
        ShadowDialog.getShownDialogs().filter { it.isShowing }
            .firstNotNullOf { it.window!!.decorView.findFocus()?.onCreateInputConnection(EditorInfo()) }.commitText(text, 1)
    }

    private fun send() = ui.onNode(sendButton, useUnmergedTree = true).performClick()

    // The first tap on the field shows the safety reminder; Cancel dismisses it and leaves the
    // comment input open for type().
    private fun writeComment() {
        ui.onNode(commentField).performClick()
        ui.waitForText("Cancel")
        ui.onNodeWithText("Cancel").performClick()
    }

    @Test
    fun aMemberCommentsOnAProjectAndDeletesTheComment() {
        ui.openProject("Paper hat")
        // Limiting matches to dialog descendants keeps the gallery tile behind the large view from
        // also matching.
        ui.onNode(hasText("Mia") and hasAnyAncestor(isDialog())).assertExists()
        ui.onNode(hasContentDescription("like button") and hasAnyAncestor(isDialog()) and hasText("1")).assertExists()
        ui.onNode(commentsButton).performClick()
        ui.waitForText("Great hat!")
        ui.onNode(hasText("Leo") and hasAnyAncestor(isDialog())).assertExists()
        writeComment()
        // An empty comment is not sent.
        send()
        // The empty send left the backend with only the seeded comment.
        assertEquals(listOf("Great hat!"), member.comments("p-mia-hat"))
        type("Nice colours")
        send()
        ui.waitForText("Nice colours")
        // The backend lists the new comment first, ahead of the seeded one.
        assertEquals(listOf("Nice colours", "Great hat!"), member.comments("p-mia-hat"))
        // Only the member's own comment has a delete button.
        ui.onNode(hasContentDescription("comments button") and hasAnyAncestor(hasScrollToIndexAction()) and hasAnyAncestor(isDialog())).performClick()
        // The member's own comment has a menu whose confirmation names the deletion.
        ui.waitForText("Delete comment")
        ui.onNodeWithText("Delete").performClick()
        // The list hides while the deletion loads: wait for the stand-in's answer, then for the list without it.
        ui.waitUntil(20_000) { member.comments("p-mia-hat") == listOf("Great hat!") }
        ui.waitForText("Great hat!")
        ui.onNode(hasText("Nice colours")).assertDoesNotExist()
    }

    // Paper boat has no comments, so its comment sheet shows the empty-state text instead of a
    // list.
    @Test
    fun aProjectWithoutCommentsSaysSo() {
        ui.waitForText("Paper crafts")
        ui.onNodeWithText("Gallery").performClick()
        ui.waitForText("Paper boat")
        // The tile's comments button opens the project with its comments.
        ui.onNode(hasContentDescription("comments button") and hasAnyAncestor(hasText("Paper boat"))).performClick()
        ui.waitForText("No comments yet")
    }

    @Test
    fun theSafetyReminderShowsBeforeTheFirstCommentAndOnceDismissedIsRemembered() {
        // A substring match is used because the reminder's text goes on past this phrase.
        val reminder = hasText("Keep it friendly", substring = true)
        // The store is built on the application context, so it reads the same preferences the app
        // wrote.
        val store = DataStoreManager(getApplication())
        ui.openProject("Paper hat")
        ui.onNode(commentsButton).performClick()
        ui.waitForText("Great hat!")
        ui.onNode(commentField).performClick()
        ui.waitUntil(20_000) { ui.onAllNodes(reminder).fetchSemanticsNodes().isNotEmpty() }
        ui.onNodeWithText("Cancel").performClick()
        ui.waitUntil(20_000) { ui.onAllNodes(reminder).fetchSemanticsNodes().isEmpty() }
        // Cancel on the reminder is what records hasSeenSafetyReminder in the app config.
        assertTrue(runBlocking { store.appConfig.first().hasSeenSafetyReminder })
        // Back closes the input; opened again, it comes without the reminder.
        ui.runOnUiThread { ShadowDialog.getShownDialogs().last { it.isShowing }.onBackPressed() }
        // The reminder flag is already stored, so this second tap should open the input directly.
        ui.onNode(commentField).performClick()
        ui.waitForIdle()
        // Absence is checked after idle rather than with waitUntil, which would pass before the UI
        // had a chance to show the reminder.
        assertTrue(ui.onAllNodes(reminder).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun theShareButtonSendsTheProjectsLinkThroughTheShareSheetAndReportsIt() {
        // An app on the device that takes shared text.
        val share = ComponentName("com.example.share", "com.example.share.ShareActivity")
        // Robolectric's package manager starts with no activity for ACTION_SEND; registering one
        // gives the share intent a handler.
        shadowOf(getApplication().packageManager).apply {
            addActivityIfNotPresent(share)
            addIntentFilterForActivity(share, IntentFilter(Intent.ACTION_SEND).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataType("text/plain") })
        }
        ui.openProject("Paper hat")
        ui.onNodeWithText("Share").performClick()
        // generateSequence stops at the first null, when no started activities are left, and skips
        // any intents started before the chooser; first() throws if no chooser was started.
        val chooser = ui.runOnIdle { generateSequence { shadowOf(getApplication()).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER } }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, and the shared text sits
        // in that inner intent.
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The base URL ends in api/v2/; stripping it leaves the site root that share links are
        // built on.
        val site = backend.backend.baseUrl().removeSuffix("api/v2/")
        // The link carries the project id, an r- segment of lowercase hex, and fixed source and
        // language query parameters; the site part is escaped so its dots match only dots.
        assertTrue(text, Regex("Look at this project:\n${Regex.escape(site)}share/p-mia-hat/r-[0-9a-f]+\\?source=app&language=eng").matches(text))
        // The app reports the share to the backend, which counts it per project.
        ui.waitUntil(20_000) { backend.backend.shares("p-mia-hat") == 1 }
    }
}

/** Leo is a registered child: sharing is not among his permissions, so the pop-up offers to ask a parent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GalleryPermissionTest {
    private val backend = BackendRule()
    /**
     * Leo's account lacks the share permission, so Share shows the permission pop-up instead of
     * the share sheet.
     */
    private val member = Member(backend, "leo@example.com")
    private val ui = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(member).around(ui)

    @Test
    fun askingForAMissingPermissionOpensTheParentPageWithTheUsersToken() {
        ui.openProject("Paper hat")
        ui.onNodeWithText("Share").performClick()
        ui.waitForText("Permission needed")
        ui.onNodeWithText("Ask for permission").performClick()
        // The parent page is the site root plus page/parent, with Leo's token as the token
        // parameter.
        assertEquals(backend.backend.baseUrl().removeSuffix("api/v2/") + "page/parent?token=" + member.token, ui.loadedPage())
    }
}

/** Where the configuration names no parent page, the permission request page says something went wrong. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GalleryPermissionWithoutParentPageTest {
    private val backend = BackendRule()
    private val ui = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(object : ExternalResource() {
        // Clearing requestParentAssistanceUrl happens inside the chain after the backend starts,
        // and before the account and activity, so the app never sees a parent page.
        override fun before() = backend.backend.configure("requestParentAssistanceUrl", null)
    }).around(Member(backend, "leo@example.com")).around(ui)

    @Test
    fun theRequestPageShowsItsErrorAndGoesBack() {
        ui.openProject("Paper hat")
        ui.onNodeWithText("Share").performClick()
        ui.waitForText("Permission needed")
        ui.onNodeWithText("Ask for permission").performClick()
        ui.waitForText("Something went wrong. Please try again.")
        ui.onNodeWithText("OK").performClick()
        ui.waitForText("Share")
        // After the error and OK, no web view is left open over the project.
        assertEquals(null, ui.webView())
    }
}
