/*
 * A child account, Kim, is registered and logged in directly over the backend's HTTP API before
 * the activity starts, and the returned session is written to the app's DataStore. The test then
 * likes and unlikes a gallery project, tracking the result by how many count labels read 1.
 */
package com.welleto

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.welleto.app.host.MainActivity
import com.welleto.data.pref.DataStoreManager
import com.welleto.start.BackendRule
import com.welleto.start.waitForText
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL

/** A registered child's session, made through the stand-in's own account creation and login. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class GalleryRegisteredTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()
    private val store = DataStoreManager(ApplicationProvider.getApplicationContext())

    /**
     * Sends the map as a JSON POST and parses the reply as a JsonObject; an HTTP error status
     * makes inputStream throw, which fails the rule's setup.
     */
    private fun post(path: String, body: Map<String, Any>): JsonObject {
        val c = URL(backend.backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(Gson().toJson(body).toByteArray()) }
        return Gson().fromJson(c.inputStream.reader().readText(), JsonObject::class.java)
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend)
        .around(object : ExternalResource() {
            // The sign-in is written to the store before the compose rule launches MainActivity,
            // so the app starts already signed in.
            override fun before() = runBlocking {
                // The same hashed value goes to registration as hashedPassword and to login as
                // password, so the login matches the new account.
                val account = mapOf("applicationId" to "app", "email" to "kim@example.com", "hashedPassword" to "5f933566e6a228758725650790720349")
                post("User/RegisterEmailUser", account + mapOf("name" to "Kim", "userType" to "child"))
                val login = post("Account/LoginWithEmail", mapOf("applicationId" to "app", "email" to "kim@example.com", "password" to "5f933566e6a228758725650790720349"))
                // The token, expire and refreshToken fields of the login reply become the stored
                // auth info.
                store.updateAuthInfo(login["token"].asString, login["expire"].asLong, login["refreshToken"].asString, true)
            }
        })
        .around(compose)

    @Test
    fun aRegisteredUserLikesAndUnlikesAProject() {
        // Home stores the user's permissions from the app data it loads.
        compose.waitForText("Paper crafts")
        compose.onNodeWithText("Gallery").performClick()
        // Leo's boat (first, newest) has no likes, so no count; Mia's hat shows one like and one comment.
        compose.waitForText("Paper hat")
        // Each visible count label reading 1 is a separate node in the unmerged tree; at the start
        // there are two, the hat's like count and its comment count.
        val ones = { compose.onAllNodesWithText("1", useUnmergedTree = true).fetchSemanticsNodes().size }
        compose.waitUntil(20_000) { ones() == 2 }
        // The first like button is the boat's; liking it shows a count of 1, bringing the total to
        // three.
        compose.onAllNodesWithContentDescription("like button")[0].performClick()
        compose.waitUntil(20_000) { ones() == 3 }
        // Tapping again unlikes the boat, whose count disappears, so the total returns to two.
        compose.onAllNodesWithContentDescription("like button")[0].performClick()
        compose.waitUntil(20_000) { ones() == 2 }
    }
}
