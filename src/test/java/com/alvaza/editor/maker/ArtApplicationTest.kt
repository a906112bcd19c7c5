/*
 * Runs with the application named in the manifest, so every test starts ArtApplication itself. One
 * test compares the configured host with the bundled business settings. The other two drive a
 * plain BaseActivity screen through its lifecycle and check which activity it starts. A stop
 * followed by a start launches HotAppActivity, which must finish after five seconds of looper
 * time. A rotation starts nothing.
 */
package com.alvaza.editor.maker

import android.content.res.Configuration
import android.os.Bundle
import com.alvaza.editor.maker.base.base.BaseActivity
import com.bribeza.base.app.BaseConfig
import com.candycut.video.editor.R
import elnerel.ActivityHotBinding
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ArtApplicationTest {

    /** A plain screen of the app to move to the back and the front. */
    class ScreenActivity : BaseActivity<ActivityHotBinding>() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // Set before super.onCreate, so AppTheme is already in place when BaseActivity's setup
            // runs.
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
        override fun createBinding() = ActivityHotBinding.inflate(layoutInflater)
        override fun initView() {}
        override fun initData() {}
    }

    /** The start asks for the cloud configs; their answers come back on the main looper. */
    @After
    fun finishTheStartRequests() {
        // 150 rounds of 10 ms give those answers about 1.5 seconds of real time to land before the
        // next test.
        repeat(150) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun applicationFromTheManifestRunsItsMainProcessSetup() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ArtApplication)
        val settings = app.resources.openRawResource(R.raw.candycut_business).bufferedReader().readText()
        // BaseConfig's host must equal the host field of the candycut_business raw file, which the
        // test reads as JSON.
        assertEquals(JSONObject(settings).getString("host"), BaseConfig.istatotea())
    }

    @Test
    fun backThenFrontStartsHotAppWhichFinishesWhenNoAdLoads() {
        val screen = Robolectric.buildActivity(ScreenActivity::class.java).setup()
        // The first front is the launch itself: no hot start.
        assertNull(shadowOf(screen.get()).nextStartedActivity)

        // Stopping and then starting again, as happens when the app goes to the back and returns,
        // is the step expected to trigger the hot start.
        screen.pause().stop()
        screen.start().resume()
        // Robolectric removes the intent from its queue when it returns it, so each started intent
        // is read only once.
        val hot = shadowOf(screen.get()).nextStartedActivity
        assertEquals(HotAppActivity::class.java.name, hot.component?.className)

        // The hot screen is built from the exact intent the screen started, so it sees the same
        // component and extras.
        val hotApp = Robolectric.buildActivity(HotAppActivity::class.java, hot).setup()
        // Runs everything the main looper has queued for the next five seconds; after that,
        // HotAppActivity must be finishing.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(hotApp.get().isFinishing)
    }

    @Test
    fun frontWithoutBackStartsNothing() {
        val screen = Robolectric.buildActivity(ScreenActivity::class.java).setup()
        // A copy of the current configuration in which only the orientation differs.
        val rotated = Configuration(screen.get().resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE
        }
        // A rotation stops and starts the screen again without the app going to the back.
        screen.configurationChange(rotated)
        // No queued start shows that the restart was not taken as a return from the background.
        assertNull(shadowOf(screen.get()).nextStartedActivity)
    }
}
