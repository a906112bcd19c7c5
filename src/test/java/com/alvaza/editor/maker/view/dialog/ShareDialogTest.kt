package com.alvaza.editor.maker.view.dialog

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.module.mine.MineTest
import com.candycut.video.editor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ShareDialogTest {

    @Test
    fun sharingToAnAppThatIsNotInstalledShowsTheInstallHint() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        val host = Robolectric.buildActivity(MineTest.Host::class.java).setup().get()
        val uri = Uri.parse("content://com.candycut.video.editor.provider/files/my_work/art.png")
        ShareDialog().apply { arguments = bundleOf("uri" to uri, "isVideo" to false) }.show(host.supportFragmentManager, null)
        ShadowLooper.idleMainLooper()
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<ShareDialog>().single()
        val platforms = dialog.binding.shareRecyclerView
        platforms.measure(0, 0)
        platforms.layout(0, 0, 4000, 400)
        // The third target is Facebook, which this device doesn't have.
        platforms.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(app.getString(R.string.app_install_hint), ShadowToast.getTextOfLatestToast())
    }
}
