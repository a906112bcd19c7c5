package com.alvaza.editor.maker.view.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.candycut.video.editor.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LimitUseDialogTest {

    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    /** The dialog's Go Pro sweep repeats without end: animations end at once, or the looper never idles. */
    @Before
    fun noAnimations() {
        android.animation.ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
    }

    @After
    fun finishTheStartRequests() = repeat(150) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }

    @Test
    fun withNoAdTheDialogOffersReloadAndGoProOpensThePaywall() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val dialog = LimitUseDialog.newInstance("ad_scenes_txt2img_limit_count", "a cat")
        dialog.show(host.supportFragmentManager, null)
        ShadowLooper.idleMainLooper()
        val view = dialog.requireView()
        val label = view.findViewById<TextView>(R.id.watchAdText)
        assertEquals(host.getString(R.string.watch_ad), label.text.toString())

        // The ad stand-in never fills: the 5 s load countdown ends on "reload ad".
        view.findViewById<View>(R.id.watchAd).performClick()
        assertEquals("Loading Ad…5s", label.text.toString())
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        assertEquals(host.getString(R.string.reload_ad), label.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.reloadIcon).visibility)

        view.findViewById<View>(R.id.goPro).performClick()
        val next = shadowOf(host).nextStartedActivity
        assertEquals(PurchaseActivity::class.java.name, next.component?.className)
        assertEquals("text2img_limit_dialog_no_ad", next.getStringExtra("open_source"))
    }
}
