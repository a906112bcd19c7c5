/*
 * Opens `HomeActivity` on its AI Art tab for a user who is not VIP, waits for the styles and cloud
 * ratios, then taps the gated controls. A paywall is detected by popping the next started activity
 * and reading its "open_source" extra. Each test's screens go into `started`, and `settle()`
 * closes them after resetting VIP and running the looper.
 */
package com.alvaza.editor.maker.module.aiart

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.dialog.AdvancedSettingsDialog
import com.alvaza.editor.maker.module.aiart.dialog.SensitiveWordsDialog
import com.alvaza.editor.maker.module.aiart.viewmodel.AiArtGenerateViewModel
import com.alvaza.editor.maker.module.aiart.viewmodel.AiArtViewModel
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.view.dialog.LimitUseDialog
import com.candycut.video.editor.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import rallevik.CloudConfigManager
import standin.StandIn
import java.time.Duration

/**
 * The AI Art tab's gates for a user who is not VIP: the free limit and the VIP-only settings.
 * Legacy graphics: the limit dialog's Go Pro sweep repeats without end, which native vsync never
 * lets the looper get past.
 */
@RunWith(RobolectricTestRunner::class)
class AiArtGatesTest {
    private val server = StandIn.start()
    /** The server is shared by the tests: only the calls made after this one started count. */
    private val firstCall = server.calls.size

    private fun calls() = server.calls.drop(firstCall)

    /** The generate button shakes 10000 times: animations end at once, or the looper never idles. */
    @Before
    fun noAnimations() {
        android.animation.ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
    }

