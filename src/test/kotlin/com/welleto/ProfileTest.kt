/*
 * Tests the profile screen for a logged-in member and for a guest. ProfileTest chains the backend,
 * Member's login and then the activity, while GuestProfileTest takes its chain from App and enters
 * through the splash screen as a guest. Every test first waits for Home ("Paper crafts") before it
 * taps Profile. Each one ends by reading DataStoreManager directly, to check what the app stored:
 * no token after logging out or deleting guest data, and the chosen language code.
 */
package com.welleto

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.welleto.app.host.MainActivity
import com.welleto.data.pref.DataStoreManager
import com.welleto.start.App
import com.welleto.start.BackendRule
import com.welleto.start.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfileTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()
    /**
     * This is built on the same application context the app uses, so its flows read back what the
     * app wrote.
     */
    private val store = DataStoreManager(ApplicationProvider.getApplicationContext())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(Member(backend)).around(compose)

    /**
     * The greeting names Mia, the member that Member logs in by default.
     */
    private fun openProfile() {
        compose.waitForText("Paper crafts")
        compose.onNodeWithText("Profile").performClick()
        compose.waitForText("Hi, Mia!")
    }

    @Test
    fun profileShowsTheMemberAndLogOutReturnsToTheSplash() {
        openProfile()
        // The item can lie below the visible part of the list, so it is scrolled into view before
        // the tap.
        compose.onNodeWithText("Log out").performScrollTo().performClick()
        compose.waitForText("Log out?")
        // "Log out" matches both the menu item and the dialog's button, and the dialog ancestor
        // selects the button.
        compose.onNode(hasText("Log out") and hasAnyAncestor(isDialog())).performClick()
        compose.waitForText("Continue as guest")
        // Logging out must clear the stored token, not just leave the screen.
        assertNull(runBlocking { store.authInfo.first().token })
    }

    @Test
    fun theLanguageListOffersTheConfiguredLanguagesAndStoresTheChoice() {
        openProfile()
        compose.onNodeWithText("Language").performClick()
        compose.waitForText("Choose a language")
        compose.onNodeWithText("English").assertExists()
        compose.onNodeWithText("Français").performClick()
        // Choosing a language stores it, and the menu shows in it at once.
        compose.waitForText("Favoris")
        // "fra" is the code stored for Français, which the app reads from its settings.
        assertEquals("fra", runBlocking { store.settings.first().lang })
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GuestProfileTest {
    /**
     * App provides the chain and the compose rule with no member logged in, so the app opens on
     * the splash screen.
     */
    private val app = App()
    private val store = DataStoreManager(ApplicationProvider.getApplicationContext())

    @get:Rule
    val rules = app.rules

    @Test
    fun aGuestDeletesTheirDataAndReturnsToTheSplash() {
        app.compose.waitForText("Continue as guest")
        app.compose.onNodeWithText("Continue as guest").performClick()
        app.compose.waitForText("Paper crafts")
        app.compose.onNodeWithText("Profile").performClick()
        // performScrollTo throws when there is no such node, so this also checks that the guest
        // sees the sign-up entry.
        app.compose.onNodeWithText("Log in or sign up").performScrollTo()
        app.compose.onNodeWithText("Delete guest data").performScrollTo().performClick()
        app.compose.waitForText("Delete guest data?")
        // The dialog's "Delete" button is picked from among the nodes with that text.
        app.compose.onNode(hasText("Delete") and hasAnyAncestor(isDialog())).performClick()
        app.compose.waitForText("Continue as guest")
        // Deleting guest data leaves no token behind.
        assertNull(runBlocking { store.authInfo.first().token })
    }
}
