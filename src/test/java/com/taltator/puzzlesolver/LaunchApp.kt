package com.taltator.puzzlesolver

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app under Robolectric (no *Test suffix, so `mvn test` skips it):
 *   mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 * prints the screen's semantics tree and writes target/screenshots/launch.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun launch() {
        // Composition and layout must finish first, or decorView may still be unsized and undrawn.
        compose.waitForIdle()
        println(compose.onRoot(useUnmergedTree = true).printToString())
        val decor = compose.activity.window.decorView
        // createBitmap throws when the width or height is 0, so this needs a laid-out window.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File("target/screenshots/launch.png")
        // The path is relative to the working directory, and mkdirs creates target/screenshots
        // when it is missing.
        out.parentFile?.mkdirs()
        // PNG is lossless, so the quality argument of 100 is ignored.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("window ${decor.width}x${decor.height} -> ${out.absolutePath}")
    }
}
