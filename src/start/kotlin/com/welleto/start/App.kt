package com.welleto.start

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import backend.StubBackend
import com.welleto.app.host.MainActivity
import com.welleto.di.getDataStore
import kotlinx.coroutines.runBlocking
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The backend stand-in (stubs/) on a free localhost port, with the app pointed at it before MainActivity starts. */
class BackendRule : ExternalResource() {
    lateinit var backend: StubBackend

    override fun before() {
        backend = StubBackend.start(0)
        System.setProperty("welleto.baseUrl", backend.baseUrl())
        // A fresh install: nothing stored from an earlier run in this process.
        runBlocking { ApplicationProvider.getApplicationContext<Context>().getDataStore().edit { it.clear() } }
        // Android starts the manifest's content providers with the app; Robolectric creates them on first use.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    }

    override fun after() = backend.stop()
}

/** The app as a user starts it: the stand-in first, then MyApplication from the manifest and MainActivity. */
class App {
    val backend = BackendRule()
    val compose: AndroidComposeTestRule<*, MainActivity> = createAndroidComposeRule<MainActivity>()
    val rules: RuleChain = RuleChain.outerRule(backend).around(compose)
}

fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 20_000) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

/** Waits for a condition on the app's state rather than on the screen, letting the app's main thread run meanwhile. */
fun ComposeTestRule.waitForApp(timeoutMillis: Long = 20_000, condition: () -> Boolean) =
    waitUntil(timeoutMillis) { shadowOf(Looper.getMainLooper()).idle(); condition() }