    @After
    fun settle() {
        // Reset after each test, so the next one starts from a user who is not VIP.
        VipInfoManager.getInstance().setVip(false)
        // 150 rounds of 20 ms give 3 s of virtual time and at least 1.5 s of real time for pending
        // work before the screens close.
        repeat(150) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }
        // Closed newest first, each through pause, stop and destroy in lifecycle order.
        started.reversed().forEach { it.pause().stop().destroy() }
    }

    /**
     * The condition is tested before each round, so it returns at once when already true. A round
     * advances 500 ms of virtual time and sleeps 15 ms. At most 600 rounds give 300 s of virtual
     * time and at least 9 s of real time before `fail`. The `return` leaves `waitUntil` itself,
     * because `repeat` is inline.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(600) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(15)
        }
        fail("timed out: $what")
    }

    /** Home opened on its AI Art tab, with the styles and the cloud ratios loaded. */
    private fun aiArtTab(): Pair<HomeActivity, AiArtFragment> {
        // The controller goes into `started` at once, so `settle()` closes home even if the wait
        // below fails.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { started += it }.get()
        lateinit var tab: AiArtFragment
        waitUntil("AI Art tab") {
            // `tab` is assigned as a side effect of the check. The wait ends only when the check
            // is true, so `tab` is set by the time it is returned. It also requires exactly two
            // txt2img ratios.
            home.supportFragmentManager.fragments.filterIsInstance<AiArtFragment>().firstOrNull()?.also { tab = it }?.view != null &&
                model(home).styles().value.data?.isNotEmpty() == true &&
                CloudConfigManager.getInstance().businessConfig.aspectRatio.txt2img.size == 2
        }
        return home to tab
    }

    /**
     * Returns the activity-scoped `AiArtViewModel`, created on its first request.
     */
    private fun model(home: HomeActivity) = ViewModelProvider(home)[AiArtViewModel::class.java]

    /** The screens a test started: closed at its end, or a later test's layout pass reaches them. */
    private val started = mutableListOf<ActivityController<*>>()

    /** Types the prompt on the input screen (the first style and ratio stay chosen) and taps Generate. */
    private fun generate(home: HomeActivity, tab: AiArtFragment, prompt: String, idle: Boolean = true) {
        // The controller returned for the input screen joins `started`, so `settle()` closes that
        // screen too.
        started += typePromptOnInputScreen(home, tab, prompt)
        waitUntil("prompt shown") { tab.binding.etPrompt.text.toString() == prompt }
        tab.binding.generate.performClick()
        // With `idle` false the looper is not advanced after the tap, so the caller controls when
        // the work posted by Generate runs.
        if (idle) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun generateScreen(intent: Intent): AiArtGenerateActivity =
        Robolectric.buildActivity(AiArtGenerateActivity::class.java, intent).setup().get()

    private fun AiArtGenerateActivity.current(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.navHost)?.childFragmentManager?.primaryNavigationFragment

    /**
     * Pops a single started activity: null if none was started, an assertion failure if it is not
     * `PurchaseActivity`, otherwise its "open_source" extra. Because it consumes the start, each
     * call checks exactly one.
     */
    private fun paywallSource(home: HomeActivity): String? {
        val next = shadowOf(home).nextStartedActivity ?: return null
        assertEquals(PurchaseActivity::class.java.name, next.component?.className)
        return next.getStringExtra("open_source")
    }

    @Test
    fun aUserWhoIsNotVipAtTheFreeLimitGetsTheLimitDialogWhoseAdReloadsAndGoProOpensThePaywall() {
        val (home, tab) = aiArtTab()
        // The count is set equal to the configured limit, so the next Generate is over the free
        // limit.
        AppCache.textToGenerateCount = CloudConfigManager.getInstance().businessConfig.txt2imgLimit
        // The dialog's Go Pro sweep and loading spin repeat without end: frames come with the clock
        // and the looper only runs for bounded spans while it shows.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        generate(home, tab, "a cat", idle = false)
        // Flushing the pending transactions adds the dialog now. `single()` fails if there is no
        // `LimitUseDialog` or more than one.
        tab.childFragmentManager.executePendingTransactions()
        val dialog = tab.childFragmentManager.fragments.filterIsInstance<LimitUseDialog>().single()
        // At the limit, Generate starts no activity; only the dialog shows.
        assertNull(shadowOf(home).nextStartedActivity)

        // No ad ever fills: the ad loads for five seconds, then the dialog offers to reload it.
        val label = dialog.binding.watchAdText
        dialog.binding.watchAd.performClick()
        assertTrue(label.text.startsWith("Loading Ad") && dialog.binding.loadingIcon.isShown)
        // 45 × 100 ms is 4.5 s, still within the five seconds, so the label must still read
        // "Loading Ad".
        repeat(45) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertTrue(label.text.startsWith("Loading Ad"))
        // Ten more steps reach 5.5 s, past the five seconds, so the reload text and icon must now
        // show.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertEquals(home.getString(R.string.reload_ad), label.text.toString())
        assertTrue(dialog.binding.reloadIcon.isShown && !dialog.binding.loadingIcon.isShown)
        // A tap on the reload state starts loading again.
        dialog.binding.watchAd.performClick()
        assertTrue(label.text.startsWith("Loading Ad"))

        dialog.binding.goPro.performClick()
        assertEquals("text2img_limit_dialog_no_ad", paywallSource(home))
        // Nothing was generated: the dialog still shows.
        assertNull(shadowOf(home).nextStartedActivity)
        assertTrue(dialog.isAdded)
        // Dismissing the dialog and flushing the transaction removes it before `settle()` runs the
        // looper.
        dialog.dismissAllowingStateLoss()
        tab.childFragmentManager.executePendingTransactions()
    }

    @Test
    fun batchAndVipOnlySettingsSendAUserWhoIsNotVipToThePaywall() {
        val (home, tab) = aiArtTab()
        // Batch production is gated at once: the tap must start the paywall with
        // "txt2img_batch_gen".
        tab.binding.root.findViewById<View>(R.id.batchProduction).performClick()
        assertEquals("txt2img_batch_gen", paywallSource(home))

        tab.binding.btnSettings.performClick()
        lateinit var settings: AdvancedSettingsDialog
        // Waits until the dialog's view exists and its ratio adapter holds both cloud ratios.
        waitUntil("advanced settings") {
            tab.childFragmentManager.fragments.filterIsInstance<AdvancedSettingsDialog>().firstOrNull()?.also { settings = it }?.view != null &&
                settings.binding.ratioRecyclerView.adapter?.itemCount == 2
        }
        // 9:16 is a VIP-only ratio (its row is bound as the list binds it); the negative prompt is VIP only too.
        val ratios = settings.binding.ratioRecyclerView
        val adapter = ratios.adapter!!
        // The row at position 1 is created and bound directly through the adapter, so the tap
        // below does not depend on the list having laid that row out.
        val row = adapter.createViewHolder(ratios, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) }
        row.itemView.performClick()
        assertEquals("vip_size_choose", paywallSource(home))
        // Tapped on the same open dialog; `paywallSource` must now see a second, separate start.
        settings.binding.negativePromptInputClickView.performClick()
        assertEquals("txt2img_negative_prompt", paywallSource(home))
    }
}
