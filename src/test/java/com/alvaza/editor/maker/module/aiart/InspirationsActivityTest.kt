/*
 * Tests the inspirations screen under Robolectric by opening it the way the AI Art tab does, then
 * tapping its grid cells. openCategory builds a Host activity and calls InspirationsActivity.start
 * from it. It then builds the screen from the intent that call started and polls the main looper
 * until the resumed page for the requested tag shows enough cells. Each test taps the first cell's
 * click area. A free inspiration opens the generate dialog holding that inspiration; a VIP one
 * starts the purchase screen.
 */
package com.alvaza.editor.maker.module.aiart

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.bean.response.InspirationsCategory
import com.alvaza.editor.maker.module.aiart.dialog.AiArtGenerateDialog
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.candycut.video.editor.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class InspirationsActivityTest {

    /**
     * Runs the main looper 150 times, with a 10 ms sleep each time, so requests started by the
     * screen can finish before the next test begins.
     */
    @After
    fun finishTheStartRequests() = repeat(150) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }

    /**
     * Polls condition. Between checks it runs the tasks already due on the main looper and sleeps
     * 10 ms. check fails after ten seconds of wall-clock time.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Opens a category as the AI Art tab's "all" does and waits for its grid cells. */
    private fun openCategory(tagId: String, cells: Int): Pair<InspirationsActivity, RecyclerView> {
        StandIn.start()
        val tab = Robolectric.buildActivity(PromptHistoryDialogTest.Host::class.java).setup().get()
        InspirationsActivity.start(tab, tagId)
        val intent = shadowOf(tab).nextStartedActivity
        val activity = Robolectric.buildActivity(InspirationsActivity::class.java, intent).setup().get()
        lateinit var grid: RecyclerView
        // Several pages can be resumed at once, so the page is picked by the tagId in its
        // "inspirationsCategory" argument. The condition also needs view holder 0, because the
        // tests click it next.
        waitFor("the category's cells") {
            val page = activity.supportFragmentManager.fragments.filterIsInstance<InspirationsFragment>()
                .firstOrNull { it.isResumed && it.arguments?.getParcelable<InspirationsCategory>("inspirationsCategory")?.tagId == tagId }
            page?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.let { grid = it }
            // Short-circuiting means grid is read only after page?.view != null has passed, so the
            // lateinit has been set by then.
            page?.view != null && grid.adapter!!.itemCount >= cells && grid.findViewHolderForAdapterPosition(0) != null
        }
        return activity to grid
    }

    @Test
    fun aCategoryListsItsInspirationsAndTryPutsThePromptIntoTheGenerateDialog() {
        val (activity, grid) = openCategory("insp_land", 2)
        // The tabs: the local "for you" first, then the server's categories; the pager is on the one asked for.
        assertEquals(3, activity.binding.tabLayout.tabCount)
        // The server sends two categories after "for you", so index 2 means insp_land is the
        // second of them.
        assertEquals(2, activity.binding.viewPager.currentItem)

        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.clickArea).performClick()
        lateinit var dialog: AiArtGenerateDialog
        waitFor("the generate dialog") {
            // The dialog is searched for among every fragment's child fragments, because it is
            // shown from inside a page and not from the activity.
            activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<AiArtGenerateDialog>().firstOrNull()?.also { dialog = it }?.view != null
        }
        // The dialog generates from the tried inspiration: its prompt and style.
        val tried = dialog.requireArguments().getParcelable<AiArtInspiration>("inspiration")!!
        assertEquals("a green valley with a river at dawn", tried.prompt)
        assertEquals("st_real", tried.relationStyleId)
    }

    @Test
    fun aVipInspirationSendsAUserWhoIsNotVipToThePaywall() {
        val (activity, grid) = openCategory("insp_anime", 3)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.clickArea).performClick()
        // The purchase intent is read straight after the click, with no looper run in between, so
        // the click must start it directly.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, next.component?.className)
    }
}
