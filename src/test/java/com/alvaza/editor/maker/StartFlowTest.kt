package com.alvaza.editor.maker

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.viewpager2.widget.ViewPager2
import com.alvaza.editor.maker.fcm.CloudMessagingService
import com.alvaza.editor.maker.module.aiart.AiArtFragment
import com.alvaza.editor.maker.module.aiart.AiArtGenerateActivity
import com.alvaza.editor.maker.module.aiart.viewmodel.AiArtViewModel
import com.alvaza.editor.maker.module.aiart.dialog.AdvancedSettingsDialog
import com.alvaza.editor.maker.module.aiart.dialog.AiArtGenerateDialog
import com.alvaza.editor.maker.module.aiart.dialog.AiArtStyleDialog
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.mine.MineArtImageFragment
import com.alvaza.editor.maker.module.mine.MineFragment
import com.alvaza.editor.maker.module.mine.setting.SettingsActivity
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.module.templates.TemplateEditorActivity
import com.alvaza.editor.maker.module.templates.TemplatesFragment
import com.alvaza.editor.maker.module.templates.adapter.ForYouTemplateAdapter
import com.alvaza.editor.maker.module.templates.bean.response.isVideoTemplate
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.view.GuideView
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.PlayStore
import standin.StandIn
import standin.StandInServer
import standin.VipEndpoints
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartFlowTest {

    private lateinit var server: StandInServer
    private var callsBefore = 0
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The Play Store's referrer service is there before the app starts, whose attribution sends the install report.
        PlayStore.install()
        // The app starts here; its settings name the hosts, which StandIn.start() then points at the server.
        app
        server = StandIn.start()
        callsBefore = server.calls.size
        // Animations off, as a device can set them: the paywall's endless button sheen would keep the looper busy.
        ValueAnimator.setDurationScale(0f)
        // Frames come with the clock, one each 16 ms, as on a device: idling runs no endless frame loop.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16))
        // What the system does at the app's start: the manifest's startup provider runs (IAP).
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        TestBilling.useClient(null)
        // The install report the start sends once attributed opens the catalogue gate of the tabs.
        TestBilling.await { CacheUtils.getBoolean("sp_key_common_request_cv_counter", false) }
    }

    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @After
    fun tearDown() {
        // The screens close, so no endless animation of theirs (the Go Pro sheen) runs on into the next test.
        started.reversed().forEach { it.pause().stop().destroy() }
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
        return Robolectric.buildActivity(T::class.java, intent).also { started += it }.setup().get()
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

    /** Runs the looper on in 20 ms steps (frames come with the clock) until the condition holds. */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(500) {
            if (condition()) return
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    private fun RecyclerView.Adapter<*>.all(): List<RecyclerView.Adapter<*>> =
        if (this is ConcatAdapter) adapters.flatMap { it.all() } else listOf(this)

    @Test
    fun fromTheSplashEachTabOpensOneOfItsJobs() {
        // The start alone reported the install with the Play referrer's values, which opened the catalogue gate.
        assertTrue(server.calls.drop(callsBefore).any { it.path == "/api/install" && it.body.get("utm_source").asString == "google-play" && it.body.get("utm_medium").asString == "organic" })
        assertTrue(CacheUtils.getBoolean("sp_key_common_request_cv_counter", false))
        val paywallScreen = Robolectric.buildActivity(PurchaseActivity::class.java, afterTheSplash()).setup()
        val paywall = paywallScreen.get()
        paywall.findViewById<View>(R.id.iv_close).performClick()
        ShadowLooper.idleMainLooper()
        val next = shadowOf(paywall).nextStartedActivity
        // The paywall closes, so its endless button sheen doesn't run on into the next test.
        paywallScreen.pause().stop().destroy()
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        val screen = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
        val home = screen.get()
        val pager = home.findViewById<ViewPager2>(R.id.viewPager)
        // A tab's page, once the pager has laid it out.
        fun page(type: Class<*>): View {
            lateinit var page: View
            waitUntil(type.simpleName) { home.supportFragmentManager.fragments.firstOrNull(type::isInstance)?.view?.also { page = it } != null }
            return page
        }

        // AI Art, the first tab: a random inspiration fills the prompt and Generate opens the generate screen.
        val aiArt = page(AiArtFragment::class.java)
        val prompt = aiArt.findViewById<TextView>(R.id.etPrompt)
        waitUntil("inspirations") {
            aiArt.findViewById<View>(R.id.randomInspirationContainer).performClick()
            prompt.text.isNotEmpty()
        }
        // As a user takes a moment: the styles have loaded and the first is picked.
        waitUntil("styles") { ViewModelProvider(home)[AiArtViewModel::class.java].currentStyle().value != null }
        aiArt.findViewById<View>(R.id.generate).performClick()
        ShadowLooper.idleMainLooper()
        val generate = shadowOf(home).nextStartedActivity
        assertEquals(AiArtGenerateActivity::class.java.name, generate.component?.className)
        assertTrue(generate.getStringExtra("prompt_key")!!.endsWith(prompt.text.toString()))

        // Templates: a free picture template in the grid opens its editor.
        home.findViewById<View>(R.id.tabTemplates).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(0, pager.currentItem)
        val grid = page(TemplatesFragment::class.java).findViewById<RecyclerView>(R.id.forYouRecyclerView)
        lateinit var template: View
        waitUntil("templates") {
            grid.measure(0, 0)
            grid.layout(0, 0, 1080, 1920)
            val templates = grid.adapter?.all()?.filterIsInstance<ForYouTemplateAdapter>()?.firstOrNull()?.snapshot()?.items.orEmpty()
            val index = templates.indexOfFirst { it.isVipTpl == 0 && !it.isVideoTemplate() }
            // The header row comes before the templates.
            index >= 0 && grid.findViewHolderForAdapterPosition(index + 1)?.itemView?.also { template = it } != null
        }
        template.performClick()
        val editor = shadowOf(home).nextStartedActivity
        assertEquals(TemplateEditorActivity::class.java.name, editor.component?.className)

        // Mine: a new user's pictures page shows Create now, which leads to the AI Art tab; the settings entry opens the settings.
        home.findViewById<View>(R.id.tabMine).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(2, pager.currentItem)
        val mine = page(MineFragment::class.java)
        lateinit var create: View
        waitUntil("Create now") {
            val pictures = home.supportFragmentManager.fragments.firstOrNull(MineFragment::class.java::isInstance)?.childFragmentManager
                ?.fragments?.firstOrNull { it is MineArtImageFragment && it.arguments?.getBoolean("isVideo") == false }?.view
            pictures?.findViewById<View>(R.id.goCreate)?.takeIf { it.isShown && it.height > 0 }?.also { create = it } != null
        }
        create.performClick()
        waitUntil("AI Art tab") { pager.currentItem == 1 }
        home.findViewById<View>(R.id.tabMine).performClick()
        ShadowLooper.idleMainLooper()
        mine.findViewById<View>(R.id.setting).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)

        // Home closes, so nothing it started runs on into the next test.
        screen.pause().stop().destroy()
    }

    /** A finger's tap at the view's centre, sent to its window: whatever lies on top there takes it. */
    private fun tap(view: View) = swipe(view, 0f, 0f)

    /** A finger put on the view's centre, drawn by (dx, dy) px and held still before it lifts (no fling). */
    private fun swipe(view: View, dx: Float, dy: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val window = view.rootView
        val down = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        for (step in 1..35) {
            val f = minOf(step, 10) / 10f
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16L, MotionEvent.ACTION_MOVE, x + dx * f, y + dy * f, 0))
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 36 * 16L, MotionEvent.ACTION_UP, x + dx, y + dy, 0))
        // The click and the redraw wait for the next frames.
        repeat(5) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
    }

    /** The whole view (to a pixel's rounding) shows in its window, no parent clipping it, and the window lies in the 720x1480 px screen. */
    private fun assertOnScreen(what: String, view: View) {
        val shown = Rect()
        assertTrue("$what shows ${shown.takeIf { view.getGlobalVisibleRect(it) }} of ${view.width}x${view.height}",
            view.isShown && view.getGlobalVisibleRect(shown) && shown.width() >= view.width - 1 && shown.height() >= view.height - 1 &&
                Rect(0, 0, 720, 1480).contains(shown) && view.rootView.width <= 720 && view.rootView.height <= 1480)
    }

    private inline fun <reified T : DialogFragment> androidx.fragment.app.Fragment.shown(): T? =
        childFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.isAdded && !it.isRemoving && it.view != null }

    @Test
    fun aNewUserWhoLeavesTheAiArtTabBeforeItsInspirationsLoadSeesItsGuideOnReturn() {
        val inspirations = java.util.concurrent.CountDownLatch(1)
        server.stalled = "/client_api/ai/inspiration" to inspirations
        try {
            val paywall = open<PurchaseActivity>(afterTheSplash())
            paywall.findViewById<View>(R.id.iv_close).performClick()
            ShadowLooper.idleMainLooper()
            val home = open<HomeActivity>(shadowOf(paywall).nextStartedActivity)
            val pager = home.findViewById<ViewPager2>(R.id.viewPager)
            fun guides() = (home.window.decorView as ViewGroup).children.filterIsInstance<GuideView>()
            fun aiArtGuide() = guides().firstOrNull { it.findViewById<View>(R.id.guide) == null }
            waitUntil("the AI Art tab") { pager.currentItem == 1 && home.supportFragmentManager.fragments.any { it is AiArtFragment && it.isResumed } }
            tap(home.findViewById(R.id.tabTemplates))
            repeat(50) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS) }
            assertEquals(0, pager.currentItem)
            assertTrue("no AI Art guide over the Templates tab", aiArtGuide() == null)
            // The user passes the Templates guide, if it is up, and goes back to AI Art.
            guides().firstOrNull()?.let { tap(it.findViewById(R.id.skip)) }
            tap(home.findViewById(R.id.tabAiArt))
            waitUntil("the AI Art guide") { aiArtGuide()?.isLaidOut == true }
            assertEquals(1, pager.currentItem)
        } finally {
            server.stalled = null
            inspirations.countDown()
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aNewUserPassesBothFirstRunGuidesAndReachesTheStylesTheSettingsAndTheInspirationRows() {
        val paywall = open<PurchaseActivity>(afterTheSplash())
        paywall.findViewById<View>(R.id.iv_close).performClick()
        ShadowLooper.idleMainLooper()
        val home = open<HomeActivity>(shadowOf(paywall).nextStartedActivity)
        val decor = home.window.decorView as ViewGroup
        fun guides() = decor.children.filterIsInstance<GuideView>().toList()
        lateinit var tab: AiArtFragment
        waitUntil("the AI Art tab") { home.supportFragmentManager.fragments.filterIsInstance<AiArtFragment>().firstOrNull()?.also { tab = it }?.view != null }
        val tabView = tab.requireView()
        waitUntil("both first-run guides") { guides().size == 2 && guides().all { it.isLaidOut } }
        // The two guides come in either order, each once its list has loaded; a user passes the one on top.
        // The Templates guide's target is on the Templates tab: its Skip passes it.
        fun skipTheTemplatesGuideOnTop() {
            val top = guides().last()
            assertTrue(top.findViewById<View>(R.id.guide) != null)
            tap(top.findViewById(R.id.skip))
            assertTrue(top !in guides())
        }
        if (guides().last().findViewById<View>(R.id.guide) != null) skipTheTemplatesGuideOnTop()
        // The AI Art guide points at Inspiration: a tap there picks a prompt and the guide moves on to Generate.
        val prompt = tabView.findViewById<TextView>(R.id.etPrompt)
        val inspiration = tabView.findViewById<View>(R.id.randomInspirationContainer)
        val generate = tabView.findViewById<View>(R.id.generate)
        assertOnScreen("Inspiration", inspiration)
        // As a user takes a moment: the picks the guide draws from have loaded.
        waitUntil("random picks") { ViewModelProvider(home)[AiArtViewModel::class.java].inspirations().value.data?.isNotEmpty() == true }
        tap(inspiration)
        waitUntil("the generate guide") { guides().last().takeIf { it.isLaidOut }?.findViewById<View>(R.id.container)?.height == generate.height }
        waitUntil("styles") { ViewModelProvider(home)[AiArtViewModel::class.java].currentStyle().value != null }
        assertOnScreen("Generate", generate)
        tap(generate)
        if (guides().isNotEmpty()) skipTheTemplatesGuideOnTop()
        assertTrue(guides().isEmpty())
        // The guide's pick is a prompt (never the reward card's empty entry), and Generate makes its picture.
        assertTrue(prompt.text.isNotBlank())
        assertEquals(AiArtGenerateActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)

        // The style list: its entry lies on the tab, its rows in the dialog's window, and a tap picks one.
        val styleEntry = tabView.findViewById<View>(R.id.selectStyle)
        assertOnScreen("style entry", styleEntry)
        tap(styleEntry)
        lateinit var styles: RecyclerView
        waitUntil("style list") { tab.shown<AiArtStyleDialog>()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.also { styles = it }?.childCount ?: 0 > 2 }
        // A style other than the one of the guide's pick (the first entry is "no style").
        val styleName = tabView.findViewById<TextView>(R.id.styleName)
        val other = styles.children.drop(1).first { it.findViewById<TextView>(R.id.name).text != styleName.text }
        val otherName = other.findViewById<TextView>(R.id.name).text.toString()
        assertOnScreen("$otherName style", other)
        tap(other)
        waitUntil("style chosen") { styleName.text == otherName && tab.shown<AiArtStyleDialog>() == null }

        // The select-photo area opens the advanced settings.
        val settings = tabView.findViewById<View>(R.id.select_photo)
        assertOnScreen("select-photo area", settings)
        tap(settings)
        lateinit var advanced: AdvancedSettingsDialog
        waitUntil("advanced settings") { tab.shown<AdvancedSettingsDialog>()?.also { advanced = it } != null }
        advanced.dismissAllowingStateLoss()
        ShadowLooper.idleMainLooper()

        // The inspiration rows: an upward swipe started on the first row's cards brings the second row onto the screen,
        // a sideways one the first row's Sakura girl card, and its Try it opens the generate dialog.
        val rows = tabView.findViewById<RecyclerView>(R.id.rvInspirations)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        val cards = row.findViewById<RecyclerView>(R.id.recyclerView)
        val at = IntArray(2).also { cards.getLocationInWindow(it) }
        assertTrue("the cards' middle shows", Rect().also { cards.getGlobalVisibleRect(it) }.contains(at[0] + cards.width / 2, at[1] + cards.height / 2))
        swipe(cards, 0f, -800f)
        assertOnScreen("second inspiration row", rows.findViewHolderForAdapterPosition(1)!!.itemView)
        swipe(cards, -300f, 0f)
        val tryIt = cards.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.clickArea)
        assertOnScreen("Try it", tryIt)
        tap(tryIt)
        lateinit var dialog: AiArtGenerateDialog
        waitUntil("generate dialog") { tab.shown<AiArtGenerateDialog>()?.also { dialog = it }?.binding?.etPrompt?.text?.isNotEmpty() == true }
        assertEquals("a girl under cherry blossoms, anime style", dialog.binding.etPrompt.text.toString())
        dialog.dismissAllowingStateLoss()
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
