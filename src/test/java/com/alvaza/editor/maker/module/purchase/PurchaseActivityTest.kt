package com.alvaza.editor.maker.module.purchase

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.view.dialog.PurchaseDialog
import com.alvaza.editor.maker.view.dialog.PurchaseSuccessfulDialog
import com.candycut.video.editor.R
import milaro.CacheUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import standin.StandIn
import standin.StandInServer
import standin.VipEndpoints

@RunWith(RobolectricTestRunner::class)
class PurchaseActivityTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandIn.start()
        VipInfoManager.getInstance().setVip(false)
    }

    /** The paywall as the splash opens it for a user who is not VIP. */
    private fun openAsSplash(): PurchaseActivity {
        val intent = PurchaseActivity.createIntent(RuntimeEnvironment.getApplication(), "first_cold_start_app")
        return Robolectric.buildActivity(PurchaseActivity::class.java, intent).setup().get()
    }

    private fun titles(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
    }

    @Test
    fun openedAsTheSplashOpensItListsTheConfiguredProducts() {
        val activity = openAsSplash()
        val list = activity.findViewById<RecyclerView>(R.id.rv_purchase_list)
        assertTrue(TestBilling.await { (list.adapter?.itemCount ?: 0) > 0 })
        assertEquals(listOf("Weekly VIP", "Yearly VIP", "Lifetime VIP"), titles(list))
    }

    @Test
    fun buyingWithoutPlayServiceLeavesTheUserUnpaidWithTheMessage() {
        TestBilling.useClient(null)
        val activity = openAsSplash()
        activity.findViewById<View>(R.id.continue_container).performClick()
        val tips = activity.getString(R.string.google_play_service_connecting_tips)
        assertTrue(TestBilling.await { ShadowToast.getTextOfLatestToast()?.toString() == tips })
        assertFalse(VipInfoManager.getInstance().isVip())
        assertTrue(server.calls.none { it.first == "/pay/gp" })
    }

    @Test
    fun aPurchaseTheServerRefusesLeavesVipOff() {
        val activity = openAsSplash()
        TestBilling.useClient(TestBilling.ConnectedClient(TestBilling.product("vip_lifetime", "inapp")))
        TestBilling.deliver(TestBilling.purchase("vip_lifetime", "token-refused", "GPA.0001"))
        assertTrue(TestBilling.await { activity.supportFragmentManager.fragments.any { it is PurchaseDialog } })
        assertTrue(server.calls.any { it.first == "/pay/gp" && it.second.get("iap_token").asString == "token-refused" })
        assertFalse(VipInfoManager.getInstance().isVip())
        assertFalse(CacheUtils.getBoolean("sp_key_iap_new_is_vip", false))
    }

    @Test
    fun aPurchaseTheServerAcceptsTurnsVipOnAndIsSaved() {
        VipEndpoints.acceptPurchaseToken(server, "token-accepted")
        val activity = openAsSplash()
        TestBilling.useClient(TestBilling.ConnectedClient(TestBilling.product("vip_lifetime", "inapp")))
        TestBilling.deliver(TestBilling.purchase("vip_lifetime", "token-accepted", "GPA.0002"))
        assertTrue(TestBilling.await { activity.supportFragmentManager.fragments.any { it is PurchaseSuccessfulDialog } })
        assertTrue(VipInfoManager.getInstance().isVip())
        assertTrue(CacheUtils.getBoolean("sp_key_iap_new_is_vip", false))
    }
}
