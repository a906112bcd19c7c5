/*
 * Drives Home's Templates tab and TemplateCategoryActivity under Robolectric against a server from
 * StandIn.start(), checking what they load, lay out, cache and open. Each test opens screens
 * through helpers that record the controllers in started, so settle can idle the looper and then
 * tear those screens down newest first. Before each test the install report is sent and awaited.
 * Network work finishes off the main thread, so waitUntil repeatedly idles the main looper, sleeps
 * and re-checks. Each poll also forces a layout pass on the list, so its adapters keep binding
 * rows and paging.
 */
package com.alvaza.editor.maker.module.templates

import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import bribezo.InstallReporter
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.module.templates.adapter.ForYouTemplateAdapter
import com.alvaza.editor.maker.module.templates.adapter.TemplateCategoryAdapter
import com.alvaza.editor.maker.module.templates.bean.response.TemplateCategoryResponse
import com.bribeza.base.installl.bean.InstallParamsRequest
import com.candycut.video.editor.R
import com.alvaza.editor.maker.rectInWindow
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
import org.robolectric.shadows.ShadowLooper
import standin.StandIn

/** The Templates tab and its category screen against the stand-in server's catalogue. */
@RunWith(RobolectricTestRunner::class)
class TemplatesTabTest {
    /**
     * JUnit 4 builds a new test-class instance for every test method, so each test gets its own
     * server and its own call log.
     */
    private val server = StandIn.start()

