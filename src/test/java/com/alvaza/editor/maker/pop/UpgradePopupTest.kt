/*
 * Runs HomeActivity against the server that StandIn.start() returns, and changes that server's
 * cloud_upgrade_config JSON to see when the upgrade prompt and the Settings upgrade badge appear.
 * Each test first sets up the popup library's content provider and drains start-up work with
 * settle. It then clears the config's stored update time, so that a background-and-return cycle
 * fetches the changed config. Both tests put the served values back in a finally block, so a
 * failed assertion does not leave the changed config being served.
 */
package com.alvaza.editor.maker.pop

import android.content.Intent
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.alvaza.editor.maker.module.home.HomeActivity
import com.candycut.video.editor.R
import milaro.CacheUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import razerdp.basepopup.BasePopupInitializer
import standin.StandIn

/** The upgrade prompt HomeActivity shows from the cloud upgrade config. */
@RunWith(RobolectricTestRunner::class)
class UpgradePopupTest {

    private val server = StandIn.start()
    /**
     * This is a getter, so each use reads the current entry of server.data. The finally blocks
     * refill that same JsonObject rather than replace it.
     */
    private val upgrade get() = server.data.getAsJsonObject("cloud_upgrade_config")

    @After
    fun settle() {
        // Drains the main looper for about 1.5 s (150 rounds of 10 ms), so answers from other
        // threads land before the next step. The tests also call it directly.
        repeat(150) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
    }

    /**
     * Makes up to 500 rounds of checking, idling the main looper and sleeping 10 ms, which is
     * about 5 s in all. A condition that already holds returns at once. A timeout fails the test
     * with the given label.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(500) {
            if (condition()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        fail("timed out: $what")
    }

    @Test
    fun aHigherVersionShowsTheUpgradePopupWhichForceUpdateKeepsOpen() {
        val app = RuntimeEnvironment.getApplication()
        // What the system does at the app's start: the library's provider sets the popups up.
        Robolectric.setupContentProvider(BasePopupInitializer::class.java, "com.github.razerdp.${app.packageName}.BasePopupInitializer")
        // The fetches the application sent at its start end first.
        settle()
        // A deep copy, so the changes below do not reach the values that finally restores.
        val served = upgrade.deepCopy()
        try {
            // The server now offers a newer version that must be installed.
            upgrade.addProperty("version_name", "2.1.35")
            // Against the installed 2.1.34, 2.1.35 differs only in its last part, 35 over 34. The
            // assertions below expect force_update true to hide the close button and block
            // dismissal.
            upgrade.addProperty("force_update", true)
            // A day on, the stored config counts as expired (its time is gone, as before the first fetch).
            val stamp = "file_key_cloud_upgrade_config_update_time"
            CacheUtils.remove(stamp)

            // The app goes to the background and comes back: it fetches the expired config again.
            val first = Robolectric.buildActivity(HomeActivity::class.java).setup()
            first.pause().stop()
            first.start().resume()
            // The stamp key comes back only once the refetched config is stored, which shows that
            // the changed JSON was read.
            waitUntil("the config fetched again") { CacheUtils.contains(stamp) }
            first.pause().stop().destroy()

            // The next time home opens, the prompt shows, with no close button.
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            ShadowLooper.idleMainLooper()
            val window = shadowOf(app).latestPopupWindow
            assertTrue(window.isShowing)
            val content = window.contentView
            assertEquals(View.GONE, content.findViewById<View>(R.id.close).visibility)

            // Neither back nor a touch outside closes it.
            val root = content.rootView
            root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            val now = SystemClock.uptimeMillis()
            // A down and up touch at (1, 1) in the popup root's coordinates, both with the same
            // time stamp. The window must still be showing after the looper runs.
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
            ShadowLooper.idleMainLooper()
            assertTrue(window.isShowing)

            // Its button opens the store link and leaves the prompt up.
            val button = content.findViewById<TextView>(R.id.single_ok)
            assertEquals("Upgrade Now", button.text.toString())
            button.performClick()
            ShadowLooper.idleMainLooper()
            // nextStartedActivity takes the intent that the click started. The test expects it to
            // be ACTION_VIEW with the served jump_url as its data.
            val store = shadowOf(home).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, store.action)
            assertEquals(upgrade.get("jump_url").asString, store.dataString)
            assertTrue(window.isShowing)
        } finally {
            // Clears the object and re-adds each served entry, so server.data keeps the same
            // JsonObject.
            upgrade.entrySet().clear()
            served.entrySet().forEach { upgrade.add(it.key, it.value) }
        }
    }

    /**
     * The qualifiers give this test a 360 by 740 dp xhdpi screen. The row search below sees only
     * the rows that the RecyclerView has laid out.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun onlyAVersionLaterPartByPartThanTheInstalledOneIsOffered() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(BasePopupInitializer::class.java, "com.github.razerdp.${app.packageName}.BasePopupInitializer")
        settle()
        // The server offers the installed version itself: home shows no prompt.
        assertEquals("2.1.34", upgrade.get("version_name").asString)
        val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = screen.get()
        ShadowLooper.idleMainLooper()
        // The safe call together with == true counts a null window, where no popup was ever shown,
        // as not showing.
        assertFalse(shadowOf(app).latestPopupWindow?.isShowing == true)

        val served = upgrade.deepCopy()
        try {
            // Then 2.2.0, fetched once the app is back from the background: Settings marks its upgrade row new.
            upgrade.addProperty("version_name", "2.2.0")
            val stamp = "file_key_cloud_upgrade_config_update_time"
            CacheUtils.remove(stamp)
            screen.pause().stop()
            screen.start().resume()
            waitUntil("the config fetched again") { CacheUtils.contains(stamp) }
            home.findViewById<View>(R.id.tabMine).performClick()
            lateinit var entry: View
            waitUntil("Mine") { home.supportFragmentManager.fragments.filterIsInstance<com.alvaza.editor.maker.module.mine.MineFragment>().firstOrNull()?.view?.findViewById<View>(R.id.setting)?.also { entry = it } != null }
            entry.performClick()
            val settings = Robolectric.buildActivity(com.alvaza.editor.maker.module.mine.setting.SettingsActivity::class.java, shadowOf(home).nextStartedActivity).setup()
            val list = settings.get().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.list)
            lateinit var row: View
            // Searches only the list's current children, matching on the text of their text view,
            // so the upgrade row must be laid out on this screen.
            waitUntil("the upgrade row") {
                (0 until list.childCount).map { list.getChildAt(it) }
                    .firstOrNull { it.findViewById<TextView>(R.id.text).text == app.getString(R.string.settings_upgrade) }?.also { row = it } != null
            }
            assertTrue(row.findViewById<View>(R.id.subIcon).isShown)
            settings.pause().stop().destroy()
        } finally {
            screen.pause().stop().destroy()
            upgrade.entrySet().clear()
            served.entrySet().forEach { upgrade.add(it.key, it.value) }
        }
    }
}
