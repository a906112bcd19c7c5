/*
 * Starts Home against the server twice to check model-picture downloads. The first start fills the
 * model picture directory. The second start must rewrite a file whose bytes no longer hash to its
 * name and leave an intact file untouched. Files count as served only when they are named by 32
 * lowercase hex digits plus .png, and as complete only when their MD5 equals that name. The
 * picker's material page must then list those files after its first item, and every controller
 * goes into started so that settle can close it.
 */
package com.alvaza.editor.maker.module.media

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import bribezo.InstallReporter
import com.alvaza.editor.maker.module.home.HomeActivity
import com.bribeza.base.installl.bean.InstallParamsRequest
import com.candycut.video.editor.R
import melravik.StorageDirs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandIn
import java.io.File
import java.security.MessageDigest

/** The server's model pictures: downloaded when Home starts, checked against the MD5 in their names, shown in the picker. */
@RunWith(RobolectricTestRunner::class)
class ModelPicturesTest {
    private val server = StandIn.start()

    @Before
    fun setUp() {
        // The AI Art tab Home opens on animates without end: animations end at once.
        android.animation.ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
        // The install is reported with info source gp, and the test waits until no report request
        // is in flight before any screen starts.
        InstallReporter.reportInstall(InstallParamsRequest().apply { mInfoSource = "gp" })
        waitFor("install reported") { !InstallReporter.requestInFlight }
    }

    /** The screens this test started: closed at its end, or a later test's layout pass reaches them. */
    private val started = mutableListOf<ActivityController<*>>()

    @After
    fun settle() {
        // Pending work is drained before the screens close, and then the screens are destroyed
        // newest first.
        repeat(150) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        started.reversed().forEach { it.pause().stop().destroy() }
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Same polling as elsewhere, but with a 15 second deadline to allow for downloads.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Lowercase hex with two digits per byte, the same form the served names use, so a hash
     * compares directly with nameWithoutExtension.
     */
    private fun md5(file: File) = MessageDigest.getInstance("MD5").digest(file.readBytes()).joinToString("") { "%02x".format(it) }

    /** The served pictures on disk: the files named by an MD5. */
    private fun served() = StorageDirs.modelPictureDir().listFiles()!!.filter { it.name.matches(Regex("[0-9a-f]{32}\\.png")) }.sortedBy { it.name }

    /**
     * Six files means three pictures, each with an origin and a thumbnail, and every file must
     * hash to its own name.
     */
    private fun allDownloaded() = served().size == 6 && served().all { md5(it) == it.nameWithoutExtension }

    @Test
    fun homeDownloadsThePicturesAndReplacesACopyWhoseMd5DoesNotMatchItsName() {
        // Three pictures, each an origin and a thumbnail.
        started += Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor("downloads") { allDownloaded() }
        // Only the newest controller is removed and destroyed, so the first Home is gone before
        // the second one starts.
        started.removeLast().pause().stop().destroy()

        // A download cut short leaves bytes that don't match the name; an intact copy stays as it is.
        val (damaged, intact) = served()
        // Keeping only the first half of the bytes, for example 500 of 1000, makes the MD5 differ
        // from the name.
        damaged.writeBytes(damaged.readBytes().copyOf(damaged.length().toInt() / 2))
        // A fixed modification time marks the intact copy: any rewrite would change it, which the
        // check after the second start catches.
        intact.setLastModified(1_000_000L)

        started += Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitFor("damaged copy replaced") { md5(damaged) == damaged.nameWithoutExtension }
        assertTrue(allDownloaded())
        assertEquals(1_000_000L, intact.lastModified())

        // The picker shows them on its material page, after the bundled sample.
        val picker = Robolectric.buildActivity(MediaActivity::class.java).setup().also { started += it }.get()
        lateinit var list: RecyclerView
        waitFor("material page") {
            val page = picker.supportFragmentManager.fragments.filterIsInstance<ModelPicturesFragment>().firstOrNull()
            page?.view?.let { list = it.findViewById(R.id.recyclerView) }
            // Four items: the bundled sample first, then the three pictures.
            page?.view != null && list.adapter?.itemCount == 4
        }
        val adapter = list.adapter as alretec.MediaAdapter
        // Positions 1 to 3 must name three different files, all of them among the served ones.
        val shown = (1 until 4).map { File(adapter.currentList[it].originPath).name }
        assertEquals(3, shown.toSet().size)
        assertTrue(shown.all { name -> served().any { it.name == name } })
    }
}
