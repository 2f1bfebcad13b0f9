package com.welleto

import android.telephony.TelephonyManager
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.pressKey
import com.welleto.data.pref.DataStoreManager
import com.welleto.start.App
import com.welleto.start.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sign-in, sign-up and forgot-password screens, opened from the splash screen and driven as a user does. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AuthTest {
    private val app = App()
    private val ui get() = app.compose
    private val store get() = DataStoreManager(ui.activity)

    @get:Rule
    val rules = app.rules

    /** The DataStore lives as long as the process: leave no signed-in user to the next test. */
    @After
    fun signOut() = runBlocking { store.clearAuthInfo() }

    private fun click(text: String, next: String) {
        ui.waitForText(text)
        ui.onNodeWithText(text).performClick()
        ui.waitForText(next)
    }

    /** Into the form's fields in turn, as a keyboard does: Tab to the next field, then the input method commits the text. */
    private fun type(vararg texts: String) = texts.forEach { text ->
        ui.onRoot().performKeyInput { pressKey(Key.Tab) }
        ui.runOnIdle { ui.activity.window.decorView.findFocus().onCreateInputConnection(EditorInfo())!!.commitText(text, 1) }
    }

    private fun token() = runBlocking { store.authInfo.first().token }

    /** The app keeps the token the stand-in gave it and goes on to Home. */
    private fun awaitToken() {
        runCatching { ui.waitUntil(10_000) { token() != null } }
        repeat(50) { if (token() == null) Thread.sleep(100) }
        assertNotNull(token())
        ui.waitForText("Paper crafts")
    }

    private fun signUp() {
        ui.tapSignUp(hasText("Already have an account? "))
        type("Ana", "ana@example.com", "secret1")
        click("Continue", "Check your e-mail")
    }

    @Test
    fun signUpWithTheMailedCode() {
        signUp()
        ui.onNode(hasSetTextAction()).performTextInput(app.backend.backend.lastCode("ana@example.com"))
        ui.onNodeWithText("Continue").performClick()
        awaitToken()
        ui.runOnUiThread { ui.activity.onBackPressedDispatcher.onBackPressed() }
        ui.waitForText("Check your e-mail")
        ui.waitForIdle()
        ui.onNodeWithText("Check your e-mail").assertExists()
    }

    @Test
    fun wrongCodeShowsTheError() {
        signUp()
        val code = app.backend.backend.lastCode("ana@example.com")!!
        ui.onNode(hasSetTextAction()).performTextInput(if (code == "0000") "1111" else "0000")
        click("Continue", "The code you entered is not correct.")
        // The right code after a wrong one registers the password the user chose, not a hash of its hash.
        ui.onNodeWithText("OK").performClick()
        ui.onNode(hasSetTextAction()).performTextReplacement(code)
        ui.onNodeWithText("Continue").performClick()
        awaitToken()
        val md5 = MessageDigest.getInstance("MD5").digest("secret1".toByteArray()).joinToString("") { "%02x".format(it) }
        val login = OkHttpClient().newCall(
            Request.Builder().url(app.backend.backend.baseUrl() + "Account/LoginWithEmail").post(
                """{"applicationId":"a","email":"ana@example.com","password":"$md5"}""".toRequestBody("application/json".toMediaType())
            ).build()
        ).execute().body!!.string()
        assertTrue(login, login.contains("\"error\":0"))
    }

    @Test
    fun signInWithTheSeededAccount() {
        // The shared client logs its calls, but not the token that the sign-in returns.
        val logged = CopyOnWriteArrayList<String>()
        val log = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(log)
        click("Sign in", "Forgot password?")
        type("mia@example.com", "welcome1")
        ui.onNodeWithText("Sign in").performClick()
        awaitToken()
        Logger.getLogger(OkHttpClient::class.java.name).removeHandler(log)
        assertTrue(logged.isNotEmpty())
        assertTrue(logged.none { token()!! in it })
        // Back from Home shows the form again, which does not sign in a second time.
        ui.runOnUiThread { ui.activity.onBackPressedDispatcher.onBackPressed() }
        ui.waitForText("Forgot password?")
        ui.waitForIdle()
        ui.onNodeWithText("Forgot password?").assertExists()
    }

    @Test
    fun wrongPasswordShowsTheError() {
        click("Sign in", "Forgot password?")
        type("mia@example.com", "welcome2")
        click("Sign in", "The e-mail or password is incorrect.")
    }

    @Test
    fun forgotPasswordReachesTheConfirmation() {
        click("Sign in", "Forgot password?")
        click("Forgot password?", "Reset password")
        type("mia@example.com")
        click("Reset password", "Back to sign in")
        assertNotNull(app.backend.backend.lastCode("mia@example.com"))
        click("Back to sign in", "Forgot password?")
    }
}

private fun ComposeTestRule.exists(matcher: SemanticsMatcher) = onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

/** Before the splash screen has the stand-in's flow settings, Sign up shows an error: a user taps OK and tries again. */
fun ComposeTestRule.tapSignUp(opened: SemanticsMatcher) {
    val ok = hasText("OK")
    do {
        if (exists(ok)) onNode(ok).performClick()
        waitForText("Sign up")
        onNodeWithText("Sign up").performClick()
        waitUntil(10_000) { exists(ok) || exists(opened) }
    } while (exists(ok))
}

/** Where the stand-in's flow settings register the user's country (XE) elsewhere, Sign up opens that page in the in-app browser. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ExternalSignUpTest {
    private val app = App()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() = shadowOf(getApplication().getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("xe")
    }).around(app.rules)

    @Test
    fun signUpOpensTheRegistrationPageAndClosesIt() {
        app.compose.tapSignUp(hasContentDescription("close browser"))
        app.compose.onNodeWithContentDescription("close browser").performClick()
        app.compose.waitForText("Continue as guest")
    }
}
