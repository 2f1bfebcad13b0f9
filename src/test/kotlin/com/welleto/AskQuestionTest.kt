/*
 * Drives the ask-a-question and contact forms through MainActivity under Robolectric against the
 * stub backend. The tests check what reaches the inbox, which error texts appear and which mails
 * the backend records. Each test class chains the backend rule, then Member, then the Compose
 * rule, so the backend is started before Member and both come before the activity launches.
 * Private helpers type into the dialog's fields by tabbing focus and committing text through the
 * focused view's input connection.
 */
package com.welleto

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import org.robolectric.shadows.ShadowDialog
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.welleto.app.host.MainActivity
import com.welleto.start.BackendRule
import com.welleto.start.waitForText
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The ask-a-question dialog from Home's menu item and Contact us from Profile, for the member Mia. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AskQuestionTest {
    /**
     * Kept as a field so the tests can reach the running stub through backend.backend.
     */
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * outerRule runs first and each around wraps inward, so swapping the order would launch the
     * activity before its backend exists.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(Member(backend)).around(compose)

    @Test
    fun aQuestionWithAPhotoFromHomeReachesTheInbox() {
        // The email and the question fill the form's first two fields in that order.
        compose.askFromHome("mia@example.com", "Which glue holds paper best?")
        compose.attachButton().performClick()
        compose.waitForText("Choose a photo")
        compose.onNodeWithText("Choose a photo").performClick()
        pickImage(compose.activity)
        // The chosen photo appears as an image described "Avatar Image". Waiting for it before
        // Send makes sure the attachment goes with the question.
        compose.waitUntil(10_000) { compose.shows(hasContentDescription("Avatar Image")) }
        compose.onNodeWithText("Send").performClick()
        compose.waitForText("Thank you! We have received your question and will answer it in your inbox.")
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithText("Inbox").performClick()
        compose.waitForText("Which glue holds paper best?")
        compose.onNodeWithText("Which glue holds paper best?").performClick()
        // Opening the message and finding its attachment shows the photo reached the inbox along
        // with the question.
        compose.waitUntil(10_000) { compose.shows(hasContentDescription("attached resource")) }
    }

    @Test
    fun aMalformedEmailOrAnEmptyQuestionSendsNothing() {
        // A concurrent list, so mails the stub records can be read here whichever thread added
        // them.
        val mails = CopyOnWriteArrayList<String>()
        backend.backend.onMail { mails += it }
        // Only the malformed email is typed, so the question is still empty and Send stays
        // disabled.
        compose.askFromHome("mia@example")
        compose.onNodeWithText("Send").assertIsNotEnabled()
        // fill tabs on from the email field, so this text lands in the question field.
        compose.fill("Which glue holds paper best?")
        // With a question present, Send is enabled, and the malformed email is rejected only when
        // sending.
        compose.onNodeWithText("Send").performClick()
        compose.waitForText("Please enter a valid e-mail address.")
        // Neither attempt produced any mail.
        assertEquals(emptyList<String>(), mails)
    }

    @Test
    fun aQuestionTheServiceRefusesShowsTheError() {
        compose.askFromHome("mia@example.com", "Which glue holds paper best?")
        // Meanwhile the service's administrators have taken the permission to ask away.
        backend.backend.setPermissions("adult")
        // Send happens after the permission change, so the refusal comes from the service and the
        // app must show its error text.
        compose.onNodeWithText("Send").performClick()
        compose.waitForText("Your question could not be sent. Please try again.")
    }

    @Test
    fun contactUsFromProfileSendsTheMessage() {
        val mails = CopyOnWriteArrayList<String>()
        backend.backend.onMail { mails += it }
        // Waiting for Home's content first ensures the app has loaded before navigating to
        // Profile.
        compose.waitForText("Paper crafts")
        compose.onNodeWithText("Profile").performClick()
        compose.waitForText("Hi, Mia!")
        compose.onNodeWithText("Contact us").performScrollTo().performClick()
        compose.fill("mia@example.com", "The shop link does not open.")
        compose.onNodeWithText("Send").performClick()
        compose.waitForText("Thank you! We have received your message and will reply soon.")
        // Exactly one confirmation mail went to the address typed into the form.
        assertEquals(1, mails.count { it.startsWith("to mia@example.com: We received your question") })
    }
}

/** A child's account may ask but not attach: the photo button explains why, and the question goes without one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ChildAskQuestionTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(Member(backend, "leo@example.com")).around(compose)

    @Test
    fun withoutThePermissionToAttachTheQuestionGoesWithoutAPhoto() {
        compose.askFromHome("leo@example.com", "Can I use newspaper?")
        compose.attachButton().performClick()
        // Tapping attach explains the missing permission instead of offering a photo, so Send goes
        // without one.
        compose.waitForText("Permission needed")
        compose.onNodeWithText("Send").performClick()
        compose.waitForText("Thank you! We have received your question and will answer it in your inbox.")
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithText("Inbox").performClick()
        compose.waitForText("Can I use newspaper?")
    }
}

/**
 * Shorthand for the Compose rule type that the helpers below extend.
 */
private typealias AppRule = AndroidComposeTestRule<*, MainActivity>

/** Into the form's fields in turn, as a keyboard does: Tab to the next field, then the input method commits the text. */
@OptIn(ExperimentalTestApi::class)
private fun AppRule.fill(vararg texts: String) {
    // Waiting for Send confirms the dialog is showing before any key is pressed.
    waitForText("Send")
    for (text in texts) {
        var input: InputConnection? = null
        // Each pass presses Tab on Send's node and asks the latest dialog's focused view for an
        // input connection, repeating until focus rests on a view that gives one. Each text
        // therefore goes into the next field that focus reaches.
        while (input == null) {
            onNodeWithText("Send").performKeyInput { pressKey(Key.Tab) }
            // runOnIdle lets focus settle before the focused view is looked up in the latest
            // dialog's window.
            input = runOnIdle { ShadowDialog.getLatestDialog().window!!.decorView.findFocus()?.onCreateInputConnection(EditorInfo()) }
        }
        // With a cursor position of 1, commitText inserts the text and leaves the cursor after it,
        // as a keyboard does when it commits a word.
        runOnIdle { input.commitText(text, 1) }
    }
}

/**
 * Opens the form from Home's "Ask a question" item and fills its fields in order: email first,
 * then the question when one is given.
 */
private fun AppRule.askFromHome(vararg texts: String) {
    waitForText("Ask a question")
    onNodeWithText("Ask a question").performClick()
    fill(*texts)
}

/** The form's photo button: the one in the dialog that is neither the close icon nor Send (the fields show no semantics). */
private fun AppRule.attachButton() = onNode(
    hasClickAction() and hasAnyAncestor(isDialog()) and !hasText("Send") and !hasContentDescription("close button")
)
