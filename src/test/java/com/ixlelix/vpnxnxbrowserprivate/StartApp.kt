/*
 * Builds the manifest's launcher activity, then builds whatever activity it started next. It idles
 * the main looper for two seconds, draws that screen's window into a bitmap and saves it as a PNG.
 * Native graphics and fixed qualifiers give the drawing real pixels at a set size. For example,
 * 360×640 dp at xhdpi (density 2.0) gives a 720×1280 bitmap.
 */
package com.ixlelix.vpnxnxbrowserprivate

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start: launches the manifest's launcher activity under Robolectric, follows it to
 * the main screen and writes a screenshot of that screen. Not a test: the test command skips it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val start = launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        val main = launch(shadowOf(start).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val view = main.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is resolved against the working directory of the test run.
        val file = File("target/main-screen.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Main screen (${main.javaClass.simpleName}) written to $file")
    }

    /**
     * setup takes the activity through create, start and resume, so what it starts in those steps
     * is recorded.
     */
    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
}
