/*
 * Covers the Mine tab and the screens it leads to: saved AI art pictures in My works, the picture
 * details screen's open, delete and share actions, the About page's links, the watermark switch
 * and the rating popup. savedPicture puts a PNG on the server and saves it the way the result
 * screen does, so the later checks run on a real file and cache entry. Screens are built directly
 * or from the intent that the last click started, and many go into opened for teardown. Lists are
 * measured and laid out by hand so their rows exist before they are clicked.
 */
package com.alvaza.editor.maker.module.mine

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.base.base.BrowserToolbarActivity
import com.alvaza.editor.maker.data.model.ExportAiTemplateListLiveData
import com.alvaza.editor.maker.module.aiart.viewmodel.AiArtGenerateViewModel
import com.alvaza.editor.maker.module.feedback.FeedbackActivity
import com.alvaza.editor.maker.module.mine.setting.AboutUsActivity
import com.alvaza.editor.maker.module.mine.setting.SettingsActivity
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.pop.ScorePopup
import com.alvaza.editor.maker.view.dialog.MyWorkDeleteDialog
import com.candycut.video.editor.R
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.StandIn
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MineTest {
    private val server = StandIn.start()

    /** Hosts the Mine tab as HomeActivity's pager does. */
    class Host : AppCompatActivity() {
        // The theme is set before super.onCreate so that the fragment's views inflate with the app
        // theme.
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
            // On recreation the fragment manager restores MineFragment itself, so adding it only
            // on first creation avoids a second copy; commitNow makes its view exist by the time
            // setup returns.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment.newInstance()).commitNow()
            }
        }
    }

    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    private fun settings(): SettingsActivity =
        Robolectric.buildActivity(SettingsActivity::class.java).setup().also { opened.add(it) }.get()

    @After
    fun settle() {
        // Screens are destroyed in the order they were opened, and then the looper drains for
        // about 150 rounds of 10 ms.
        opened.forEach { it.pause().stop().destroy() }
        repeat(150) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
    }

    /**
     * Up to 1000 tries with 10 ms sleeps, a little over 10 seconds, before failing with the label.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(1000) {
            if (condition()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        fail("timed out: $what")
    }

    /** An AI art result saved the way the result screen saves it; returns its local uri. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun savedPicture(): String {
        // A 60 by 40 bitmap encoded as PNG gives the server real image bytes to serve.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Stored under this key, the bytes are fetched from the server's /files/result/art.png
        // path used below.
        server.files["result/art.png"] = png.toByteArray()
        // The save runs off the test thread in GlobalScope; the Deferred is polled rather than
        // awaited, so the main looper keeps being idled while the save works.
        val save = GlobalScope.async { AiArtGenerateViewModel(SavedStateHandle()).saveImageToGallery(false, server.url + "/files/result/art.png", false) }
        waitUntil("picture saved") { save.isCompleted }
        // getCompleted rethrows the exception if the save failed, and a null path fails here.
        val path = save.getCompleted()!!
        // Returned as a file uri string, the same form that the url extra and the cached exportUri
        // are compared against.
        return Uri.fromFile(File(path)).toString()
    }

    /**
     * Opens ImageDetails directly with the saved uri as its url extra, the extra that a click in
     * My works also carries.
     */
    private fun details(uri: String) = Robolectric.buildActivity(
        ImageDetails::class.java,
        Intent().setClassName("com.candycut.video.editor", ImageDetails::class.java.name).putExtra("url", uri).putExtra("type", 1)
    ).setup().get()

    @Test
    fun aSavedPictureAppearsInMyWorksAndOpensInImageDetails() {
        val uri = savedPicture()
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val list = host.findViewById<RecyclerView>(R.id.recyclerView)
        // The saved picture must be the only listed work.
        waitUntil("listed") { list.adapter?.itemCount == 1 }
        // Measuring and laying the list out at 1080 by 1920 attaches its first row, so a view
        // holder exists for position 0.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The click must start ImageDetails carrying the same uri.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(ImageDetails::class.java.name, opened.component?.className)
        assertEquals(uri, opened.getStringExtra("url"))

        val screen = Robolectric.buildActivity(ImageDetails::class.java, opened).setup().get()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.cover).visibility)
    }

    @Test
    fun deletingAWorkRemovesItsFileAndEntry() {
        val uri = savedPicture()
        val file = File(Uri.parse(uri).path!!)
        val screen = details(uri)
        // Delete shows MyWorkDeleteDialog, and idling commits its transaction before it is looked
        // up.
        screen.findViewById<View>(R.id.delete).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<MyWorkDeleteDialog>().single()
        dialog.binding.confirm.performClick()
        ShadowLooper.idleMainLooper()
        // After confirming, the file is gone and the live list drops the entry at once, while the
        // cached list is saved later, hence the wait.
        assertFalse(file.exists())
        assertTrue(ExportAiTemplateListLiveData.INSTANCE.getLiveData().value!!.none { it.exportUri == uri })
        waitUntil("cache saved") { AppCache.loadExportedPictures()!!.none { it.exportUri == uri } }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun shareSendsTheFileThroughTheFileProvider() {
        val uri = savedPicture()
        val screen = details(uri)
        screen.findViewById<View>(R.id.share).performClick()
        ShadowLooper.idleMainLooper()
        // Share starts a chooser that wraps the send intent.
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        val stream = sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The file goes out as a content uri under the app's provider authority, and its path ends
        // with the saved file's name.
        assertEquals("content", stream.scheme)
        assertEquals("com.candycut.video.editor.provider", stream.authority)
        assertTrue(stream.path!!.endsWith(File(Uri.parse(uri).path!!).name))
    }

    private fun settingsRow(screen: SettingsActivity, title: Int): View {
        val list = screen.findViewById<RecyclerView>(R.id.list)
        // Measured and laid out 4000 pixels tall so every row is attached at once; first throws if
        // no row carries the title, and the returned itemContainer is the view clicked.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.text).text == screen.getString(title) }
        return row.findViewById(R.id.itemContainer)
    }

    /** The in-app browser page the last click started, and the URL its WebView was asked to load. */
    private fun page(from: android.app.Activity, title: Int, url: String): BrowserToolbarActivity {
        // Consumes the latest started intent, so each call checks exactly one page; the loaded URL
        // is read from the WebView's shadow.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(BrowserToolbarActivity::class.java.name, intent.component?.className)
        val page = Robolectric.buildActivity(BrowserToolbarActivity::class.java, intent).setup().also { opened.add(it) }.get()
        assertEquals(from.getString(title), page.findViewById<android.widget.TextView>(R.id.title)!!.text.toString())
        assertEquals(url, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        return page
    }

    @Test
    fun aboutsPrivacyAndTermsLinksOpenTheirPagesAndBackClosesThem() {
        val host = Robolectric.buildActivity(Host::class.java).setup().also { opened.add(it) }.get()
        // Mine's Settings entry leads to Settings, whose About row leads to the About screen; each
        // hop is built from the intent that the previous screen started.
        host.findViewById<View>(R.id.setting).performClick()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(host).nextStartedActivity).setup().also { opened.add(it) }.get()
        settingsRow(settings, R.string.settings_about_us).performClick()
        val aboutIntent = shadowOf(settings).nextStartedActivity
        assertEquals(AboutUsActivity::class.java.name, aboutIntent.component?.className)
        val about = Robolectric.buildActivity(AboutUsActivity::class.java, aboutIntent).setup().also { opened.add(it) }.get()

        about.findViewById<View>(R.id.privacyPolicy).performClick()
        // One page is closed with its back button and the other through the back dispatcher, and
        // each must be finishing afterwards.
        val privacy = page(about, R.string.settings_privacy, "https://app.example/static/app/privacy-policy.html")
        privacy.findViewById<View>(R.id.back)!!.performClick()
        assertTrue(privacy.isFinishing)

        about.findViewById<View>(R.id.termsOfService).performClick()
        val terms = page(about, R.string.settings_terms, "https://app.example/static/app/user_agreement.html")
        terms.onBackPressedDispatcher.onBackPressed()
        assertTrue(terms.isFinishing)
    }

    @Test
    fun theWatermarkSwitchOpensThePaywallForAUserWhoIsNotVip() {
        val screen = settings()
        // For a user who is not VIP, the row opens PurchaseActivity tagged with its open source,
        // and the watermark setting stays off.
        settingsRow(screen, R.string.settings_remove_watermark).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, opened.component?.className)
        assertEquals("setting_remove_watermark", opened.getStringExtra("open_source"))
        assertFalse(AppCache.autoRemoveWatermark)
    }

    @Test
    fun aTwoStarRatingOpensFeedback() {
        val screen = settings()
        // The popup is never shown; its content view is clicked directly, and the two-star choice
        // must start FeedbackActivity.
        val popup = ScorePopup(screen)
        popup.contentView.findViewById<View>(R.id.start_two).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, opened.component?.className)
    }
}
