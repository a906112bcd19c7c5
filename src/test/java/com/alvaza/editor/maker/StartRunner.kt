/*
 * Drives the whole app start under Robolectric and reports where it ends up. `start()` first
 * prepares the StandIn server, the animation scale, the choreographer clock and `PlayStore`, and
 * only then touches the application. It builds the launch activity and then every activity that
 * one starts, keeping the newest in `screen`. `runOn` advances the main looper between launches.
 * At the end `visibleTexts` walks the last screen's views, and the decor view is drawn into a
 * bitmap and saved as a PNG.
 */
package com.alvaza.editor.maker

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import standin.PlayStore
import standin.StandIn
import java.io.File
import java.time.Duration

/**
 * The start (GUIDE section 4; `mvn -o test -Pstart`, left out of the plain test run): the stand-in
 * server on the port the app's settings name, the Play Store's install referrer service (a host the
 * app's attribution asks) before the app starts, ArtApplication from the manifest, the launcher
 * activity started, the main looper run on past the splash; then each screen the app starts is
 * started in turn. Prints the screen that shows and its visible texts, and saves it as
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartRunner {

    @Test
    fun start() {
        // Started before anything touches the application, so requests made during launch already
        // find it; its `calls` are read once the screens settle.
        val server = StandIn.startOnSettingsPort()
        // Animations off, as a device can set them: the paywall's endless button sheen would keep the looper busy.
        ValueAnimator.setDurationScale(0f)
        // Frames come with the clock, one each 16 ms, as on a device: idling runs no endless frame loop.
        ShadowChoreographer.setPaused(true)
        // With frames paused, they come only as the clock moves: each 50 ms step of `runOn`
        // carries about three frames.
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
        PlayStore.install()
        // With lazy application loading on, this call is where the application gets created, so
        // everything set up above is already in place when it starts.
        val app = RuntimeEnvironment.getApplication()
        // The manifest's startup provider, which the system runs at the app's start (IAP).
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        println("Stand-in server: ${server.url}; application: ${app.javaClass.name}")
        // If no launcher intent resolves, it falls back to an explicit `SplashActivity` intent, so
        // `activityClass` always finds a component.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).setClassName(app, SplashActivity::class.java.name)
        // `setup()` takes the activity through create, start, resume and visible, so its layout
        // exists before the looper runs.
        var screen: Activity = Robolectric.buildActivity(activityClass(launch), launch).setup().get()
        println("Launched ${screen.javaClass.simpleName}")
        // The splash leaves after 3.3 s; server answers arrive on other threads meanwhile.
        runOn(Duration.ofSeconds(5))
        // Each `nextStartedActivity` call removes the intent it returns, so the loop builds every
        // started screen exactly once. It ends when none is left, and `screen` keeps the last one
        // built.
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            println("Started ${next.component?.className}")
            screen = Robolectric.buildActivity(activityClass(next), next).setup().get()
            // 2 s is 40 steps of 50 ms, which gives each new screen time to post its own starts
            // and requests.
            runOn(Duration.ofSeconds(2))
        }
        server.calls.filter { it.path == "/api/install" }.forEach { println("Install reported: ${it.body}") }
        println("Screen: ${screen.javaClass.name}")
        val root = screen.window.decorView
        visibleTexts(root).forEach { println("  text: $it") }
        val png = File("target/start-screen.png")
        // `createBitmap` rejects a zero size, so a view that was never laid out still yields a 1x1
        // image instead of throwing.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The quality argument has no effect for PNG, which is lossless.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.absolutePath} (${bitmap.width}x${bitmap.height})")
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(intent: Intent) = Class.forName(intent.component!!.className) as Class<Activity>

    /**
     * Moves virtual time in 50 ms slices and sleeps 10 ms of real time after each, so answers from
     * other threads can reach the main looper. For example, 5 s gives 100 slices and takes at
     * least 1 s of real time. The division truncates, so 70 ms runs a single slice.
     */
    private fun runOn(time: Duration) {
        val step = Duration.ofMillis(50)
        repeat((time.toMillis() / step.toMillis()).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(10)
        }
    }

    /**
     * Depth-first in child order. A view whose `isShown` is false drops its whole subtree,
     * including when one of its ancestors is hidden. Blank texts are skipped, and any `TextView`
     * subclass, such as a button or an edit field, counts.
     */
    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
