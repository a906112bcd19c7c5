/*
 * Robolectric tests of the feedback chat, the help screen's FAQ and guide tabs, and the unread
 * badge that a support reply raises in Mine and Settings. Each test gets its own server from
 * StandIn.start(), which records every call as a path and a JSON body and holds the uploaded files
 * and the served data. The tests work by driving a screen, then polling with waitUntil until the
 * server's call list or the screen's state shows the expected result. After each test, settle
 * drains the main looper so late replies land before the next one starts.
 */
package com.alvaza.editor.maker.module.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alvaza.editor.maker.module.aiart.AiArtGuideAdvancedFragment
import com.alvaza.editor.maker.module.aiart.AiArtGuideFAQFragment
import com.alvaza.editor.maker.module.aiart.AiArtGuidePrimaryFragment
import com.alvaza.editor.maker.module.aiart.adapter.FaqAdapter
import com.alvaza.editor.maker.module.feedback.adapter.FeedbackListAdapter
import com.alvaza.editor.maker.module.mine.setting.SettingsActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import rallevik.CloudConfigManager
import standin.StandIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    /**
     * JUnit makes a new instance for each test, so each test starts its own server and its own
     * call record.
     */
    private val server = StandIn.start()

    @After
    fun settle() {
        // Each round idles the looper and sleeps 10 ms, for about 1.5 s in all, so answers still
        // in flight are handled before the next test.
        repeat(150) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
    }

    /**
     * Polls up to 1000 times, advancing the looper clock 10 ms and sleeping 10 ms each time: up to
     * about 10 s of looper time and 10 s of real time.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(1000) {
            if (condition()) return
            // Advances the main looper's clock too, so delayed replies come due.
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
        fail("timed out: $what")
    }

    private fun messages(screen: FeedbackActivity) =
        (screen.findViewById<RecyclerView>(R.id.recyclerView).adapter as FeedbackListAdapter).currentList

    @Test
    fun textAndPictureMessagesAreListedAgainAfterTheScreenRestarts() {
        // Counting the earlier calls means only the calls this test's actions add are checked,
        // whatever the screen's start already sent.
        val before = server.calls.count { it.path == "/client_api/chat/user/qa" }
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.messageInput).setText("The export is blurry")
        screen.findViewById<android.view.View>(R.id.sendButton).performClick()
        waitUntil("text sent") { server.calls.count { it.path == "/client_api/chat/user/qa" } > before }

        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        // A real 40x30 PNG is written to the cache, so the picked picture can be decoded and
        // uploaded.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        screen.findViewById<android.view.View>(R.id.picture_button).performClick()
        // The picture button must start a GET_CONTENT pick for a result; the file uri is then fed
        // back as the user's choice.
        val pick = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // One qa call each for the text and the picture, so exactly two more than before.
        waitUntil("picture sent") { server.calls.count { it.path == "/client_api/chat/user/qa" } == before + 2 }

        // A second FeedbackActivity has none of the first one's list, so what it shows must come
        // from the stored history.
        val again = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // At least three messages; the two sent are looked for among them.
        waitUntil("history listed") { messages(again).size >= 3 }
        val listed = messages(again)
        assertTrue(listed.any { it.messageType == "user" && it.text == "The export is blurry" })
        val picture = listed.single { it.messageType == "user" && it.image.isNotBlank() }
        // The picture's url points into the server's feedback files, so it was uploaded and is not
        // the local path.
        assertTrue(picture.image.startsWith(server.url + "/files/feedback/"))
        assertTrue(server.files.keys.any { it.startsWith("feedback/") })

        // The picture opens full screen: a double tap zooms it, a new layout pass keeps that zoom, a tap closes it.
        val list = again.findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil("picture listed") { (0 until list.childCount).any { list.getChildAt(it).findViewById<android.view.View>(R.id.iv_photo) != null } }
        (0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<android.view.View>(R.id.iv_photo) }.performClick()
        fun viewer() = again.supportFragmentManager.fragments.filterIsInstance<com.alvaza.editor.maker.view.dialog.PhotoDialog>()
        waitUntil("viewer open") { viewer().isNotEmpty() }
        val viewed = viewer().single().requireView().findViewById<com.alvaza.editor.maker.view.photoview.PhotoView>(R.id.photoView)
        waitUntil("picture shown") { viewed.drawable != null && viewed.width > 0 }
        // Index MSCALE_X of the nine matrix values is the horizontal scale, used as the zoom.
        fun zoom() = FloatArray(9).also { viewed.imageMatrix.getValues(it) }[android.graphics.Matrix.MSCALE_X]
        val fitted = zoom()
        fun touch(at: Long, action: Int) = viewed.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, action, viewed.width / 2f, viewed.height / 2f, 0))
        val now = android.os.SystemClock.uptimeMillis()
        // Actions 0 and 1 are ACTION_DOWN and ACTION_UP: two taps 150 ms apart at the centre,
        // which is expected to double the fitted scale.
        listOf(0L to 0, 50L to 1, 150L to 0, 200L to 1).forEach { (at, action) -> touch(now + at, action) }
        assertEquals(2 * fitted, zoom(), 0.01f)
        // A new layout pass must not refit the picture: the scale stays at twice the fitted one.
        viewed.requestLayout()
        repeat(5) { ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS) }
        assertEquals(2 * fitted, zoom(), 0.01f)
        // A single tap (down, then up 50 ms later) closes the viewer.
        listOf(0L to 0, 50L to 1).forEach { (at, action) -> touch(android.os.SystemClock.uptimeMillis() + at, action) }
        waitUntil("viewer closed") { viewer().isEmpty() }
    }

    @Test
    fun aTopicIsAnsweredOnTheDeviceWithoutTheServer() {
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // Waiting for the history first keeps its own requests out of the count taken next.
        waitUntil("history listed") { messages(screen).isNotEmpty() }
        val sent = server.calls.count { it.path == "/client_api/chat/user/qa" }
        val topics = screen.findViewById<RecyclerView>(R.id.topicRecyclerView)
        topics.measure(0, 0)
        // Measuring unbounded and laying out 4000x200 px makes the topic row bind at least its
        // first holder.
        topics.layout(0, 0, 4000, 200)
        val first = topics.findViewHolderForAdapterPosition(0)!!.itemView
        val title = (first as android.widget.TextView).text.toString()
        first.performClick()
        // A local answer is an assistant message with text and a positive messageId.
        waitUntil("local answer") { messages(screen).any { it.messageType == "assistant" && it.text.isNotBlank() && it.messageId > 0 } }
        assertTrue(messages(screen).any { it.messageType == "user" && it.text == title })
        // The topic produced no new qa call, so its answer came from the device.
        assertEquals(sent, server.calls.count { it.path == "/client_api/chat/user/qa" })
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun aSupportReplyIsUnreadInMineAndSettingsUntilTheChatIsOpened() {
        // MineTest.Host hosts the Mine page that shows the feedback badge.
        val host = Robolectric.buildActivity(com.alvaza.editor.maker.module.mine.MineTest.Host::class.java).setup()
        val badge = host.get().findViewById<android.view.View>(R.id.tvFeedbackUnread)
        waitUntil("unread asked") { server.calls.any { it.path == "/client_api/chat/user/qa/unread" } }
        // The reply is addressed to the "did:" prefix plus the did that the unread request sent.
        val device = "did:" + server.calls.last { it.path == "/client_api/chat/user/qa/unread" }.body.get("did").asString
        standin.AccountEndpoints.reply(server, device, "We fixed it")
        // The host goes through stop and start, after which the badge is expected to show the
        // reply.
        host.pause().stop().start().resume()
        waitUntil("badge shown") { badge.visibility == android.view.View.VISIBLE }

        // Settings, opened from Mine, shows its eight rows whole and the dot on its feedback row as it opens.
        host.get().findViewById<android.view.View>(R.id.setting).performClick()
        // The settings screen is started from the intent Mine fired.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(host.get()).nextStartedActivity).setup()
        val list = settings.get().findViewById<RecyclerView>(R.id.list)
        val rows = { (0 until list.childCount).map { list.getChildAt(it) } }
        val feedback = settings.get().getString(R.string.settings_feedback)
        waitUntil("feedback row's dot shown") {
            rows().firstOrNull { it.findViewById<android.widget.TextView>(R.id.text).text == feedback }
                ?.findViewById<android.view.View>(R.id.tvUnread)?.let { it.isShown && it.width > 0 } == true
        }
        // At 360x740 dp and xhdpi (720x1480 px), all eight rows fit, each with its bottom inside
        // the list.
        assertEquals(8, rows().size)
        assertTrue(rows().all { it.bottom <= list.height && it.findViewById<android.widget.TextView>(R.id.text).let { t -> t.isShown && t.text.isNotEmpty() } })
        settings.pause().stop().destroy()

        // Opening the chat and listing the reply should mark it read, so the badge hides after the
        // host's next start.
        val chat = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        waitUntil("reply listed") { messages(chat).any { it.text == "We fixed it" } }
        host.pause().stop().start().resume()
        waitUntil("badge hidden") { badge.visibility == android.view.View.GONE }
    }

    @Test
    fun faqTabShowsTheConfigQuestions() {
        // The FAQ the server serves, read from its data, is what the tab must show.
        val questions = server.data.getAsJsonObject("cloud_business_config").getAsJsonArray("faq")
        // The help screen must only be built once CloudConfigManager holds this config, or its
        // list would come from an older one.
        waitUntil("business config loaded") {
            CloudConfigManager.getInstance().businessConfig.faq.firstOrNull()?.question == questions[0].asJsonObject.get("question").asString
        }
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup()
        val screen = help.get()
        // Page 2 is the FAQ tab; false jumps there without a scroll animation.
        screen.findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(2, false)
        ShadowLooper.idleMainLooper()
        val list = screen.supportFragmentManager.fragments.filterIsInstance<AiArtGuideFAQFragment>().single().binding.faqRecycler
        // The adapter has one item more than there are questions.
        assertEquals(questions.size() + 1, (list.adapter as FaqAdapter).itemCount)
        list.measure(0, 0)
        // A 4000 px tall layout binds the first holder so its views can be read.
        list.layout(0, 0, 1080, 4000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        val question = first.findViewById<android.widget.TextView>(R.id.title)
        val answers = first.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(questions[0].asJsonObject.get("question").asString, question.text.toString())
        // The answers start closed; a tap on the question's header opens them below it, a second closes them.
        assertEquals(android.view.View.GONE, answers.visibility)
        first.findViewById<android.view.View>(R.id.header).performClick()
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        assertEquals(android.view.View.VISIBLE, answers.visibility)
        assertTrue(question.isShown && answers.top >= first.findViewById<android.view.View>(R.id.header).bottom)
        // One answer row per line of the answer: an answer "A\nB" gives 2 rows.
        assertEquals(questions[0].asJsonObject.get("answer").asString.split("\n").size, answers.adapter!!.itemCount)
        // The arrow turns to 270 degrees when the answers are open.
        assertEquals(270f, first.findViewById<android.view.View>(R.id.arrow).rotation)
        first.findViewById<android.view.View>(R.id.header).performClick()
        assertEquals(android.view.View.GONE, answers.visibility)
        assertTrue(question.isShown)
        help.pause().stop().destroy()
    }

    @Test
    fun theAdvancedGuideTabIsNotThePrimaryOne() {
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup()
        val screen = help.get()
        fun header(page: Class<*>) = screen.supportFragmentManager.fragments.single(page::isInstance).requireView()
            .findViewById<android.widget.TextView>(R.id.section1Header).text.toString()
        // The primary header is read before the switch, so it can be compared with the advanced
        // one.
        val primary = header(AiArtGuidePrimaryFragment::class.java)
        screen.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, screen.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertEquals(screen.getString(R.string.lbl_advanced_section1_header), header(AiArtGuideAdvancedFragment::class.java))
        assertTrue(primary != header(AiArtGuideAdvancedFragment::class.java))
        help.pause().stop().destroy()
    }
}
