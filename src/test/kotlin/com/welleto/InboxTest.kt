/*
 * Checks the member's Inbox. One test seeds a question and a support reply through the backend
 * before Home loads, then expects the reply with its category and unread mark; the other expects
 * the empty placeholder.
 */
package com.welleto

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welleto.app.host.MainActivity
import com.welleto.start.BackendRule
import com.welleto.start.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class InboxTest {
    private val backend = BackendRule()
    private val member = Member(backend)
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(member).around(compose)

    @Test
    fun theInboxListsAQuestionWithItsLatestAnswer() {
        // The question is created and answered before the app first asks for the inbox.
        val id = member.askQuestion("How do I fold the sail?")
        backend.backend.supportReply(id, "Fold it twice along the line.")
        compose.waitForText("Paper crafts")
        compose.onNodeWithText("Inbox").performClick()
        compose.waitForText("Fold it twice along the line.")
        compose.onNodeWithText("General question").assertExists()
        compose.onNodeWithText("Unread").assertExists()
    }

    @Test
    fun anEmptyInboxShowsThePlaceholder() {
        compose.waitForText("Paper crafts")
        compose.onNodeWithText("Inbox").performClick()
        compose.waitForText("Your inbox is empty")
    }
}
