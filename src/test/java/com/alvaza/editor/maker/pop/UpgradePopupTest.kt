package com.alvaza.editor.maker.pop

import android.widget.TextView
import com.alvaza.editor.maker.module.home.HomeActivity
import com.candycut.video.editor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import rallevik.CloudConfigManager
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class UpgradePopupTest {
    private val server = StandIn.start()
    private val upgrade = server.data.getAsJsonObject("cloud_upgrade_config")
    private val shippedVersion = upgrade.get("version_name").asString

    @After
    fun settle() {
        upgrade.addProperty("version_name", shippedVersion)
        repeat(150) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(1000) {
            if (condition()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        fail("timed out: $what")
    }

    /** The server publishes [version]; the app's config (expired in a fresh install) is fetched again. */
    private fun publish(version: String) {
        upgrade.addProperty("version_name", version)
        waitUntil("upgrade config $version") {
            CloudConfigManager.getInstance().loadUpgradeConfig()
            CloudConfigManager.getInstance().upgradeConfig.mVersionName == version
        }
    }

    @Test
    fun aHigherVersionShowsTheUpgradePopup() {
        publish("2.1.40")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val title = popup!!.contentView.findViewById<TextView>(R.id.tvTitle)
        assertEquals(upgrade.get("title").asString, title.text.toString())
        assertTrue(popup.isShowing)
        assertTrue(!home.isFinishing)
    }

    @Test
    fun aLowerVersionShowsNoPopup() {
        publish("2.1.30")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.takeIf { it.isShowing && it.contentView.findViewById<TextView>(R.id.tvTitle) != null })
    }
}
