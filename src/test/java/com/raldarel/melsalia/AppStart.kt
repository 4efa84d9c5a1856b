package com.raldarel.melsalia

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import api.ApiClient
import backend.BackendServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not a test: surefire's default patterns don't match this name).
 * Starts the backend stand-in on a free port and points the app's base URL at it, boots the app under
 * Robolectric from the manifest's Application and launcher, follows the screens that it starts, and for the
 * screen it reaches writes a PNG of the window under target/screens/ and prints the screen's class and its
 * visible texts. A screen whose class isn't in the build yet is named, and the run stops there.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        BackendServer.start(0)
        System.setProperty(ApiClient.BASE_URL_PROPERTY, BackendServer.baseUrl())
        JobRun.online()
        try {
            val context = RuntimeEnvironment.getApplication()
            println("Application: " + context.javaClass.name)
            var intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            var activity: Activity? = null
            for (hop in 0 until 6) {
                val screen = launch(intent) ?: break
                activity = screen
                intent = shadowOf(screen).nextStartedActivity ?: break
            }
            activity?.let { report(it) }
        } finally {
            BackendServer.stop()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity? {
        val name = intent.component!!.className
        val type = try {
            Class.forName(name) as Class<Activity>
        } catch (e: ClassNotFoundException) {
            println("Stops at $name: that class isn't in the build yet")
            return null
        }
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        settle()
        println("Opened: $name")
        return activity
    }

    private fun settle() {
        repeat(30) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun report(activity: Activity) {
        val root = activity.window.decorView
        val dir = File("target/screens").apply { mkdirs() }
        val file = File(dir, activity.javaClass.simpleName + ".png")
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture: " + file.path)
        }
        println("Screen: " + activity.javaClass.name)
        texts(root).forEach { println("  " + it) }
    }

    private fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val own = if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()
        if (view !is ViewGroup) return own
        return own + (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }
}
