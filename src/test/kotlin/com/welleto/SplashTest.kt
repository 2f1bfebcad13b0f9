package com.welleto

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.welleto.app.host.MainActivity
import com.welleto.start.App
import com.welleto.start.BackendRule
import com.welleto.start.waitForText
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val app = App()

    @get:Rule
    val rules = app.rules

    @Test
    fun newUserSeesSignUpSignInAndGuestChoices() {
        app.compose.waitForText("Continue as guest")
        app.compose.onNodeWithText("Sign up").assertExists()
        app.compose.onNodeWithText("Sign in").assertExists()
    }
}

/** The flow settings decide where Sign up leads; without them the splash screen says something went wrong. */
@RunWith(RobolectricTestRunner::class)
class SplashWithoutFlowSettingsTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend)
        .around(object : ExternalResource() {
            override fun before() = backend.backend.stop()
        })
        .around(compose)

    @Test
    fun signUpWithoutFlowSettingsShowsTheError() {
        compose.waitForText("Sign up")
        compose.onNodeWithText("Sign up").performClick()
        compose.waitForText("Something went wrong. Please try again.")
    }
}
