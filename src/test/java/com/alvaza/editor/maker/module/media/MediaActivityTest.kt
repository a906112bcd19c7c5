/*
 * Checks the image picker against a media store filled through TestMediaStore. Folder tabs are
 * built from the images' bucket names. The first page lists the images newest first, after a
 * camera entry. Clicking an image finishes the screen and returns that image as a LocalMedia
 * result.
 */
package com.alvaza.editor.maker.module.media

import android.app.Activity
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MediaActivityTest {

    /**
     * Polls for up to 10 seconds of wall-clock time, idling the main looper between tries; on
     * timeout, check throws IllegalStateException carrying the label.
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
        // The dates decide the order: b at 300, c at 200 and a at 100; d at 400 is a GIF and drops
        // out.
        store.addImage(1, "Camera", "a.jpg", dateAdded = 100)
        store.addImage(2, "Camera", "b.jpg", dateAdded = 300)
        store.addImage(3, "Screenshots", "c.png", dateAdded = 200, mime = "image/png")
        store.addImage(4, "Camera", "d.gif", dateAdded = 400, mime = "image/gif")

        val activity = Robolectric.buildActivity(MediaActivity::class.java).setup().get()

        // One tab per folder, the folder holding every image first; the GIF is not listed.
        fun tabNames() = (0 until activity.binding.tabLayout.tabCount).map {
            activity.binding.tabLayout.getTabAt(it)!!.customView!!.findViewById<android.widget.TextView>(R.id.tabName).text.toString()
        }
        waitFor("folder tabs") { tabNames().size == 3 }
        assertEquals(listOf("Recent", "Camera", "Screenshots"), tabNames())

        // The first page shows the camera entry, then the folder's images, newest first.
        lateinit var list: RecyclerView
        // The list is captured once the page has a view, and the wait also needs position 3 bound,
        // so all four items are laid out before the click.
        waitFor("first page") {
            val page = activity.supportFragmentManager.fragments.filterIsInstance<MediaFragment>().firstOrNull()
            page?.view?.let { list = page.binding.cognitioqueenimsevere }
            page?.view != null && list.adapter?.itemCount == 4 && list.findViewHolderForAdapterPosition(3) != null
        }
        // Position 0 is the camera entry and position 1 is the newest image, b.jpg with id 2.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.image).performClick()

        waitFor("result") { activity.isFinishing }
        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        val media = shadow.resultIntent.getParcelableExtra("local_media", LocalMedia::class.java)!!
        assertEquals(2L, media.id)
        // originPath comes from the default _data value in addImage, path is the content uri built
        // from the id, and 640 by 480 are the sizes that addImage always stores.
        assertEquals("/sdcard/DCIM/Camera/b.jpg", media.originPath)
        assertEquals("content://media/external/images/media/2", media.path)
        assertEquals("Camera", media.folderName)
        assertTrue(media.width == 640 && media.height == 480)
    }
}
