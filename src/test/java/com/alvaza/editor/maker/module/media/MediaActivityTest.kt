/*
 * These Robolectric tests seed images through TestMediaStore and start MediaActivity. They poll
 * the main looper until the asynchronously loaded tabs and pages appear, click an image, and check
 * the LocalMedia returned in the result intent. The first test covers folder tabs, ordering and
 * the returned fields. The second starts one activity so the gallery scan runs to its end, then
 * opens a second one and expects the face-photo tab to come first.
 */
package com.alvaza.editor.maker.module.media

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.candycut.video.editor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaActivityTest {

    /**
     * Runs the condition, then idles the main looper so posted work executes and sleeps 10 ms so
     * background threads can progress, repeating until it holds. After 10 seconds, check throws
     * IllegalStateException naming what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun listsTheMediaStoreImagesByFolderAndReturnsTheClickedOne() {
        val store = TestMediaStore.install()
        // The dateAdded values set the order: among the non-GIF images, b (300) comes before c
        // (200), which comes before a (100).
        store.addImage(1, "Camera", "a.jpg", dateAdded = 100)
        store.addImage(2, "Camera", "b.jpg", dateAdded = 300)
        store.addImage(3, "Screenshots", "c.png", dateAdded = 200, mime = "image/png")
        store.addImage(4, "Camera", "d.gif", dateAdded = 400, mime = "image/gif")

        val activity = Robolectric.buildActivity(MediaActivity::class.java).setup().get()

        // One tab per folder, the folder holding every image first; the GIF is not listed.
        fun tabNames() = (0 until activity.binding.tabLayout.tabCount).map {
            activity.binding.tabLayout.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(R.id.tabName).text.toString()
        }
        // Tabs arrive asynchronously, so the count is awaited before their names are compared.
        waitFor("folder tabs") { tabNames().size == 3 }
        assertEquals(listOf("Recent", "Camera", "Screenshots"), tabNames())

        // The first page shows the camera entry, then the folder's images, newest first.
        lateinit var list: RecyclerView
        waitFor("first page") {
            val page = activity.supportFragmentManager.fragments.filterIsInstance<MediaFragment>().firstOrNull()
            page?.view?.let { list = page.binding.cognitioqueenimsevere }
            // Four items are the camera entry plus b, c and a. Requiring a holder at position 3
            // means the whole page is bound before the click.
            page?.view != null && list.adapter?.itemCount == 4 && list.findViewHolderForAdapterPosition(3) != null
        }
        // Position 1 is the newest image, b.jpg with id 2, which the assertions below expect.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.image).performClick()

        // The activity finishing is the signal that the result intent has been set.
        waitFor("result") { activity.isFinishing }
        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        val media = shadow.resultIntent.getParcelableExtra("local_media", LocalMedia::class.java)!!
        assertEquals(2L, media.id)
        assertEquals("/sdcard/DCIM/Camera/b.jpg", media.originPath)
        assertEquals("content://media/external/images/media/2", media.path)
        assertEquals("Camera", media.folderName)
        assertTrue(media.width == 640 && media.height == 480)
    }

    @Test
    fun theFaceScanIsSavedAndShownWhenTheLastImageCannotBeRead() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // The scan runs once a process; this test stands for a new one.
        com.alvaza.editor.maker.task.CheckPeopleGalleryTask::class.java.getDeclaredField("hasStarted").apply { isAccessible = true }.set(null, false)
        fun image(name: String, color: Int) = java.io.File(app.filesDir, name).apply {
            outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.path
        // A decoder that gives nothing for a file that is not an image, as a device's does.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false)
        val store = TestMediaStore.install()
        store.addImage(1, "Camera", "face.png", dateAdded = 100, mime = "image/png", data = image("face.png", 0xFFE0AC8C.toInt()))
        store.addImage(2, "Camera", "sky.png", dateAdded = 200, mime = "image/png", data = image("sky.png", 0xFF3366CC.toInt()))
        // The newest entry, id 3, is text rather than an image, so the decoder cannot read it.
        store.addImage(3, "Camera", "broken.png", dateAdded = 300, mime = "image/png",
            data = java.io.File(app.filesDir, "broken.png").apply { writeText("not a picture") }.path)

        // This first activity is only needed to start the scan and is not kept.
        Robolectric.buildActivity(MediaActivity::class.java).setup()
        // The scan is treated as done once the cached last scanned id reaches 3, the broken entry.
        waitFor("the scan") { com.alvaza.editor.maker.cache.AppCache.galleryLastScanId == 3L }

        // Opened again, the picker shows the face photos first: the one image with a face.
        val activity = Robolectric.buildActivity(MediaActivity::class.java).setup().get()
        fun firstTab() = activity.binding.tabLayout.getTabAt(0)?.customView?.findViewById<android.widget.TextView>(R.id.tabName)?.text.toString()
        waitFor("face tab") { firstTab() == "Face photos" }
        lateinit var list: RecyclerView
        waitFor("face page") {
            val page = activity.supportFragmentManager.fragments.filterIsInstance<FacePhotoFragment>().firstOrNull()
            page?.view?.let { list = page.binding.recyclerView }
            // Only face.png is expected on this page, so the count must be exactly 1.
            page?.view != null && list.adapter?.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null
        }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.image).performClick()
        waitFor("result") { activity.isFinishing }
        // Id 1 is face.png, the image painted in a skin-like colour.
        assertEquals(1L, shadowOf(activity).resultIntent.getParcelableExtra("local_media", LocalMedia::class.java)!!.id)
    }
}
