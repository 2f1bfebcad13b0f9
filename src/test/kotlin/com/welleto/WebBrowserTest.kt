/*
 * Finds the WebView in the activity's view tree and reports the URL it was asked to load, using
 * Robolectric's shadow, which records loads instead of fetching them. WebBrowserTest enters as a
 * guest and follows the in-app browser. A shop card opens its page, back moves within the
 * browser's history, and close returns to Home. A PDF link is wrapped in the pdf.js viewer's URL,
 * and the profile hands its privacy and terms pages to the system as ACTION_VIEW intents. Expected
 * URLs are built from site, the backend's base URL with "api/v2/" removed.
 */
package com.welleto

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.welleto.start.App
import com.welleto.start.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The web view the in-app browser shows, if any. */
fun AndroidComposeTestRule<*, *>.webView(): WebView? = runOnIdle {
    // This is a depth-first search: it returns the view itself if it is a WebView, otherwise the
    // first child subtree that holds one, otherwise null.
    fun find(v: View): WebView? = v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    find(activity.window.decorView)
}

/** The page the in-app browser was asked to load; the host's web view fetches nothing. */
fun AndroidComposeTestRule<*, *>.loadedPage(): String {
    // The browser appears only after the tap is handled, so this waits for its WebView before
    // asking the shadow for the last URL passed to load.
    waitUntil(20_000) { webView() != null }
    return runOnIdle { shadowOf(webView()).lastLoadedUrl }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class WebBrowserTest {
    private val app = App()
    private val ui get() = app.compose
    /**
     * This is a getter, so the URL is built on each use inside a test, after the rules have
     * started the backend.
     */
    private val site get() = app.backend.backend.baseUrl().removeSuffix("api/v2/")

    @get:Rule
    val rules = app.rules

    private fun asGuest() {
        ui.waitForText("Continue as guest")
        ui.onNodeWithText("Continue as guest").performClick()
        ui.waitForText("Paper crafts")
    }

    /**
     * The card's text is on the parent, and the clickable child is its shop button.
     */
    private fun openShopOf(card: String) = ui.onNode(hasClickAction() and hasParent(hasText(card))).performClick()

    @Test
    fun theShopOpensInTheBrowserWhichGoesBackWithinItAndClosesToHome() {
        asGuest()
        openShopOf("Paper crafts")
        assertEquals(site + "page/shop", ui.loadedPage())
        // A link on the shop leads on to another page (the host's web view only records it); back returns to the shop.
        val web = ui.webView()!!
        // Two history entries, shop then folding, give the web view a page to go back from.
        ui.runOnUiThread { listOf("shop", "folding").forEach { shadowOf(web).pushEntryToHistory(site + "page/$it") } }
        ui.runOnUiThread { ui.activity.onBackPressedDispatcher.onBackPressed() }
        // Back is handled inside the browser: the web view returns to the shop and the screen
        // stays open.
        assertEquals(site + "page/shop", ui.runOnIdle { web.url })
        ui.onNodeWithContentDescription("close browser").performClick()
        ui.waitForText("Paper crafts")
        // Closing removes the web view from the view tree.
        assertNull(ui.webView())
    }

    @Test
    fun aPdfLinkOpensThroughThePdfViewer() {
        asGuest()
        ui.waitForText("All courses")
        ui.onNodeWithText("All courses").performClick()
        ui.waitForText("Outdoors")
        openShopOf("Paper crafts")
        // Uri.encode escapes the ":" and "/" of the file URL, so it travels as a single file
        // parameter of the viewer.
        assertEquals("https://mozilla.github.io/pdf.js/web/viewer.html?file=${Uri.encode(site + "media/kits.pdf")}", ui.loadedPage())
    }

    /** Profile opens its configured pages outside the app (the system's browser), and stays open. */
    @Test
    fun theProfileHandsPrivacyPolicyAndTermsToTheSystem() {
        asGuest()
        ui.onNodeWithText("Profile").performClick()
        // nextStartedActivity takes one started activity at a time, so each pass checks the intent
        // that its own tap produced.
        for ((item, page) in listOf("Privacy policy" to "privacy", "Terms and conditions" to "terms")) {
            ui.onNodeWithText(item).performScrollTo().performClick()
            val started = ui.runOnIdle { shadowOf(getApplication()).nextStartedActivity }
            assertEquals(Intent.ACTION_VIEW, started.action)
            assertEquals(site + "page/$page", started.dataString)
        }
        // The app hands the pages off without leaving the profile.
        ui.onNodeWithText("Privacy policy").assertExists()
    }
}
