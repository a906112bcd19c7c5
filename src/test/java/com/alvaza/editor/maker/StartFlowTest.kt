package com.alvaza.editor.maker

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import bribezo.InstallReporter
import com.alvaza.editor.maker.fcm.CloudMessagingService
import com.alvaza.editor.maker.module.aiart.AiArtFragment
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.bribeza.base.installl.bean.InstallParamsRequest
import com.bribeza.iap.TestBilling
import com.candycut.video.editor.R
import com.google.firebase.messaging.FirebaseMessagingService
import milaro.CacheUtils
import org.junit.After
import org.junit.Assert.assertEquals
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
import standin.StandIn
import standin.StandInServer
import standin.VipEndpoints
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {

    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = StandIn.start()
        // Animations off, as a device can set them: the paywall's endless button sheen would keep the looper busy.
        ValueAnimator.setDurationScale(0f)
        // Frames come with the clock, one each 16 ms, as on a device: idling runs no endless frame loop.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
        // What the system does at the app's start: the manifest's startup provider runs (IAP).
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        TestBilling.useClient(null)
        // The install report a device sends once attributed opens the catalogue gate of the tabs.
        InstallReporter.reportInstall(InstallParamsRequest().apply { mInfoSource = "gp" })
        TestBilling.await { !InstallReporter.requestInFlight }
    }

    @After
    fun tearDown() {
        VipEndpoints.forgetVip(server)
        TestBilling.useClient(null)
        repeat(150) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // After the last server answers: a VIP status arriving late would set VIP again.
        VipInfoManager.getInstance().setVip(false)
    }

    /** Starts the launcher activity and returns what it starts once the splash is over. */
    private fun afterTheSplash(): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(3300, TimeUnit.MILLISECONDS)
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    private inline fun <reified T : Activity> open(intent: Intent): T {
        assertEquals(T::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    @Test
    fun aNewUserSeesThePaywallAndClosingItLeadsHomeToTheAiArtTab() {
        val paywall = open<PurchaseActivity>(afterTheSplash())
        paywall.findViewById<View>(R.id.iv_close).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(paywall.isFinishing)

        val home = open<HomeActivity>(shadowOf(paywall).nextStartedActivity)
        ShadowLooper.idleMainLooper()
        assertEquals(1, home.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertTrue(home.findViewById<View>(R.id.tabAiArt).isSelected)
    }

    @Test
    fun aUserMadeVipThroughThePurchasePathGoesFromTheSplashStraightHome() {
        val paywall = open<PurchaseActivity>(afterTheSplash())
        VipEndpoints.acceptPurchaseToken(server, "start-accepted")
        TestBilling.useClient(TestBilling.ConnectedClient(TestBilling.product("vip_lifetime", "inapp")))
        TestBilling.deliver(TestBilling.purchase("vip_lifetime", "start-accepted", "GPA.2001"))
        assertTrue(TestBilling.await(frames = true) { VipInfoManager.getInstance().isVip() })
        paywall.finish()

        open<HomeActivity>(afterTheSplash())
    }

    @Test
    fun aPushMessagePostsANotificationWhoseClickOpensHome() {
        val message = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .putExtra("gcm.notification.title", "New styles")
            .putExtra("gcm.notification.body", "Ten new styles to try")
            .putExtra("gcm.notification.link", "https://app.example/styles")
        Robolectric.buildService(CloudMessagingService::class.java, message).create().startCommand(0, 1)

        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("New styles", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Ten new styles to try", posted.extras.getString(Notification.EXTRA_TEXT))
        posted.contentIntent.send()
        val click = shadowOf(app).nextStartedActivity
        assertEquals("https://app.example/styles", click.getStringExtra("link"))
        open<HomeActivity>(click)
    }

    @Test
    fun aNewPushTokenIsSavedAndRegisteredWithTheServer() {
        val token = Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "push-token-1")
        Robolectric.buildService(CloudMessagingService::class.java, token).create().startCommand(0, 1)
        assertTrue(TestBilling.await { CacheUtils.getBoolean("sp_key_token_register_success", false) })
        assertEquals("push-token-1", CacheUtils.getString("sp_key_fcm_token", ""))
        assertTrue(server.calls.any { it.path == "/client_api/fcm" && it.body.get("fcm_token").asString == "push-token-1" })
    }
}
