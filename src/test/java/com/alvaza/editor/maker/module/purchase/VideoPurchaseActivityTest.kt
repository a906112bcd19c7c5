package com.alvaza.editor.maker.module.purchase

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.candycut.video.editor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandIn

@RunWith(RobolectricTestRunner::class)
class VideoPurchaseActivityTest {

    @Test
    fun listsItsVideoCreditProducts() {
        StandIn.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoPurchaseActivity::class.java)
            .putExtra("open_source", "video_template")
        val activity = Robolectric.buildActivity(VideoPurchaseActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_purchase_list)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("10 AI Videos", "30 AI Videos"), rows.map {
            it.findViewById<TextView>(R.id.count).text.toString() + it.findViewById<TextView>(R.id.tv_title).text
        })
        assertEquals(listOf("$9.99", "$19.99"), rows.map { it.findViewById<TextView>(R.id.tv_discount).text.toString() })
    }
}
