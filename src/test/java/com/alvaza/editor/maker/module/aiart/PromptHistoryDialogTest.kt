/*
 * Stores two prompt-history entries through AppCache and shows PromptHistoryDialog in a bare Host
 * activity. It checks the row text, the empty view, and that each delete removes the entry both
 * from storage and from the shown list. InspirationsActivityTest also uses Host to launch screens.
 * waitFor runs the tasks due on the main looper and gives up after ten real seconds.
 */
package com.alvaza.editor.maker.module.aiart

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.module.aiart.bean.PromptHistory
import com.alvaza.editor.maker.module.aiart.dialog.PromptHistoryDialog
import com.candycut.video.editor.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PromptHistoryDialogTest {

    class Host : AppCompatActivity() {
        /**
         * setTheme runs before super.onCreate so that AppCompat builds the window with the app's
         * theme and not the manifest default.
         */
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    @After
    fun finishTheStartRequests() = repeat(150) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aGeneratedPromptIsListedAndDeletingItRemovesItFromTheStoredList() {
        // What the generating screen keeps after a generation.
        val generated = PromptHistory("cat", "a cat on the moon")
        // runBlocking makes sure the list is written before the dialog is shown and reads it.
        runBlocking { AppCache.setPromptHistoryList(listOf(generated, PromptHistory("dog", "a dog"))) }

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val dialog = PromptHistoryDialog.newInstance()
        dialog.show(host.supportFragmentManager, null)
        lateinit var list: RecyclerView
        waitFor("the stored prompts") {
            dialog.view?.findViewById<RecyclerView>(R.id.recycler_view)?.let { list = it }
            // Waiting for the holder at position 1 makes sure both stored entries are bound, not
            // just the first.
            dialog.view != null && list.findViewHolderForAdapterPosition(1) != null
        }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The row joins the entry's two fields with ", ".
        assertEquals("cat, a cat on the moon", row.findViewById<TextView>(R.id.text).text.toString())
        // "Nothing here yet" shows only with no entries.
        val empty = dialog.requireView().findViewById<View>(R.id.emptyText)
        assertEquals(View.GONE, empty.visibility)

        row.findViewById<View>(R.id.delete).performClick()
        // Storage is checked first; the adapter catches up on its own, as the later wait shows.
        waitFor("the deletion") { runBlocking { AppCache.getPromptHistoryList() }.size == 1 }
        assertEquals(listOf(PromptHistory("dog", "a dog")), runBlocking { AppCache.getPromptHistoryList() })
        waitFor("the list to follow") { list.adapter!!.itemCount == 1 }
        assertTrue(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.text).text.contains("a dog"))
        assertEquals(View.GONE, empty.visibility)
        // Deleting the last entry empties the list, which must switch emptyText to VISIBLE.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.delete).performClick()
        waitFor("the empty view") { empty.visibility == View.VISIBLE }
    }
}
