package com.welleto

import androidx.compose.ui.test.onNodeWithText
import com.welleto.start.App
import com.welleto.start.waitForText
import org.junit.Rule
import org.junit.Test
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
