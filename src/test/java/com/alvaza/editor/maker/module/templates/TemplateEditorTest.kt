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
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.module.media.viewmodel.MediaViewModel
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.viewmodel.TemplateEditorViewModel
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.view.dialog.GenerateFailedDialog
import com.candycut.video.editor.R
import org.junit.After
import org.junit.Assert.assertEquals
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
    private val server = StandIn.start()
    private val app = RuntimeEnvironment.getApplication()
    private val template = AiTemplateResponse(id = "tpl01", name = "Portrait 1", tagId = "t_portrait", tplType = "normal")

    /** The device gallery: a "media" provider whose inserts the test can read back. */
    class Gallery : ContentProvider() {
        val saved = mutableListOf<ByteArrayOutputStream>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val item = Uri.parse("content://media/external/images/media/${saved.size + 1}")
            saved += ByteArrayOutputStream().also { shadowOf(context!!.contentResolver).registerOutputStream(item, it) }
            return item
        }
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @After
    fun settle() {
        server.state.remove(TaskEndpoints.FAIL_NEXT_TASKS)
        VipInfoManager.getInstance().setVip(false)
        repeat(100) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
    }

    /** Runs the main looper on, half a second of clock a step, until the condition holds. */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(800) {
            if (condition()) return
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(15)
        }
        fail("timed out: $what")
    }

    /** A photo of one colour, as the gallery or the clip screen leaves it in a file. */
    private fun photo(color: Int): File = File(app.cacheDir, "photo.png").apply {
        outputStream().use { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The editor started with a cropped photo and its ratio, as the result screen's regenerate starts it. */
    private fun editorWithPhoto(photo: File): TemplateEditorActivity {
        val intent = Intent().setClassName(app, TemplateEditorActivity::class.java.name)
            .putExtra("moduleKey", "BottomList").putExtra("templateKey", template)
            .putExtra("radioKey", RadioItem("1:1", 600, 600)).putExtra("sourceFileKey", photo)
        return Robolectric.buildActivity(TemplateEditorActivity::class.java, intent).setup().get()
    }

    private fun TemplateEditorActivity.current(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.childFragmentManager?.primaryNavigationFragment

    private fun TemplateEditorActivity.editorModel() = ViewModelProvider(this)[TemplateEditorViewModel::class.java]

    private fun served(url: String): Bitmap {
        val bytes = server.files[url.substringAfter("/files/")]!!
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /** Runs the editor to its result screen; returns it and the url of the result picture. */
    private fun result(editor: TemplateEditorActivity): String {
        waitUntil("result screen") { editor.current() is TemplateEditorFragment }
        return editor.editorModel().urlResult.value.single().url
    }

    @Test
    fun aPhotoBecomesATaskWhoseRenderedPictureShows() {
        val editor = editorWithPhoto(photo(Color.rgb(200, 200, 200)))
        val progress = mutableSetOf<String>()
        waitUntil("processing") {
            (editor.current() as? TemplateProcessFragment)?.view?.findViewById<TextView>(R.id.progressText)?.text?.let { progress += it.toString() }
            editor.current() is TemplateEditorFragment
        }
        val created = server.calls.last { it.path == "/client_api/sd_task/new" }.body
        assertEquals("tpl_img2img", created.get("kind").asString)
        assertEquals("tpl01", created.get("tpl_id").asString)
        val uploaded = created.get("convert_image_url").asString
        assertTrue(server.files.containsKey(uploaded.substringAfter("/files/")))
        assertTrue("progress ran: $progress", progress.count { it.endsWith("%") } >= 2)

        val url = editor.editorModel().urlResult.value.single().url
        val picture = served(url)
        assertEquals(600, picture.width)
        // The template's colour (0x4060C0) halfway into the photo's grey, inside the frame.
        assertEquals(Color.rgb((200 + 0x40) / 2, (200 + 0x60) / 2, (200 + 0xC0) / 2), picture.getPixel(300, 300))
        val cover = editor.current()!!.requireView().findViewById<android.widget.ImageView>(R.id.cover)
        waitUntil("result shown") { cover.drawable != null }
    }

    @Test
    fun hdReturnsAPictureTwiceTheSize() {
        val editor = editorWithPhoto(photo(Color.BLUE))
        val url = result(editor)
        // HD straight away is for VIP users (the task answer set VIP from the unpaid server).
        VipInfoManager.getInstance().setVip(true)
        val screen = editor.current()!!.requireView()
        waitUntil("result selected") { screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.albumRecyclerView).adapter!!.itemCount > 0 }
        screen.findViewById<View>(R.id.hdPicture).performClick()
        waitUntil("hd copy") { editor.editorModel().urlResult.value.single().hdUrl != null }

        val hd = served(editor.editorModel().urlResult.value.single().hdUrl!!)
        assertEquals(served(url).width * 2, hd.width)
        assertEquals(2, server.calls.single { it.path == "/client_api/sd_task/hd" }.body.get("hd_multiple").asInt)
    }

    @Test
    fun aTaskTheServerFailsShowsTheFailure() {
        server.state[TaskEndpoints.FAIL_NEXT_TASKS] = true
        val editor = editorWithPhoto(photo(Color.GRAY))
        waitUntil("failure shown") {
            (editor.current() as? TemplateProcessFragment)?.childFragmentManager?.fragments?.any { it is GenerateFailedDialog } == true
        }
        assertTrue(editor.editorModel().urlResult.value.isEmpty())
    }

    @Test
    fun tenFailedChecksEndInFailure() {
        val editor = editorWithPhoto(photo(Color.GRAY))
        waitUntil("task created") { server.calls.any { it.path == "/client_api/sd_task/new" } }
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
        val editor = editorWithPhoto(photo(Color.GRAY))
        waitUntil("task created") { server.calls.any { it.path == "/client_api/sd_task/new" } }
        editor.onBackPressedDispatcher.onBackPressed()
        val process = editor.current() as TemplateProcessFragment
        waitUntil("exit dialog") { process.childFragmentManager.fragments.any { it is com.alvaza.editor.maker.view.dialog.AiProcessExitDialog && it.isResumed } }
        val dialog = process.childFragmentManager.fragments.filterIsInstance<com.alvaza.editor.maker.view.dialog.AiProcessExitDialog>().single()
        dialog.binding.exit.performClick()
        waitUntil("cancelled") { server.calls.any { it.path == "/client_api/v2/sd_task/cancel" } }
        assertTrue(editor.isFinishing)
        val cancelled = server.calls.first { it.path == "/client_api/v2/sd_task/cancel" }.body.get("task_id").asString
        assertEquals(TaskEndpoints.STATUS_CANCELLED, server.map<TaskEndpoints.Task>("sd_tasks")[cancelled]!!.status)
    }

    @Test
    fun aPhotoPickedInTheSelectorOpensTheClipScreen() {
        val intent = Intent().setClassName(app, TemplateEditorActivity::class.java.name)
            .putExtra("moduleKey", "BottomList").putExtra("templateKey", template)
        val editor = Robolectric.buildActivity(TemplateEditorActivity::class.java, intent).setup().get()
        waitUntil("selector") { editor.current() is MediaSelectorFragment }
        val opened = mutableListOf<android.os.Bundle?>()
        (editor.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController
            .addOnDestinationChangedListener { _, destination, arguments -> if (destination.id == R.id.photoClipFragmentV2) opened += arguments }
        val picked = LocalMedia(originPath = photo(Color.RED).path)
        // What a tap on a photo of the gallery pages does.
        ViewModelProvider(editor)[MediaViewModel::class.java].selectMedia(picked)
        waitUntil("clip screen") { opened.isNotEmpty() }
        assertEquals(picked.originPath, PhotoClipFragmentV2Args.fromBundle(opened.first()!!).localMedia.originPath)
    }
}
