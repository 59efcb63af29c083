/*
 * Drives the app through its startup flow under Robolectric and reports where it stops. Each pass
 * idles the main looper and launches any activity the current one or the application started.
 * After a quiet spell, it taps the first visible button from a fixed list. The loop runs until a
 * wall-clock deadline; then the last activity's visible texts are printed and, under native
 * graphics, its window is saved as a PNG.
 */
package cn.ixmezo.office

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry
import java.io.File
import java.io.FileOutputStream

/**
 * The start command's host (README): starts the backend stand-in (stubs/server), launches the manifest's launcher activity under Robolectric,
 * follows the screens it starts until it settles, prints the activity it lands on and the texts it
 * shows, and saves a screenshot to target/screenshots/ when native graphics is on. Not a test:
 * surefire leaves it out unless asked for by name.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The backend stand-in runs outside Robolectric's sandbox; the app's base-URL setting points at it.
        TestBackend.connect(app)
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity = launch(intent)
        var shown = System.currentTimeMillis()
        // List order sets priority: when several are on screen, tv_confirm is tapped before
        // btn_next and btn_jump.
        val taps = listOf(R.id.tv_confirm, R.id.btn_next, R.id.btn_jump)
        // Seconds come from the start.seconds system property, 20 by default, so the loop runs for
        // 20000 ms.
        val deadline = System.currentTimeMillis() + (System.getProperty("start.seconds") ?: "20").toLong() * 1000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // A start may be recorded on the activity, or on the application when it went through
            // the application context, so both are checked.
            val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            // Implicit intents have no component to build and are skipped.
            if (next != null && next.component != null) {
                intent = next
                activity = launch(next)
                shown = System.currentTimeMillis()
                continue
            }
            // As a new user does: agree to the terms, page through the guide, skip the paywall.
            if (System.currentTimeMillis() - shown > 1500) {
                taps.map { activity.window.decorView.findViewById<View>(it) }
                    .firstOrNull { it != null && it.isShown }
                    ?.let {
                        // The app ignores taps that follow too closely; let its clock move on first.
                        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
                        it.performClick()
                        shown = System.currentTimeMillis()
                    }
            }
            // Sleeps on the wall clock so background work, such as network replies, can arrive
            // between passes.
            Thread.sleep(100)
        }
        println("Landed on: ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println("  text: $it") }
        if (ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE) {
            val root = activity.window.decorView
            // A view that was never laid out has width or height 0, which createBitmap rejects;
            // the minimum of 1 avoids that.
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File("target/screenshots/${activity.javaClass.simpleName}.png")
            file.parentFile!!.mkdirs()
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: android.content.Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // setup drives the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun texts(view: View): List<String> = when {
        // Views that are invisible or gone are dropped with their whole subtree, and blank texts
        // are skipped.
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
