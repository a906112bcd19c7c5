/*
 * Opens the prompt input screen the way the AI Art tab's prompt field does. It checks choosing a
 * word, the word count on its tab, undo and redo, the returned result, and the error area shown
 * when the tags fail to load. promptInput waits for the tab, its styles and the cloud ratios, and
 * only then sets server.down. It then taps the prompt field and builds the screen from the intent
 * that tap started. Screens are kept in screens so close can destroy them newest first.
 */
package com.alvaza.editor.maker.module.aiart

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.viewmodel.AiArtViewModel
import com.alvaza.editor.maker.module.home.HomeActivity
import com.candycut.video.editor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import rallevik.CloudConfigManager
import standin.StandIn
import java.time.Duration

/** The prompt input screen, opened from the AI Art tab's prompt field. */
@RunWith(RobolectricTestRunner::class)
class PromptInputActivityTest {
    private val server = StandIn.start()
    private val screens = mutableListOf<ActivityController<*>>()

    /** The tab's generate button shakes without end: animations end at once. */
    @Before
    fun noAnimations() {
        // Reaches ValueAnimator's static duration scale by reflection and sets it to 0, so every
        // animator finishes on its first frame.
        android.animation.ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
    }

    @After
    fun close() {
        // The server is brought back up before teardown. The looper then gets three seconds of
        // clock time in 20 ms steps.
        server.down = false
        screens.reversed().forEach { it.pause().stop().destroy() }
        repeat(150) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // Each round moves the looper clock 100 ms, so 600 rounds give up to 60 seconds.
        repeat(600) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        throw AssertionError("timed out: $what")
    }

    /** Home on its AI Art tab; a tap on the prompt field starts the prompt input screen. */
    private fun promptInput(serverDown: Boolean = false): PromptInputActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { screens += it }.get()
        lateinit var tab: AiArtFragment
        // As AiArtTest: the tab with its styles and the cloud ratios loaded, before the server may go down.
        waitUntil("AI Art tab") {
            home.supportFragmentManager.fragments.filterIsInstance<AiArtFragment>().firstOrNull()?.also { tab = it }?.view != null &&
                ViewModelProvider(home)[AiArtViewModel::class.java].styles().value.data?.isNotEmpty() == true &&
                CloudConfigManager.getInstance().businessConfig.aspectRatio.txt2img.size == 2
        }
        // down is set only after the tab's own data has loaded, so only requests made by the
        // prompt input screen can fail.
        server.down = serverDown
        tab.binding.etPrompt.performClick()
        // Takes the intent the tap started; the screen is then built from it.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(PromptInputActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(PromptInputActivity::class.java, intent).setup().also { screens += it }.get()
    }

    /**
     * Reads the name text of each child of the flexBox, in order.
     */
    private fun PromptInputActivity.chosenWords() = binding.flexBox.children.map { it.findViewById<TextView>(R.id.name).text.toString() }.toList()

    @Test
    fun aTappedWordIsChosenCountedOnItsTabUndoneRedoneAndReturned() {
        val screen = promptInput()
        lateinit var word: View
        waitUntil("the first tag's words") {
            val page = screen.supportFragmentManager.fragments.filterIsInstance<PromptsFragment>().firstOrNull { it.view != null }
            // The word is the first child in the flexBox of the first PromptsFragment whose view
            // exists.
            page?.view?.findViewById<ViewGroup>(R.id.flexBox)?.children?.firstOrNull()?.also { word = it } != null
        }
        // Undo starts disabled and must turn on once a word is chosen.
        assertFalse(screen.binding.undo.isEnabled)
        word.performClick()
        waitUntil("the word chosen") { screen.chosenWords() == listOf("a cat") }
        assertTrue(screen.binding.undo.isEnabled)
        // The badge on tab 0 counts the words chosen from that tab, so one choice shows "1".
        val badge = screen.binding.tabLayout.getTabAt(0)!!.customView!!.findViewById<TextView>(R.id.promptCount)
        waitUntil("the tab's count") { badge.visibility == View.VISIBLE && badge.text == "1" }

        screen.binding.undo.performClick()
        waitUntil("the word taken back") { screen.chosenWords().isEmpty() }
        // After one undo there is nothing left to undo, but the choice can be redone.
        assertFalse(screen.binding.undo.isEnabled)
        assertTrue(screen.binding.redo.isEnabled)
        screen.binding.redo.performClick()
        waitUntil("the word chosen again") { screen.chosenWords() == listOf("a cat") }

        screen.binding.done.performClick()
        // done sets RESULT_OK, and the result intent carries an AiArtInspiration under "prompt"
        // whose prompt is the chosen word.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("a cat", shadowOf(screen).resultIntent.getParcelableExtra<AiArtInspiration>("prompt")!!.prompt)
    }

    @Test
    fun aFailedTagLoadShowsTheErrorAreaWhoseRetryLoadsTheTags() {
        val screen = promptInput(serverDown = true)
        // The retry button being enabled marks the end of the failed load.
        waitUntil("the retry") { screen.binding.retry.isEnabled }
        assertEquals(View.VISIBLE, screen.binding.errorContainer.visibility)
        assertEquals(screen.getString(R.string.retry), screen.binding.retryText.text.toString())
        // No tabs are built when the tags fail to load.
        assertEquals(0, screen.binding.tabLayout.tabCount)

        server.down = false
        screen.binding.retry.performClick()
        // With the server up again, retry loads the three tags and hides the error area.
        waitUntil("the tags") { screen.binding.tabLayout.tabCount == 3 }
        assertEquals(View.GONE, screen.binding.errorContainer.visibility)
    }
}
