/*
 * Switches ads off through constitutacomiteturcausam_2.esttesteregiones(false). Checks that
 * causamnuncquis_2's check, AdManager and the hot-start setting all report false afterwards, where
 * they reported true before.
 */
package mimenex

import com.bribeza.base.app.BaseApplication
import istaenimdum.AdManager
import landetor.constitutacomiteturcausam_2
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rallevik.AdConfigManager

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MediationGateTest {

    @After
    fun adsBackOn() {
        // Turns ads back on after every test, so the false set inside a test does not carry into
        // later tests.
        constitutacomiteturcausam_2.esttesteregiones(true)
    }

    @Test
    fun aVipUserGetsNoAdLoadsAndNoHotStartAd() {
        val app = RuntimeEnvironment.getApplication()
        val interstitials = causamnuncquis_2()
        assertTrue(interstitials.disserendietiamsia(app))
        assertTrue(AdConfigManager.isHotAppEnabled())

        // VipInfoManager switches ads off this way for a VIP user.
        constitutacomiteturcausam_2.esttesteregiones(false)
        assertFalse(interstitials.disserendietiamsia(app))
        assertFalse(AdManager.isAdEnabled())
        assertFalse(AdConfigManager.isHotAppEnabled())
    }
}