    /** The screens this test started: closed at its end, or a later test's layout pass reaches them. */
    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /** Home on its Templates tab. */
    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).also { started += it }.setup().get().also {
        // Clicking the tab and idling the main looper switches Home to Templates before the caller
        // looks up its lists.
        it.findViewById<android.view.View>(R.id.tabTemplates).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Runs before every test; waitUntil fails the test if requestInFlight is still true once its
     * polling budget is spent.
     */
    @Before
    fun openTheRequestGate() {
        // The install report opens sp_key_common_request_cv_counter, as at the app's first start.
        InstallReporter.reportInstall(InstallParamsRequest().apply { mInfoSource = "gp" })
        waitUntil("install reported") { !InstallReporter.requestInFlight }
    }

    @After
    fun settle() {
        // About a second of looper turns (100 rounds of 10 ms) lets pending callbacks and requests
        // finish before any screen is destroyed.
        repeat(100) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        // Newest first, so a screen opened on top is destroyed before the one below it; each
        // controller goes through pause, stop and destroy.
        started.reversed().forEach { it.pause().stop().destroy() }
    }

    /**
     * Polls up to 1500 times with a 10 ms sleep, roughly 15 s of wall time plus looper work, then
     * fails with a message naming what.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(1500) {
            // Checked before idling, so a condition that already holds returns without running the
            // looper at all.
            if (condition()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        fail("timed out: $what")
    }

    private fun RecyclerView.layOut() {
        // A measure spec of 0 means UNSPECIFIED with size 0; layout then places the list in a
        // fixed 1080 by 1920 pixel box, so it creates and binds rows for what it holds.
        measure(0, 0)
        layout(0, 0, 1080, 1920)
    }

    /**
     * Flattens nested ConcatAdapters depth first into their leaf adapters, so a lookup finds an
     * adapter wherever the list composes it; a plain adapter yields itself alone.
     */
    private fun RecyclerView.Adapter<*>.all(): List<RecyclerView.Adapter<*>> =
        if (this is ConcatAdapter) adapters.flatMap { it.all() } else listOf(this)

    /**
     * single() throws unless the For You list holds exactly one ForYouTemplateAdapter; the !!
     * throws while the list has no adapter yet.
     */
    private fun forYou(host: HomeActivity): ForYouTemplateAdapter =
        host.findViewById<RecyclerView>(R.id.forYouRecyclerView).adapter!!.all().filterIsInstance<ForYouTemplateAdapter>().single()

    /**
     * Nullable on purpose: it is null while the view is absent or its adapter is not yet a
     * TemplateCategoryAdapter, so waitUntil keeps polling instead of throwing.
     */
    private fun categoryRows(host: HomeActivity): TemplateCategoryAdapter? =
        host.findViewById<RecyclerView>(R.id.categoryRecyclerView)?.adapter as? TemplateCategoryAdapter

    /**
     * The page value of each logged request on the template path, in call order; after a first
     * load and one further page it reads "1" then "2".
     */
    private fun tplPages() = server.calls.filter { it.path == "/client_api/ai/tpl" }.map { it.body.get("page").asString }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun theTabListsTheCategoriesAndPagesTheTemplates() {
        val host = home()
        val list = host.findViewById<RecyclerView>(R.id.forYouRecyclerView)
        // At least ten items counts as the first page; the list is laid out again on every poll so
        // the grid keeps binding.
        waitUntil("first page") { list.layOut(); forYou(host).itemCount >= 10 }
        // Comparing a null count with 3 gives false, so polling continues until the adapter exists
        // and holds exactly three rows.
        waitUntil("category rows") { list.layOut(); categoryRows(host)?.itemCount == 3 }
        // Position 1 is the second category row.
        assertEquals("Anime", categoryRows(host)!!.categoryAt(1).tagName)
        // The very first template request asked for page 1.
        assertEquals("1", tplPages().first())

        // Laid out on a phone, a category row shows several cards side by side, and scrolling the
        // tab brings the For You grid up whole above the tab bar.
        host.window.decorView.requestLayout()
        // A fixed 30 rounds, not a condition, gives the whole-window layout requested above time
        // to run.
        repeat(30) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        // The first category row, then the horizontal list inside that row's item.
        val row = host.findViewById<RecyclerView>(R.id.categoryRecyclerView).getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue("cards laid out in a row: ${row.childCount}", row.childCount > 1)
        (list.layoutManager as androidx.recyclerview.widget.GridLayoutManager).scrollToPositionWithOffset(1, 0)
        repeat(30) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        // The rectangles come from rectInWindow; contains requires both the list and the cell to
        // lie wholly inside the pager.
        val page = host.findViewById<android.view.View>(R.id.viewPager).rectInWindow()
        // first picks the topmost bound child whose bindingAdapter is the template adapter, which
        // skips the header.
        val cell = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.first { it.bindingAdapter is ForYouTemplateAdapter }
        assertTrue(page.contains(list.rectInWindow()) && page.contains(cell.itemView.rectInWindow()))

        // With the header at list position 0, forYou's itemCount is the list position of the last
        // template; reaching it makes paging ask for the next page.
        list.scrollToPosition(forYou(host).itemCount)
        // Exactly 12 items once the second page has been appended.
        waitUntil("next page") { list.layOut(); forYou(host).itemCount == 12 }
        assertTrue(tplPages().contains("2"))
    }

    @Test
    fun theCategoryScreenShowsOneTagsTemplates() {
        // The intent names the activity class explicitly and passes the category response as the
        // categoryKey extra.
        val screen = Robolectric.buildActivity(TemplateCategoryActivity::class.java, android.content.Intent()
            .setClassName("com.candycut.video.editor", TemplateCategoryActivity::class.java.name)
            .putExtra("categoryKey", TemplateCategoryResponse("t_anime", "Anime"))).also { started += it }.setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter is fetched once; the wait below only polls its count.
        val grid = list.adapter!!.all().filterIsInstance<ForYouTemplateAdapter>().single()
        waitUntil("anime templates") { list.layOut(); grid.itemCount == 4 }
        // snapshot() reads the items loaded so far; every one must carry the tag id passed in the
        // extra.
        assertTrue(grid.snapshot().items.all { it.tagId == "t_anime" })
        assertEquals("Anime", screen.findViewById<android.widget.TextView>(R.id.title).text.toString())
    }

    @Test
    fun withTheServerStoppedTheCachedListsShow() {
        val first = home()
        val firstList = first.findViewById<RecyclerView>(R.id.forYouRecyclerView)
        // Both lists must load from the server once, so there is something to store.
        waitUntil("loaded once") { firstList.layOut(); forYou(first).itemCount >= 10 && categoryRows(first)?.itemCount == 3 }
        // The lists are stored on a worker thread, which a loaded machine may run late.
        waitUntil("lists stored") { listOf("file_key__template_category_cache", "file_key__template_for_you_cache0002").all { milaro.CacheUtils.contains(it) } }

        // down is set only for the second Home and cleared in finally, even when an assertion
        // throws.
        server.down = true
        try {
            val host = home()
            val list = host.findViewById<RecyclerView>(R.id.forYouRecyclerView)
            waitUntil("cached lists") { list.layOut(); forYou(host).itemCount >= 10 && categoryRows(host)?.itemCount == 3 }
            // Every template shown must be marked isCache, meaning it came from the stored list.
            assertTrue(forYou(host).snapshot().items.all { it.isCache })
        } finally {
            server.down = false
        }
    }

    @Test
    fun aVipTemplateOpensThePaywallForAUserWhoIsNotVip() {
        val host = home()
        val list = host.findViewById<RecyclerView>(R.id.forYouRecyclerView)
        waitUntil("first page") { list.layOut(); forYou(host).itemCount >= 10 }
        // The index is within the template adapter's own items, not a list position.
        val vipIndex = forYou(host).snapshot().items.indexOfFirst { it.isVipTpl == 1 }
        // The header row comes before the templates.
        waitUntil("bound") { list.layOut(); list.findViewHolderForAdapterPosition(vipIndex + 1) != null }
        list.findViewHolderForAdapterPosition(vipIndex + 1)!!.itemView.performClick()
        // Idles the main looper so the click's handlers run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity pops the intent most recently started from Home; it must target
        // PurchaseActivity and carry this open_source value.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, opened.component?.className)
        assertEquals("img2img_nsfw", opened.getStringExtra("open_source"))
    }
}
