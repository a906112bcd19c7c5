package com.alvaza.editor.maker.module.aiart

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.module.aiart.dialog.MysteriousRewardDialog
import com.alvaza.editor.maker.module.aiart.repository.AiArtRepository
import com.candycut.video.editor.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.StandIn
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MysteriousRewardTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    /** The dialog's Go Pro sweep repeats without end: animations end at once, or the looper never idles. */
    @Before
    fun noAnimations() {
        android.animation.ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
    }

    @After
    fun finishTheStartRequests() = repeat(150) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    @Test
    fun theRewardDialogLeadsToTheRewardImagesWithoutCreatingATask() {
        val server = StandIn.start()
        // The dialog answers its confirm button with the reward result its host listens for.
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val dialog = MysteriousRewardDialog.newInstance(true)
        var confirmed = false
        host.supportFragmentManager.setFragmentResultListener("MysteriousRewardRequestKey", host) { _, result ->
            confirmed = result.getBoolean("MysteriousRewardResult")
        }
        dialog.show(host.supportFragmentManager, null)
        ShadowLooper.idleMainLooper()
        dialog.requireView().findViewById<View>(R.id.generate).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(confirmed)

        // Then the AI Art tab starts a fake generation with the reward's preset images.
        val reward = runBlocking { AiArtRepository.fetchInspirationReward().first() }.data!!.first()
        assertEquals(4, reward.rewardImages.size)
        val intent = AiArtGenerateActivity.createIntent(
            RuntimeEnvironment.getApplication(), reward.prompt, RadioItem.dalvalia(), reward.styleId,
            null, null, null, null, reward.contentTagId, reward.isNsfw, true, reward.rewardImages.toTypedArray(),
        )
        val activity = Robolectric.buildActivity(AiArtGenerateActivity::class.java, intent).setup().get()
        val nav = (activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment).navController
        waitFor("the result screen") { nav.currentDestination?.id == R.id.aiArtResultFragment }
        assertFalse(server.calls.any { it.path == "/client_api/sd_task/new" })
    }
}
