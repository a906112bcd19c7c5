/*
 * Checks that a new user who skips the AI Art tab's first guide is offered the mysterious reward,
 * and that generating from it shows the reward's own images without a task request to the server.
 * setUp makes time predictable and then reports the install. The test builds HomeActivity, waits
 * for the tab, the rewards and the guide's skip view, clicks skip, and counts looper time until
 * the dialog appears. Every screen it builds goes into started, so settle can destroy them newest
 * first.
 */
package com.alvaza.editor.maker.module.aiart

import android.animation.ValueAnimator
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import bribezo.InstallReporter
import com.alvaza.editor.maker.module.aiart.dialog.MysteriousRewardDialog
import com.alvaza.editor.maker.module.aiart.viewmodel.AiArtGenerateViewModel
import com.alvaza.editor.maker.module.aiart.viewmodel.AiArtViewModel
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.view.GuideView
import com.bribeza.base.installl.bean.InstallParamsRequest
import com.candycut.video.editor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import standin.StandIn
import java.time.Duration

/**
 * The new user's mysterious reward, from the AI Art tab's first guide. The dialog scrolls without
 * end and its button sweeps: animations end at once, frames come with the clock, and the looper is
 * only run for bounded spans.
 */
@RunWith(RobolectricTestRunner::class)
class MysteriousRewardDialogTest {
    private val server = StandIn.start()
    /**
     * Records how many calls the server had logged when this test instance was made, so the final
     * check sees only later calls.
     */
    private val firstCall = server.calls.size

    @Before
    fun setUp() {
        // setDurationScale is reached by reflection and called statically. A scale of 0 makes
        // every animator finish on its first frame.
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
        // With the Choreographer paused, frames come only as the looper clock moves, one every 16
        // ms. This keeps the endless scroll and sweep from keeping the looper busy forever.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        // The install report opens sp_key_common_request_cv_counter, as at the app's first start.
        InstallReporter.reportInstall(InstallParamsRequest().apply { mInfoSource = "gp" })
        // The report's reply must land before any screen starts, because the report opens the
        // counter named above.
        waitUntil("install reported") { !InstallReporter.requestInFlight }
    }

    /** The screens this test started: closed at its end, or a later test's layout pass reaches them. */
    private val started = mutableListOf<ActivityController<*>>()

    @After
    fun settle() {
        // First lets three seconds of looper time pass in 20 ms steps. Then it tears the screens
        // down in the reverse of the order they were built.
        repeat(150) { run(20) }
        started.reversed().forEach { it.pause().stop().destroy() }
    }

    private fun run(millis: Long) {
        // idleFor moves the main looper's clock forward by millis and runs whatever falls due. The
        // sleep gives other threads time to post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        Thread.sleep(10)
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // 600 rounds of 100 ms allow up to 60 seconds of looper time before fail is reached.
        repeat(600) {
            if (condition()) return
            run(100)
        }
        fail("timed out: $what")
    }

    /** The skip of the AI Art tab's first guide (the Templates tab's guide shows beside it). */
    private fun inspirationGuideSkip(home: HomeActivity): View? = (home.window.decorView as ViewGroup).children
        .filterIsInstance<GuideView>().firstOrNull { it.findViewById<View>(R.id.container) != null }?.findViewById(R.id.skip)

    @Test
    fun theMysteriousRewardDialogShowsTheRewardImagesWithoutCreatingATask() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { started += it }.get()
        val model = ViewModelProvider(home)[AiArtViewModel::class.java]
        lateinit var tab: AiArtFragment
        lateinit var skip: View
        waitUntil("the inspiration guide and the rewards") {
            home.supportFragmentManager.fragments.filterIsInstance<AiArtFragment>().firstOrNull()?.also { tab = it }?.view != null &&
                model.inspirationsReward.value.data?.isNotEmpty() == true &&
                inspirationGuideSkip(home)?.also { skip = it } != null
        }
        // single() also asserts that exactly one reward is offered.
        val reward = model.inspirationsReward.value.data!!.single()
        assertEquals(4, reward.rewardImages.size)

        // Skipping the guide shows the new user's reward after five idle seconds.
        skip.performClick()
        fun dialog() = tab.childFragmentManager.fragments.filterIsInstance<MysteriousRewardDialog>().firstOrNull()
        // 45 runs of 100 ms move the clock 4.5 seconds, just short of five. So the dialog must not
        // exist yet, and waitUntil then carries the clock past five seconds.
        repeat(45) { run(100) }
        assertTrue(dialog() == null)
        waitUntil("the reward dialog") { dialog()?.view != null }
        assertEquals(home.getString(R.string.new_user_lucky_draw), dialog()!!.binding.title.text.toString())

        dialog()!!.binding.generate.performClick()
        // One 100 ms step lets the work posted by the click start the generate screen.
        run(100)
        val next = shadowOf(home).nextStartedActivity
        assertEquals(AiArtGenerateActivity::class.java.name, next.component?.className)
        val screen = Robolectric.buildActivity(AiArtGenerateActivity::class.java, next).setup().also { started += it }.get()
        waitUntil("the result screen") {
            screen.supportFragmentManager.findFragmentById(R.id.navHost)?.childFragmentManager?.primaryNavigationFragment is AiArtResultFragment
        }
        // The picture1x values of the shown pictures must equal the reward's images, in the same
        // order.
        val shown = ViewModelProvider(screen)[AiArtGenerateViewModel::class.java].pictures.value.map { it.picture1x }
        assertEquals(reward.rewardImages, shown)
        // Only calls made since this test began are searched. Finding no sd_task/new request shows
        // the result came without creating a task.
        assertTrue(server.calls.drop(firstCall).none { it.path == "/client_api/sd_task/new" })
    }
}
