/*
 * Runs Home's navigation as a guest and checks how a stored session the backend rejects is
 * handled. The guest tests share App's rules and start at the splash screen's guest button before
 * touching Home. They check the course tiles and tabs, a course opening its guide map in place of
 * the menu, and Back inside a nested menu. The session test writes auth info before the activity
 * launches, then expects both the splash screen and a cleared token.
 */
package com.welleto

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeTest {
    private val app = App()

    @get:Rule
    val rules = app.rules

    @Test
    fun guestReachesHomeWithTheMenuAndTheTabs() {
        app.compose.waitForText("Continue as guest")
        // Each text is awaited on its own, since tiles and tabs show at different times.
        app.compose.onNodeWithText("Continue as guest").performClick()
        // A card shows its title once its image has loaded.
        for (text in listOf("Paper crafts", "All courses", "Paper boat", "Home", "Gallery", "Inspire", "Inbox", "Profile")) {
            app.compose.waitForText(text)
        }
    }

    @Test
    fun aCourseOpensItsGuideMap() {
        app.compose.waitForText("Continue as guest")
        app.compose.onNodeWithText("Continue as guest").performClick()
        app.compose.waitForText("Paper crafts")
        app.compose.onNodeWithText("Paper crafts").performClick()
        app.compose.waitForText("Paper crane")
        app.compose.waitForText("Paper hat")
        // The map replaces the menu, so the menu's "All courses" entry must be gone.
        app.compose.onNodeWithText("All courses").assertDoesNotExist()
    }

    @Test
    fun backInANestedMenuReturnsToItsParent() {
        app.compose.waitForText("Continue as guest")
        app.compose.onNodeWithText("Continue as guest").performClick()
        app.compose.waitForText("All courses")
        app.compose.onNodeWithText("All courses").performClick()
        app.compose.waitForText("Outdoors")
        // Back is sent through the dispatcher on the UI thread; the submenu's entry must vanish
        // and the parent's entry return.
        app.compose.runOnUiThread { app.compose.activity.onBackPressedDispatcher.onBackPressed() }
        app.compose.waitUntil(10_000) { app.compose.onAllNodesWithText("Outdoors").fetchSemanticsNodes().isEmpty() }
        app.compose.waitForText("All courses")
    }
}

/** A session the backend no longer knows: GetUserAppData answers 401, and the app logs out to the splash screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class HomeWithUnknownSessionTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()
    private val store = DataStoreManager(ApplicationProvider.getApplicationContext())

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend)
        .around(object : ExternalResource() {
            // Runs after the backend starts but before the activity launches, so the app starts
            // with this token already stored.
            override fun before() = runBlocking { store.updateAuthInfo("unknown-token", 30L * 86400, "unknown-refresh", true) }
        })
        .around(compose)

    @Test
    fun unauthorizedAppDataLogsOut() {
        compose.waitUntil(20_000) {
            compose.onAllNodesWithText("Continue as guest").fetchSemanticsNodes().isNotEmpty() &&
                runBlocking { store.authInfo.first().token } == null
        }
    }
}
