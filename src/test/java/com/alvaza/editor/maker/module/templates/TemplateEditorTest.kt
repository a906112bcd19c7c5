/*
 * Runs the photo template editor from a photo file or a gallery pick through crop, upload, task
 * creation, progress polling and the result screen. It checks the requests the app sends and the
 * pictures the server renders back. Each test builds TemplateEditorActivity from an intent, then
 * uses waitUntil to advance the main looper's clock until the expected navigation fragment, dialog
 * or server call appears. Server state is shared through server.calls, server.files, server.state
 * and server.down. settle removes the failure flag and VIP after every test, and Gallery is
 * registered as the media provider so saved bytes can be read back.
 */
package com.alvaza.editor.maker.module.templates

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.allViews
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.module.media.viewmodel.MediaViewModel
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.viewmodel.TemplateEditorViewModel
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.view.dialog.GenerateFailedDialog
import com.candycut.video.editor.R
import com.alvaza.editor.maker.rectInWindow
import com.yalantis.ucrop.view.UCropView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import standin.StandIn
import standin.TaskEndpoints
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/** The photo template editor from the photo to the result picture, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TemplateEditorTest {
    /**
     * Started when the test instance is made, before any activity is built.
     */
    private val server = StandIn.start()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The default template, of type "normal". Tests that need another type copy it, as the face
     * test does with tplType "sd-roop".
     */
    private val template = AiTemplateResponse(id = "tpl01", name = "Portrait 1", tagId = "t_portrait", tplType = "normal")

    /** The device gallery: a "media" provider whose inserts the test can read back. */
    class Gallery : ContentProvider() {
        /** A picture written in full: the app closes the stream once the bytes are all in. */
        class Item : ByteArrayOutputStream() {
            /**
             * The saving test waits on this flag, because the app closes the stream only after the
             * whole picture is written.
             */
            var closed = false
            /**
             * Only records the close and does not call super, so toByteArray still returns the
             * bytes afterwards.
             */
            override fun close() { closed = true }
        }
        // Kept in insert order, one Item per picture the app saves.
        val saved = mutableListOf<Item>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Ids count from 1: the first insert gets media id 1, the second id 2.
            val item = Uri.parse("content://media/external/images/media/${saved.size + 1}")
            // Registers the Item as the output stream the shadow content resolver returns for this
            // uri, so the app's write lands in it.
            saved += Item().also { shadowOf(context!!.contentResolver).registerOutputStream(item, it) }
            return item
        }
        // Queries return no cursor, and deletes and updates report 0 rows; the tests only need
        // inserts.
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /** Glide keeps its disk cache in the cache directory of the app it started with: each test's app starts it anew. */
    @Before
    fun freshGlide() {
        // Glide is torn down so it is built again against this test's application and cache
        // directory.
        com.bumptech.glide.Glide.tearDown()
        com.alvaza.editor.maker.forgetFileProviderRoots()
    }

    @After
    fun settle() {
        // Removed so one failing-task test does not make the next test's tasks fail.
        server.state.remove(TaskEndpoints.FAIL_NEXT_TASKS)
        // Reset because one test sets VIP and task answers can set it too.
        VipInfoManager.getInstance().setVip(false)
        // 100 idles with 5 ms sleeps let pending answers post and run before the next test.
        repeat(100) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
    }

    /** Runs the main looper on, half a second of clock a step, until the condition holds. */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        // At most 800 steps of 500 ms of clock (400 s of looper time), plus 15 ms of real sleep
        // each for background threads. The condition is checked before each step, so one that
        // already holds returns without idling.
        repeat(800) {
            if (condition()) return
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(15)
        }
        // The message names what was awaited, so a timeout shows which stage stalled.
        fail("timed out: $what")
    }

    /** A photo of one colour, as the gallery or the clip screen leaves it in a file. */
    private fun photo(color: Int, width: Int = 300, height: Int = 300): File = File(app.cacheDir, "photo.png").apply {
        // Always writes the same file, as a PNG at quality 100 so every pixel is exactly the
        // colour given; the default size is 300×300.
        outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The editor started with a cropped photo and its ratio, as the result screen's regenerate starts it. */
    private fun editorWithPhoto(photo: File, template: AiTemplateResponse = this.template): TemplateEditorActivity {
        // Carries a source file and a 1:1 ratio of 600×600, so the editor goes straight to
        // processing rather than the selector.
        val intent = Intent().setClassName(app, TemplateEditorActivity::class.java.name)
            .putExtra("moduleKey", "BottomList").putExtra("templateKey", template)
            .putExtra("radioKey", RadioItem("1:1", 600, 600)).putExtra("sourceFileKey", photo)
        return Robolectric.buildActivity(TemplateEditorActivity::class.java, intent).setup().get()
    }

    /**
     * The primary navigation fragment of the fragment in fragmentContainer; null until that
     * container holds one.
     */
    private fun TemplateEditorActivity.current(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.childFragmentManager?.primaryNavigationFragment

    /**
     * Activity-scoped, so repeated calls for the same activity return the same model.
     */
    private fun TemplateEditorActivity.editorModel() = ViewModelProvider(this)[TemplateEditorViewModel::class.java]

    private fun served(url: String): Bitmap {
        // Files are keyed by the part of the url after "/files/". For example, a url ending
        // "/files/a.png" reads the key "a.png", and !! fails the test if nothing was stored.
        val bytes = server.files[url.substringAfter("/files/")]!!
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /** Runs the editor to its result screen; returns it and the url of the result picture. */
    private fun result(editor: TemplateEditorActivity): String {
        waitUntil("result screen") { editor.current() is TemplateEditorFragment }
        // single() requires exactly one result by the time the result screen shows.
        return editor.editorModel().urlResult.value.single().url
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun aPhotoBecomesATaskWhoseRenderedPictureShowsAndShares() {
        val editor = editorWithPhoto(photo(Color.rgb(200, 200, 200)))
        val progress = mutableSetOf<String>()
        // Progress text is collected on every step because it changes between steps; the set keeps
        // each distinct text once.
        waitUntil("processing") {
            (editor.current() as? TemplateProcessFragment)?.view?.findViewById<TextView>(R.id.progressText)?.text?.let { progress += it.toString() }
            editor.current() is TemplateEditorFragment
        }
        // The body of the last create call, read as JSON.
        val created = server.calls.last { it.path == "/client_api/sd_task/new" }.body
        assertEquals("tpl_img2img", created.get("kind").asString)
        assertEquals("tpl01", created.get("tpl_id").asString)
        val uploaded = created.get("convert_image_url").asString
        assertTrue(server.files.containsKey(uploaded.substringAfter("/files/")))
        // At least two distinct percentage texts must have shown while processing.
        assertTrue("progress ran: $progress", progress.count { it.endsWith("%") } >= 2)

        val url = editor.editorModel().urlResult.value.single().url
        val picture = served(url)
        // 600 wide, matching the 600×600 ratio in the intent.
        assertEquals(600, picture.width)
        // The template's colour (0x4060C0) halfway into the photo's grey, inside the frame.
        assertEquals(Color.rgb((200 + 0x40) / 2, (200 + 0x60) / 2, (200 + 0xC0) / 2), picture.getPixel(300, 300))
        val cover = editor.current()!!.requireView().findViewById<android.widget.ImageView>(R.id.cover)
        // The cover's drawable is set asynchronously by image loading.
        waitUntil("result shown") { cover.drawable != null }

        // Share hands the picture to the system chooser as a content uri of the app's provider.
        val screen = editor.current()!!.requireView()
        waitUntil("result selected") { screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.albumRecyclerView).adapter!!.itemCount > 0 }
        // On a phone the strip lays out its pictures side by side, and Share and Save are on the screen.
        val strip = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.albumRecyclerView)
        waitUntil("strip laid out") { strip.childCount > 1 }
        // Both buttons' window rectangles must lie inside the decor view's rectangle.
        val window = editor.window.decorView.rectInWindow()
        assertTrue(window.contains(screen.findViewById<View>(R.id.share).rectInWindow()) && window.contains(screen.findViewById<View>(R.id.save).rectInWindow()))
        screen.findViewById<View>(R.id.share).performClick()
        lateinit var chooser: Intent
        // Drains the started activities until one has ACTION_CHOOSER, so earlier starts are
        // skipped.
        waitUntil("chooser") { generateSequence { shadowOf(editor).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }?.also { chooser = it } != null }
        @Suppress("DEPRECATION")
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://com.candycut.video.editor.provider", "${stream.scheme}://${stream.authority}")
        // Reading back through the app's resolver shows the uri resolves to the rendered picture,
        // not just a well-formed uri.
        val shared = app.contentResolver.openInputStream(stream)!!.use { BitmapFactory.decodeStream(it) }
        assertEquals(picture.getPixel(300, 300), shared.getPixel(300, 300))
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun aFaceTemplatesResultShowsItsHdWordButNeitherRegenerateNorEditAgain() {
        val editor = editorWithPhoto(photo(Color.GRAY), template.copy(tplType = "sd-roop"))
        result(editor)
        val screen = editor.current()!!.requireView()
        // A width above 0 means the result screen has been laid out, so the label checks below see
        // real sizes.
        waitUntil("result laid out") { screen.findViewById<View>(R.id.hdPicture).width > 0 }
        // Only TextViews that are shown and have width count, so gone or hidden labels cannot
        // satisfy the checks.
        val words = screen.allViews.filterIsInstance<TextView>().filter { it.isShown && it.width > 0 }.map { it.text.toString() }.toList()
        assertTrue(words.toString(), app.getString(R.string.lbl_hd_magnification) in words)
        assertTrue(words.toString(), app.getString(R.string.lbl_regenerate) !in words && app.getString(R.string.lbl_reedit_tips) !in words)
    }

    @Test
    fun aVipsRemoveWatermarkTakesItOffThePictureShownAndHdReturnsAPictureTwiceTheSize() {
        val editor = editorWithPhoto(photo(Color.BLUE))
        val url = result(editor)
        // Removing the watermark and HD straight away are for VIP users (the task answer set VIP from the unpaid server).
        VipInfoManager.getInstance().setVip(true)
        val screen = editor.current()!!.requireView()
        waitUntil("result selected") { screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.albumRecyclerView).adapter!!.itemCount > 0 }
        val cover = screen.findViewById<View>(R.id.cover)
        // The cover turns enabled once the result is shown, and the watermark and HD taps below
        // depend on that.
        waitUntil("result shown") { cover.isEnabled }
        val watermark = screen.findViewById<View>(R.id.watermark)
        assertTrue(watermark.isShown)
        watermark.performClick()
        // isShown turns false once the view or any parent is hidden.
        waitUntil("watermark gone") { !watermark.isShown }
        screen.findViewById<View>(R.id.hdPicture).performClick()
        // hdUrl stays null until the HD copy comes back.
        waitUntil("hd copy") { editor.editorModel().urlResult.value.single().hdUrl != null }

        val hd = served(editor.editorModel().urlResult.value.single().hdUrl!!)
        // The HD width is double the original, and the request asked for hd_multiple 2.
        assertEquals(served(url).width * 2, hd.width)
        assertEquals(2, server.calls.last { it.path == "/client_api/sd_task/hd" }.body.get("hd_multiple").asInt)
    }

    @Test
    fun savingWritesThePictureToTheGalleryWithTheWatermarkForAUserWhoIsNotVip() {
        // Registered under the "media" authority, so the app's gallery inserts reach this
        // instance.
        val gallery = Robolectric.setupContentProvider(Gallery::class.java, "media")
        val editor = editorWithPhoto(photo(Color.WHITE))
        val url = result(editor)
        val screen = editor.current()!!.requireView()
        waitUntil("result selected") { screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.albumRecyclerView).adapter!!.itemCount > 0 }
        screen.findViewById<View>(R.id.save).performClick()
        waitUntil("saved") { gallery.saved.firstOrNull()?.closed == true }

        val bytes = gallery.saved.single().toByteArray()
        val saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // Checked before use, so undecodable bytes fail with their size rather than a null
        // pointer.
        assertTrue("${bytes.size} bytes saved do not decode", saved != null)
        val original = served(url)
        assertEquals(original.width, saved.width)
        // The watermark sits at the top-left corner; the rest of the picture is as rendered.
        val marked = (0 until saved.width / 3).flatMap { x -> (0 until saved.height / 8).map { y -> x to y } }
            .count { (x, y) -> saved.getPixel(x, y) != original.getPixel(x, y) }
        assertTrue("watermark pixels: $marked", marked > 100)
        // (400, 400) lies outside that corner, so it must match the rendered picture exactly.
        assertEquals(original.getPixel(400, 400), saved.getPixel(400, 400))
    }

    @Test
    fun aTaskTheServerFailsShowsTheFailure() {
        // Set before the editor starts, so the very first task fails.
        server.state[TaskEndpoints.FAIL_NEXT_TASKS] = true
        val editor = editorWithPhoto(photo(Color.GRAY))
        waitUntil("failure shown") {
            (editor.current() as? TemplateProcessFragment)?.childFragmentManager?.fragments?.any { it is GenerateFailedDialog } == true
        }
        assertTrue(editor.editorModel().urlResult.value.isEmpty())
    }

    @Test
    fun tenFailedChecksEndInFailure() {
        // The baseline, so only a task this test creates counts.
        val before = server.calls.count { it.path == "/client_api/sd_task/new" }
        val editor = editorWithPhoto(photo(Color.GRAY))
        waitUntil("task created") { server.calls.count { it.path == "/client_api/sd_task/new" } > before }
        // Turned on after creation, so only the checks fail; finally turns it off even on timeout,
        // and later tests reach the server again.
        server.down = true
        try {
            waitUntil("failure shown") {
                (editor.current() as? TemplateProcessFragment)?.childFragmentManager?.fragments?.any { it is GenerateFailedDialog } == true
            }
        } finally {
            server.down = false
        }
    }

    @Test
    fun leavingWithTheExitDialogCancelsTheTask() {
        val before = server.calls.count { it.path == "/client_api/v3/sd_task/check" }
        val cancels = server.calls.count { it.path == "/client_api/v2/sd_task/cancel" }
        val editor = editorWithPhoto(photo(Color.GRAY))
        // Once the app polls the task it holds it (the server sees the task made before the app reads its answer).
        waitUntil("task polled") { server.calls.count { it.path == "/client_api/v3/sd_task/check" } > before }
        // While a task runs, back opens the exit dialog rather than leaving.
        editor.onBackPressedDispatcher.onBackPressed()
        val process = editor.current() as TemplateProcessFragment
        // Waits until resumed so the dialog's binding exists before the click.
        waitUntil("exit dialog") { process.childFragmentManager.fragments.any { it is com.alvaza.editor.maker.view.dialog.AiProcessExitDialog && it.isResumed } }
        val dialog = process.childFragmentManager.fragments.filterIsInstance<com.alvaza.editor.maker.view.dialog.AiProcessExitDialog>().single()
        dialog.binding.exit.performClick()
        waitUntil("cancelled") { server.calls.count { it.path == "/client_api/v2/sd_task/cancel" } > cancels }
        assertTrue(editor.isFinishing)
        val cancelled = server.calls.last { it.path == "/client_api/v2/sd_task/cancel" }.body.get("task_id").asString
        // The task is looked up by id in the server's "sd_tasks" map.
        assertEquals(TaskEndpoints.STATUS_CANCELLED, server.map<TaskEndpoints.Task>("sd_tasks")[cancelled]!!.status)
    }

    /** The editor opened for the template, [photo] picked in its selector as a tap on the gallery pages picks it; its crop screen once the photo shows. */
    private fun cropScreen(photo: File): Pair<TemplateEditorActivity, PhotoClipFragmentV2> {
        // No source file, so the editor opens on the media selector.
        val intent = Intent().setClassName(app, TemplateEditorActivity::class.java.name)
            .putExtra("moduleKey", "BottomList").putExtra("templateKey", template)
        val editor = Robolectric.buildActivity(TemplateEditorActivity::class.java, intent).setup().get()
        waitUntil("selector") { editor.current() is MediaSelectorFragment }
        // The pick goes through the activity-scoped MediaViewModel, as a tap on a gallery page
        // does.
        ViewModelProvider(editor)[MediaViewModel::class.java].selectMedia(LocalMedia(originPath = photo.path))
        // Re-reads the current fragment on every call, since the crop screen appears later.
        val clip = { editor.current() as? PhotoClipFragmentV2 }
        // Waits until the UCrop view holds the photo, so Next has something to crop.
        waitUntil("photo in the crop view") { clip()?.view?.findViewById<UCropView>(R.id.uCrop)?.cropImageView?.drawable != null }
        return editor to clip()!!
    }

    /** Taps Next on the crop screen; the task it creates. */
    private fun next(clip: PhotoClipFragmentV2): com.google.gson.JsonObject {
        // The baseline count; the wait below then needs a new create call.
        val before = server.calls.count { it.path == "/client_api/sd_task/new" }
        clip.requireView().findViewById<View>(R.id.next).performClick()
        waitUntil("task created") { server.calls.count { it.path == "/client_api/sd_task/new" } > before }
        return server.calls.last { it.path == "/client_api/sd_task/new" }.body
    }

    @Test
    fun theCropAndTheUploadFollowTheRatioTheStripShowsChosen() {
        val (_, clip) = cropScreen(photo(Color.RED, 480, 320))
        val ratios = clip.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.scaleRecyclerView)
        waitUntil("ratios listed") { ratios.findViewHolderForAdapterPosition(0) != null }
        // The first ratio, 1:1, is selected by default.
        val chosen = ratios.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(chosen.isSelected)
        assertEquals("1:1", chosen.findViewById<TextView>(R.id.name).text.toString())
        val created = next(clip)
        // The scale is sent as width*height of the ratio.
        assertEquals("600*600", created.get("image_scale").asString)
        val uploaded = served(created.get("convert_image_url").asString)
        // A 1:1 crop of the 480×320 photo keeps the shorter side: 320×320.
        assertEquals(320 to 320, uploaded.width to uploaded.height)
    }

    @Test
    fun aPhotoPickedAndCroppedBecomesATask() {
        val (editor, clip) = cropScreen(photo(Color.RED, 400, 200))
        // The second ratio of the list (a portrait one), scrolled to and tapped.
        val ratios = clip.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.scaleRecyclerView)
        waitUntil("ratios listed") { ratios.adapter!!.itemCount > 1 }
        // Scrolled so a view holder exists for position 1 before it is tapped.
        ratios.scrollToPosition(1)
        waitUntil("second ratio shown") { ratios.findViewHolderForAdapterPosition(1) != null }
        ratios.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Half a second of clock lets the tap's selection apply before Next.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val created = next(clip)

        val ratio = ViewModelProvider(editor)[TemplateEditorViewModel::class.java].selectedRatio.value
        assertTrue(ratio.w < ratio.h)
        assertEquals("${ratio.w}*${ratio.h}", created.get("image_scale").asString)
        // The upload is the wide photo cropped to the ratio tapped.
        val uploaded = served(created.get("convert_image_url").asString)
        // Allows 0.02 for rounding when the crop is scaled to whole pixels.
        assertEquals(ratio.w.toDouble() / ratio.h, uploaded.width.toDouble() / uploaded.height, 0.02)
        // Red, within what the lossy WEBP the clip screen writes changes.
        val middle = uploaded.getPixel(uploaded.width / 2, uploaded.height / 2)
        // Thresholds of 245 and 10 leave room for the lossy WEBP encoding while still requiring
        // red.
        assertTrue(Integer.toHexString(middle), Color.red(middle) > 245 && Color.green(middle) < 10 && Color.blue(middle) < 10)
    }
}
