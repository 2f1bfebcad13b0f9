/*
 * Tests app-wide behaviour around Home. This covers device registration for notifications, the
 * in-app update flows chosen by the backend's versions, a stored language applied at launch, and
 * the banner shown while the network is lost. Each class builds its own rule chain so that backend
 * state, the member or settings exist before the activity starts. Update tests launch the activity
 * themselves through ActivityScenario; the other classes let the compose rule launch it.
 */
package com.welleto

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welleto.app.host.MainActivity
import com.welleto.data.pref.DataStoreManager
import com.welleto.start.App
import com.welleto.start.BackendRule
import com.welleto.start.waitForApp
import com.welleto.start.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import services.ShadowAppUpdateManagerFactory

/** Once the member allows notifications, Home registers the device with its messaging token, once per token. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DeviceRegistrationTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(Member(backend)).around(compose)

    /**
     * Registration requests the backend has recorded, matched by method and path.
     */
    private fun registrations() = backend.backend.requests("POST user/registeruserdevice")

    @Test
    fun homeRegistersTheDeviceOnceItMayNotify() {
        compose.waitForText("Paper crafts")
        // Home asks for the permission to notify, and the member allows it.
        compose.waitForApp { shadowOf(compose.activity).lastRequestedPermission != null }
        val request = shadowOf(compose.activity).lastRequestedPermission
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        compose.runOnUiThread {
            // Grants the requested permission in the shadow app, then answers with the request's
            // own code and permission list, as the system would.
            compose.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        val store = DataStoreManager(compose.activity)
        compose.waitForApp { runBlocking { store.settings.first().notificationDeviceId }.isNotEmpty() }
        val token = runBlocking { store.settings.first().notificationDeviceId }
        assertEquals(1, registrations().size)
        assertTrue(token in registrations()[0])
        // Back on Home from another tab: the stored token is the same, so the device is not registered again.
        compose.onNodeWithText("Profile").performClick()
        compose.waitForText("Hi, Mia!")
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        compose.waitForText("Paper crafts")
        compose.waitForIdle()
        // After waitForIdle the count is still one: the same stored token does not register the
        // device again.
        assertEquals(1, registrations().size)
    }
}

/** The stand-in backend decides whether the app updates; the store stand-in publishes a newer version in each case. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class UpdateCheckTest {
    private val backend = BackendRule()
    /**
     * An empty compose rule, because start launches the activity only after the versions and the
     * update store are set.
     */
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)

    /** The app is version 2.4.3. */
    private fun start(newest: String, minimum: String): ActivityScenario<MainActivity> {
        backend.backend.setVersions(newest, minimum)
        ShadowAppUpdateManagerFactory.publish(250)
        return ActivityScenario.launch(MainActivity::class.java)
    }

    private val store get() = ShadowAppUpdateManagerFactory.store

    private fun ActivityScenario<MainActivity>.view(text: String): View? {
        var found: View? = null
        // onActivity runs the block on the main thread before returning, so found is set when it
        // is read.
        onActivity { found = it.view(text) }
        return found
    }

    private fun Activity.view(text: String): View? = window.decorView.find(text)

    /**
     * Depth-first; returns the first TextView whose text equals text exactly, or null.
     */
    private fun View.find(text: String): View? = if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(text) } }

    @Test
    fun aRecommendedUpdateDownloadsAndOffersARestart() = start("2.5.0", "2.0.0").use {
        compose.waitForApp { store.isConfirmationDialogVisible }
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        // The snackbar says the update is downloaded; its action completes the update.
        compose.waitForApp { it.view("An update has been downloaded.") != null }
        it.onActivity { activity -> activity.view("Restart")!!.performClick() }
        assertTrue(store.isInstallSplashScreenVisible)
    }

    @Test
    fun aForcedUpdateRunsTheImmediateFlow() = start("3.0.0", "2.5.0").use {
        compose.waitForApp { store.isImmediateFlowVisible }
    }

    @Test
    fun theNewestVersionStartsNoUpdate() = start("2.4.3", "2.0.0").use {
        // Waits for the update check and the splash screen, so the assertion runs after the
        // decision rather than before it.
        compose.waitForApp { backend.backend.requests("POST application/checkforupdate").isNotEmpty() }
        compose.waitForText("Continue as guest")
        assertFalse(store.isConfirmationDialogVisible || store.isImmediateFlowVisible)
    }
}

/** The language a member chose in Profile is stored in the settings, and applied when the app starts again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class LanguageAtStartTest {
    private val backend = BackendRule()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(backend).around(Member(backend)).around(object : ExternalResource() {
        // Runs after the member rule and before launch, so the activity starts with the stored
        // language.
        override fun before() = runBlocking { DataStoreManager(ApplicationProvider.getApplicationContext()).changeLanguage("fra") }
    }).around(compose)

    @Test
    fun theStoredLanguageShowsAtStart() {
        compose.waitForText("Accueil")
        compose.onNodeWithText("Profil").assertExists()
    }
}

/** With the network gone the no-connection banner covers the screen; it goes when the network returns. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class NoConnectionTest {
    private val app = App()

    @get:Rule
    val rules = app.rules

    @Test
    fun theBannerShowsWhileTheNetworkIsGone() {
        val ui = app.compose
        ui.waitForText("Continue as guest")
        val manager = ui.activity.getSystemService(ConnectivityManager::class.java)
        val connectivity = shadowOf(manager)
        // The network and its info are taken before clearing, so the same objects can be restored
        // later.
        val network = manager.activeNetwork!!
        val info = manager.activeNetworkInfo
        ui.runOnUiThread {
            connectivity.setActiveNetworkInfo(null)
            // Every registered callback hears the loss on the UI thread, as the system would
            // deliver it.
            connectivity.networkCallbacks.forEach { it.onLost(network) }
        }
        ui.waitForText("No internet connection")
        ui.runOnUiThread {
            connectivity.setActiveNetworkInfo(info)
            connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        }
        ui.waitUntil(10_000) { ui.onAllNodesWithText("No internet connection").fetchSemanticsNodes().isEmpty() }
    }
}
