// Stand-ins registered for this start too (src/test/resources/robolectric.properties), in stubs/java/services:
// ShadowFirebaseMessaging (Firebase Cloud Messaging's server), ShadowAppUpdateManagerFactory (the Play store's in-app
// updates) and ShadowAppLocaleManager (Android's per-app language, which Robolectric keeps but does not apply).
package com.welleto.start

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The program's start on this machine: Robolectric is Android here. It starts the backend stand-in on a free
 * localhost port, points the app at it (the welleto.baseUrl setting), launches MyApplication and MainActivity from
 * the manifest as Android does, then prints the texts on screen and saves a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppStart {
    private val app = App()

    @get:Rule
    val rules = app.rules

    @Test
    fun start() {
        val rule = app.compose
        println("Backend stand-in: ${app.backend.backend.baseUrl()}")
        rule.waitUntil(15_000) { rule.onRoot().printToString().contains("Text = ") }
        rule.mainClock.advanceTimeBy(4_000)
        rule.waitForIdle()
        val texts = Regex("""(?:Text|EditableText|ContentDescription) = '\[(.*?)]'""")
            .findAll(rule.onRoot().printToString()).map { it.groupValues[1] }.filter { it.isNotBlank() }.toList()
        println("On screen:")
        texts.forEach { println("  $it") }
        val view = rule.activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}

fun main() {
    val result = JUnitCore.runClasses(AppStart::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}
