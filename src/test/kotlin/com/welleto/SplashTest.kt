package com.welleto

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.welleto.app.host.MainActivity
import com.welleto.data.pref.DataStoreManager
import com.welleto.start.App
import com.welleto.start.BackendRule
import com.welleto.start.waitForApp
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
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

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

/** The stand-in issues tokens for two days: at start the splash screen refreshes the member's before Home opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SplashTokenRefreshTest {
    private val backend = BackendRule()
    private val member = Member(backend)
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() { System.setProperty("stub.tokenSeconds", "${2 * 86400}") }
        override fun after() { System.clearProperty("stub.tokenSeconds") }
    }).around(backend).around(member).around(compose)

    @Test
    fun aTokenExpiringWithinFiveDaysIsRefreshedAndStored() {
        // The splash screen opens Home after a second; the stand-in answers well within it.
        compose.mainClock.autoAdvance = false
        compose.waitForApp { runBlocking { DataStoreManager(compose.activity).authInfo.first().token } != member.token }
        compose.mainClock.autoAdvance = true
        compose.waitForText("Paper crafts")
        assertEquals(1, backend.backend.requests("POST account/refreshtoken").size)
    }
}

/** On a first launch with no token, the credentials an earlier version saved sign the user in; Home stores who it is. */
@RunWith(ParameterizedRobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SavedCredentialsTest(private val saved: Map<String, Any>, private val user: String) {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).edit().apply {
                saved.forEach { (key, value) -> if (value is Boolean) putBoolean(key, value) else putString(key, value as String) }
            }.commit()
        }
    }).around(compose)

    @Test
    fun savedCredentialsSignInAtFirstLaunch() {
        compose.waitForText("Paper crafts")
        compose.waitUntil(10_000) { runBlocking { DataStoreManager(compose.activity).settings.first().username } == user }
    }

    companion object {
        /** The saved passwords are what the app sends: the MD5 of the seeded users' password. */
        private const val PASSWORD = "201f00b5ca5d65a1c118e5e32431514c"

        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
        fun cases() = listOf(
            arrayOf(mapOf("credentials_email" to "mia@example.com", "credentials_password" to PASSWORD), "Mia"),
            arrayOf(mapOf("child_credentials_is_logged_in" to true, "child_credentials_username" to "leo@example.com",
                "child_credentials_password" to PASSWORD), "Leo"),
            // A logged-in child whose password is missing continues as a guest.
            arrayOf(mapOf("child_credentials_is_logged_in" to true, "child_credentials_username" to "leo@example.com"), "user"),
        )
    }
}

/** A start from a tapped push notification reports it to the backend once, however often the splash screen shows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NotificationStartTest {
    private val backend = BackendRule()
    private val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
    private val compose = AndroidComposeTestRule(ActivityScenarioRule<MainActivity>(intent)) { rule ->
        var activity: MainActivity? = null
        rule.scenario.onActivity { activity = it }
        activity!!
    }
    private lateinit var notification: String

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(Member(backend)).around(object : ExternalResource() {
        override fun before() {
            notification = backend.backend.pushNotification("mia@example.com", "A new guide is out")
            intent.putExtra("notificationId", notification)
        }
    }).around(compose)

    @Test
    fun aTappedNotificationIsReportedOnce() {
        compose.waitForText("Paper crafts")
        // After logging out the splash screen shows again, in the same activity, and reports nothing more.
        compose.onNodeWithText("Profile").performClick()
        compose.waitForText("Hi, Mia!")
        compose.onNodeWithText("Log out").performScrollTo().performClick()
        compose.waitForText("Log out?")
        compose.onNode(hasText("Log out") and hasAnyAncestor(isDialog())).performClick()
        compose.waitForText("Continue as guest")
        val reports = backend.backend.requests("POST notification/reportpushnotificationaction")
        assertEquals(1, reports.size)
        assertTrue(notification in reports[0])
    }
}
