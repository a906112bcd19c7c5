/*
 * Drives the purchase paywall under Robolectric. Each test opens the screen the way the splash or
 * an intent opens it, then checks the product rows, buying, restoring, the policy link and the
 * video paywall against the server from StandIn.start and the TestBilling client. setUp starts the
 * server, stops animations, ties frames to the clock and runs the startup provider before any
 * activity is built. tearDown destroys every controller recorded in started, clears VIP on the
 * server and in the VipInfoManager singleton, and idles the looper so late answers land before the
 * next test begins.
 */
package com.alvaza.editor.maker.module.purchase

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.SplashActivity
import com.alvaza.editor.maker.base.base.BrowserToolbarActivity
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.view.dialog.PurchaseDialog
import com.alvaza.editor.maker.view.dialog.PurchaseSuccessfulDialog
import com.bribeza.iap.TestBilling
import com.candycut.video.editor.R
import milaro.CacheUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandIn
import standin.StandInServer
import standin.VipEndpoints
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PurchaseActivityTest {

    /**
     * Started in setUp before any activity exists, so every request the screens send during a test
     * reaches this server.
     */
    private lateinit var server: StandInServer
    /**
     * A getter, so each read returns the application of the test now running rather than one held
     * over from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StandIn.start()
        // Animations off, as a device can set them: the paywall's endless button sheen would keep the looper busy.
        ValueAnimator.setDurationScale(0f)
        // Frames come with the clock, one each 16 ms, as on a device: idling runs no endless frame loop.
        ShadowChoreographer.setPaused(true)
        // With frames paused, the choreographer fires only as the clock advances. The 3300 ms idle
        // in openFromTheSplash therefore runs about 3300 / 16 = 206 frames rather than an endless
        // loop.
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
        // What the system does at the app's start: the manifest's startup provider runs (IAP).
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        // No billing client at the start. Purchases then go only through a client the test
        // installs itself, as the purchase and restore tests do after the paywall opens.
        TestBilling.useClient(null)
    }

    /** The start's own requests finish; VIP and the billing client don't reach the next test. */
    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /**
     * The order matters. Screens close first, then the server forgets VIP and the client is
     * cleared, then the looper drains, and local VIP is reset last of all.
     */
    @After
    fun tearDown() {
        // The screens close, so no endless animation of theirs (the Go Pro sheen) runs on into the next test.
        started.reversed().forEach { it.pause().stop().destroy() }
        VipEndpoints.forgetVip(server)
        TestBilling.useClient(null)
        // 150 rounds of idle plus a 10 ms sleep give background requests about 1.5 s of real time
        // to post their answers to the main looper.
        repeat(150) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // After the last server answers: a VIP status arriving late would set VIP again.
        VipInfoManager.getInstance().setVip(false)
    }

    /** The paywall as the splash opens it for a user who is not VIP. */
    private fun openFromTheSplash(): PurchaseActivity {
        // Idling 3300 ms of clock lets the splash's timed hand-off fire. The assertion fails
        // unless the started intent names PurchaseActivity, which tearDown's VIP reset makes the
        // expected case.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(3300, TimeUnit.MILLISECONDS)
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, intent.component?.className)
        // Built from the splash's own intent, so its extras reach the paywall. The controller goes
        // into started so tearDown destroys it.
        return Robolectric.buildActivity(PurchaseActivity::class.java, intent).also { started += it }.setup().get()
    }

    /** The product rows as they show: the title and price of each. */
    private fun rows(activity: Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.rv_purchase_list)
        // A RecyclerView adds its child rows only in a layout pass. Without this measure at 1080
        // px wide and up to 4000 px tall, childCount would be 0 and the list would come back
        // empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        // Each row reads as title, a space, then the tv_discount text, e.g. "Weekly VIP $4.99".
        return (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            row.findViewById<TextView>(R.id.tv_title).text.toString() + " " + row.findViewById<TextView>(R.id.tv_discount).text
        }
    }

    /**
     * Searches only the activity's own fragment manager, which is where the dialogs shown as
     * fragments are added; child fragments are not searched.
     */
    private fun shows(activity: FragmentActivity, tag: Class<*>) =
        activity.supportFragmentManager.fragments.any { tag.isInstance(it) }

    @Test
    fun thePaywallTheSplashOpensListsTheConfiguredProducts() {
        val paywall = openFromTheSplash()
        // The rows fill in asynchronously, so the check goes to TestBilling.await rather than
        // being read once. The button names the weekly plan, which is the first row.
        assertTrue(TestBilling.await { rows(paywall) == listOf("Weekly VIP $4.99", "Yearly VIP $39.99", "Lifetime VIP $69.99") })
        assertEquals("Start Weekly", paywall.findViewById<TextView>(R.id.btn_continue).text.toString())
    }

    @Test
    fun buyingWithoutAPlayServiceShowsTheConnectingTipAndLeavesTheUserUnpaid() {
        val paywall = openFromTheSplash()
        // Taken before the click, so the last assertion shows the tap sent no new /pay/gp call,
        // whatever the screen's start had already sent.
        val verifications = server.calls.count { it.path == "/pay/gp" }
        paywall.findViewById<View>(R.id.continue_container).performClick()
        // setUp left no billing client, so the connecting tip is the only outcome the tap can
        // reach.
        assertTrue(TestBilling.await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.google_play_service_connecting_tips) })
        assertFalse(VipInfoManager.getInstance().isVip())
        assertEquals(verifications, server.calls.count { it.path == "/pay/gp" })
    }

    @Test
    fun onlyAPurchaseTheServerAcceptsTurnsVipOnIsSavedAndLeadsHome() {
        val paywall = openFromTheSplash()
        // Installed after the paywall opens, so the lifetime in-app product is what the delivered
        // purchases refer to.
        TestBilling.useClient(TestBilling.ConnectedClient(TestBilling.product("vip_lifetime", "inapp")))

        // Refused by the server: VIP stays off and the retry dialog shows.
        TestBilling.deliver(TestBilling.purchase("vip_lifetime", "paywall-refused", "GPA.1001"))
        assertTrue(TestBilling.await(frames = true) { shows(paywall, PurchaseDialog::class.java) })
        assertFalse(VipInfoManager.getInstance().isVip())

        // Accepted: VIP on and saved, the success dialog shows and its button leads home.
        VipEndpoints.acceptPurchaseToken(server, "paywall-accepted")
        TestBilling.deliver(TestBilling.purchase("vip_lifetime", "paywall-accepted", "GPA.1002"))
        assertTrue(TestBilling.await(frames = true) { VipInfoManager.getInstance().isVip() && shows(paywall, PurchaseSuccessfulDialog::class.java) })
        // Checks the persisted flag under the app's key, not just the in-memory VipInfoManager.
        assertTrue(CacheUtils.getBoolean("sp_key_iap_new_is_vip", false))
        // single() also fails the test if the success dialog was added twice.
        val success = paywall.supportFragmentManager.fragments.filterIsInstance<PurchaseSuccessfulDialog>().single()
        success.requireView().findViewById<View>(R.id.btnTry).performClick()
        // Runs the work the click posted before isFinishing is read.
        ShadowLooper.idleMainLooper()
        assertTrue(paywall.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(paywall).nextStartedActivity.component?.className)
    }

    @Test
    fun restoringWithNothingBoughtStaysSilentForSubscriptionsAndReportsTheInAppFailure() {
        val paywall = openFromTheSplash()
        TestBilling.useClient(TestBilling.ConnectedClient(TestBilling.product("vip_lifetime", "inapp")))
        paywall.findViewById<View>(R.id.tv_restore).performClick()
        ShadowLooper.idleMainLooper()
        // Exactly one toast: subscriptions stay silent and only the in-app lifetime product
        // reports failure.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(app.getString(R.string.purchase_in_app_restored_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(paywall.isFinishing)
    }

    @Test
    fun thePrivacyLinkOpensThePolicyInTheInAppBrowserAndBackClosesIt() {
        val paywall = openFromTheSplash()
        paywall.findViewById<View>(R.id.private_policy).performClick()
        val intent = shadowOf(paywall).nextStartedActivity
        assertEquals(BrowserToolbarActivity::class.java.name, intent.component?.className)
        // Built from the recorded intent and added to started, so tearDown closes the browser
        // before the paywall.
        val page = Robolectric.buildActivity(BrowserToolbarActivity::class.java, intent).also { started += it }.setup().get()
        assertEquals("https://www.app.example/static/privacy-policy.html", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // Back goes through the dispatcher, as the system back does, so any callback the page
        // registered runs before the check.
        page.onBackPressedDispatcher.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun theVideoPaywallListsTheVideoProducts() {
        // The video paywall is built straight from an intent carrying open_source
        // "video_template". Its controller is not added to started.
        val intent = Intent(app, VideoPurchaseActivity::class.java).putExtra("open_source", "video_template")
        val paywall = Robolectric.buildActivity(VideoPurchaseActivity::class.java, intent).setup().get()
        assertTrue(TestBilling.await { rows(paywall) == listOf("AI Videos $9.99", "AI Videos $19.99") })
    }
}
