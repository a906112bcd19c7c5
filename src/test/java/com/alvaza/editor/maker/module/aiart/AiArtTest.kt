/*
 * Drives the AI Art tab of the home screen under Robolectric, from typing a prompt to the generate
 * screen's result. Each test checks both what the screens show and the JSON bodies the app sends
 * to the server. Tests open home on the tab with aiArtTab, then use helpers such as generate,
 * typePrompt and pickStyle, which click real views and hand activity results back by hand with
 * receiveResult. Background work is awaited with waitUntil, which moves the paused main looper
 * forward and sleeps briefly so worker threads can post. Screens built here go into started and
 * are closed after each test, where the VIP flag is reset too.
 */
package com.alvaza.editor.maker.module.aiart

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.dialog.AdvancedSettingsDialog
import com.alvaza.editor.maker.module.aiart.dialog.AiArtGenerateDialog
import com.alvaza.editor.maker.module.aiart.dialog.AiArtStyleDialog
import com.alvaza.editor.maker.module.aiart.dialog.BatchCreateDialog
import com.alvaza.editor.maker.module.aiart.dialog.PromptHistoryDialog
import com.alvaza.editor.maker.module.aiart.dialog.AiArtListInspirationPreviewDialog
import com.alvaza.editor.maker.module.aiart.dialog.PromptInputDialog
import com.alvaza.editor.maker.module.aiart.dialog.SensitiveWordsDialog
import com.alvaza.editor.maker.module.aiart.viewmodel.AiArtGenerateViewModel
import com.alvaza.editor.maker.module.aiart.viewmodel.AiArtViewModel
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.view.dialog.GenerateFailedDialog
import com.alvaza.editor.maker.view.dialog.HdPictureDialog
import com.alvaza.editor.maker.view.dialog.LimitUseDialog
import com.alvaza.editor.maker.view.dialog.ShareDialog
import com.candycut.video.editor.R
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import kotlinx.coroutines.runBlocking
import rallevik.CloudConfigManager
import standin.StandIn
import standin.TaskEndpoints
import java.time.Duration

/**
 * The tab's prompt field opens the input screen, where the prompt is typed (and [choose] picks its
 * words) and confirmed; the input screen is handed back to be closed.
 */
internal fun typePromptOnInputScreen(home: HomeActivity, tab: AiArtFragment, prompt: String, choose: (PromptInputActivity) -> Unit = {}): ActivityController<PromptInputActivity> {
    // The click on the tab's prompt field must start the input screen as an activity. The next
    // line takes that request off the queue, so it can be read only once, and the class check
    // fails the test if anything else was started.
    tab.binding.etPrompt.performClick()
    val request = shadowOf(home).nextStartedActivity
    assertEquals(PromptInputActivity::class.java.name, request.component?.className)
    // Building the input screen from the very intent the tab sent gives it the tab's extras.
    // setup() runs it through create, start and resume, so its views exist before the text is set.
    val input = Robolectric.buildActivity(PromptInputActivity::class.java, request).setup()
    input.get().findViewById<EditText>(R.id.etPrompt).setText(prompt)
    // choose runs after the text is set and before done, so any words it picks join the typed
    // prompt; the default does nothing.
    choose(input.get())
    input.get().findViewById<View>(R.id.done).performClick()
    // Robolectric does not hand a finished activity's result back on its own. The input screen's
    // result code and intent are delivered to home for the original request, which is how the tab
    // gets the prompt.
    shadowOf(home).receiveResult(request, shadowOf(input.get()).resultCode, shadowOf(input.get()).resultIntent)
    // The controller is returned, not closed, so the caller can add it to started and have it
    // destroyed after the test.
    return input
}

/** The AI Art tab: from a prompt to the result screen, and the checks and gates on the way. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AiArtTest {
    /**
     * JUnit builds a new instance of this class for each test method, so start() and the firstCall
     * snapshot below run once per test. The server's calls, files and state are what the tests
     * read and write.
     */
    private val server = StandIn.start()
    /** The server is shared by the tests: only the calls made after this one started count. */
    private val firstCall = server.calls.size

    /**
     * Requests are kept in arrival order. Dropping the first firstCall of them leaves only this
     * test's, so single() below checks that exactly one matching request was made during this
     * test.
     */
    private fun calls() = server.calls.drop(firstCall)

    /** The generate button shakes 10000 times: animations end at once, or the looper never idles. */
    @Before
    fun noAnimations() {
        // setDurationScale is a static method outside the public API, so it is called by
        // reflection with a null receiver. A scale of 0 makes every ValueAnimator jump to its end
        // value.
        android.animation.ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
        // Frames come with the clock, one each 16 ms, as on a device: the shake's 10000 rounds are not all drawn at once.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
    }

    /** The screens a test started: closed at its end, or a later test's layout pass reaches them. */
    private val started = mutableListOf<ActivityController<*>>()

    @After
    fun settle() {
        // VipInfoManager is reached through getInstance and keeps its flag between tests, so each
        // test starts as a plain user unless it sets VIP itself.
        VipInfoManager.getInstance().setVip(false)
        // 150 rounds of 20 ms give 3 s of looper time and about 1.5 s of real time, so work still
        // posted or running on other threads can finish before the screens go away.
        repeat(150) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(10) }
        // Screens close newest first, each through pause, stop and destroy in lifecycle order, so
        // a screen opened over another is gone before the one under it.
        started.reversed().forEach { it.pause().stop().destroy() }
    }

    /**
     * Polls condition up to 600 times. Each miss moves the main looper 500 ms forward and sleeps
     * 15 ms of real time, so one wait covers up to 300 s of looper time but only about 9 s of wall
     * time. The sleep lets other threads post results that the next idle then runs; what names the
     * wait in the failure message.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(600) {
            // Checked before the first idle, so a condition that already holds returns without
            // moving the clock.
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(15)
        }
        fail("timed out: $what")
    }

    /** Home opened on its AI Art tab, with the styles and the cloud ratios loaded. */
    private fun aiArtTab(): Pair<HomeActivity, AiArtFragment> {
        // setup() takes home to resumed, and its controller goes into started at once, so settle
        // closes it even if a later wait fails.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().also { started += it }.get()
        // tab is assigned inside the wait's condition, and the return below is reached only after
        // that condition held, so the lateinit is always set by then.
        lateinit var tab: AiArtFragment
        waitUntil("AI Art tab") {
            // All three must hold in the same round: the tab's view exists, the style list in the
            // view model is non-empty, and the cloud config offers exactly two text-to-image
            // ratios. pickStyle and the ratio choice rely on these.
            home.supportFragmentManager.fragments.filterIsInstance<AiArtFragment>().firstOrNull()?.also { tab = it }?.view != null &&
                model(home).styles().value.data?.isNotEmpty() == true &&
                CloudConfigManager.getInstance().businessConfig.aspectRatio.txt2img.size == 2
        }
        return home to tab
    }

    /**
     * ViewModelProvider returns the same AiArtViewModel for the same activity store on every call,
     * so each model(home) reads and writes one shared state.
     */
    private fun model(home: HomeActivity) = ViewModelProvider(home)[AiArtViewModel::class.java]

    /** Types the prompt on the input screen, picks the style in its list (if given), sets the ratio and taps Generate (unless [tap] is false). */
    private fun generate(home: HomeActivity, tab: AiArtFragment, prompt: String, style: String?, ratio: RadioItem, tap: Boolean = true) {
        // The ratio is set on the model directly, not through a view, and only after the prompt
        // and the style are in place.
        typePrompt(home, tab, prompt)
        style?.let { pickStyle(tab, it) }
        model(home).setSelectedRadio(ratio)
        // With tap false the caller can change settings or the batch first and tap Generate
        // itself.
        if (!tap) return
        tab.binding.generate.performClick()
        // 100 ms of looper time lets the click's posted work start the generate screen, so
        // nextStartedActivity is set when this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun typePrompt(home: HomeActivity, tab: AiArtFragment, prompt: String) {
        started += typePromptOnInputScreen(home, tab, prompt)
        // The tab shows the prompt only after the delivered result has been handled, so the wait
        // ends on an exact match.
        waitUntil("prompt shown") { tab.binding.etPrompt.text.toString() == prompt }
    }

    /** Opens the style list and taps the style of that name; the tab shows it as chosen. */
    private fun pickStyle(tab: AiArtFragment, name: String) {
        tab.binding.btnStyle.performClick()
        lateinit var list: RecyclerView
        // The list counts as loaded once it has laid out at least one row; list is set inside the
        // condition.
        waitUntil("style list") {
            tab.childFragmentManager.fragments.filterIsInstance<AiArtStyleDialog>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.recycler_view)?.also { list = it }?.childCount ?: 0 > 0
        }
        val names = list.children.map { it.findViewById<TextView>(R.id.name).text.toString() }.toList()
        // The first three rows are checked in order, so a change in the style order fails here
        // before any style is tapped.
        assertEquals(listOf("No style", "Anime", "Realistic"), names.take(3))
        // Only laid-out children are searched, so the name must be among the rows on screen;
        // first() throws if none matches.
        list.children.first { it.findViewById<TextView>(R.id.name).text == name }.performClick()
        // Both the tab's label and the dialog's removal are awaited, so the next step cannot tap
        // through a dialog that is still closing.
        waitUntil("style chosen") { tab.binding.tvStyleName.text == name && tab.childFragmentManager.fragments.none { it is AiArtStyleDialog } }
    }

    /**
     * lastOrNull takes the fragment added most recently. Requiring it to be added, not being
     * removed and with a view means a dismissed dialog still in the list is never returned.
     */
    private inline fun <reified T : Fragment> Fragment.shown(): T? =
        childFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.isAdded && !it.isRemoving && it.view != null }

    /**
     * requireView throws if the fragment has no view. The text is turned into a String so it
     * compares with == against literals.
     */
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    /** A VIP's generate from the tab, up to its result screen. */
    private fun resultScreen(prompt: String): AiArtResultFragment {
        // VIP is set before home opens, and every caller gets the Anime style with a 1:1, 600 by
        // 600 ratio.
        VipInfoManager.getInstance().setVip(true)
        val (home, tab) = aiArtTab()
        generate(home, tab, prompt, "Anime", RadioItem("1:1", 600, 600, 0))
        // nextStartedActivity holds the intent for the generate screen that the tap inside
        // generate started.
        val screen = generateScreen(shadowOf(home).nextStartedActivity)
        waitUntil("result screen") { screen.current() is AiArtResultFragment }
        return screen.current() as AiArtResultFragment
    }

    /** Opens the generate dialog's prompt dialog, once its tags are in, types [text] and confirms it. */
    private fun typeInPromptDialog(dialog: AiArtGenerateDialog, text: String) {
        // The prompt dialog's tags load after it opens, so the wait needs at least one tab before
        // any text is typed.
        dialog.binding.etPrompt.performClick()
        lateinit var input: PromptInputDialog
        waitUntil("prompt dialog with its tags") { dialog.shown<PromptInputDialog>()?.also { input = it }?.binding?.tabLayout?.tabCount ?: 0 > 0 }
        input.binding.etPrompt.setText(text)
        input.requireView().findViewById<View>(R.id.done).performClick()
        // startsWith lets the field hold more after the typed text and still pass.
        waitUntil("prompt in field") { dialog.binding.etPrompt.text.toString().startsWith(text) }
    }

    /** The one highlighted run of the generate dialog's prompt. */
    private fun highlighted(dialog: AiArtGenerateDialog): String {
        val prompt = dialog.binding.etPrompt.text as android.text.Spanned
        // single() fails the test unless exactly one ForegroundColorSpan lies on the prompt, so a
        // prompt with two highlighted runs, or none, fails here.
        val span = prompt.getSpans(0, prompt.length, android.text.style.ForegroundColorSpan::class.java).single()
        return prompt.subSequence(prompt.getSpanStart(span), prompt.getSpanEnd(span)).toString()
    }

    /**
     * The intent is the one home started, so the screen takes its prompt and settings from its
     * extras; the controller joins started.
     */
    private fun generateScreen(intent: Intent): AiArtGenerateActivity =
        Robolectric.buildActivity(AiArtGenerateActivity::class.java, intent).setup().also { started += it }.get()

    /**
     * The nav host's child fragment manager marks the current destination as its primary
     * navigation fragment. This is the page on screen, or null before the nav host exists.
     */
    private fun AiArtGenerateActivity.current(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.navHost)?.childFragmentManager?.primaryNavigationFragment

    /**
     * Returns null when home started nothing. Otherwise the started screen must be the purchase
     * screen, and its open_source extra is returned.
     */
    private fun paywallSource(home: HomeActivity): String? {
        val next = shadowOf(home).nextStartedActivity ?: return null
        assertEquals(PurchaseActivity::class.java.name, next.component?.className)
        return next.getStringExtra("open_source")
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp-xhdpi")
    fun aPromptWithAStyleAndRatioBecomesATaskWhosePicturesShowAtThatRatioWithTheirSizeAndCanBeSavedSharedAndMadeHd() {
        // Glide keeps a process-wide instance; tearDown drops it, so this test's image loads start
        // from a fresh one.
        com.bumptech.glide.Glide.tearDown()
        com.alvaza.editor.maker.forgetFileProviderRoots()
        VipInfoManager.getInstance().setVip(true)
        val (home, tab) = aiArtTab()
        // The 9:16 radio item carries 408 by 720, the size the task's image_scale must name.
        generate(home, tab, "a red fox", "Anime", RadioItem("9:16", 408, 720, 1))
        val started = shadowOf(home).nextStartedActivity
        assertEquals(AiArtGenerateActivity::class.java.name, started.component?.className)

        val screen = generateScreen(started)
        waitUntil("result screen") { screen.current() is AiArtResultFragment }
        // The style's words come first and the typed prompt follows after a bare comma. Anime plus
        // "a red fox" is sent as "anime style, vivid colors,a red fox", both to the sensitive
        // check and as the task's prompt.
        assertEquals("anime style, vivid colors,a red fox", calls().single { it.path == "/client_api/v2/sensitive/check" }.body.get("message").asString)
        val task = calls().single { it.path == "/client_api/sd_task/new" }.body
        assertEquals("txt2img", task.get("kind").asString)
        assertEquals("anime style, vivid colors,a red fox", task.get("prompt").asString)
        assertEquals("408*720", task.get("image_scale").asString)
        assertEquals("st_anime", task.get("tpl_id").asString)

        val url = ViewModelProvider(screen)[AiArtGenerateViewModel::class.java].pictures.value.single().picture1x
        // The picture URL's path after /files/ is the key of the file the server holds, so its
        // bytes are decoded here to check the real size.
        val bytes = server.files[url.substringAfter("/files/")]!!
        val picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(408 to 720, picture.width to picture.height)
        val result = screen.current()!!
        val cover = result.requireView().findViewById<ImageView>(R.id.cover)
        // The page's size label must match the picture the server produced, 408 by 720.
        waitUntil("size shown") { result.text(R.id.size) == "408x720px" }
        // On a phone the picture shows whole at its ratio, with Save and Edit again on the screen.
        waitUntil("picture at its ratio") { cover.width > 0 && Math.abs(cover.height * 408f / cover.width - 720) < 4 }
        // getGlobalVisibleRect returns true only when some part of the view is on screen, so both
        // buttons must be visible without scrolling.
        assertTrue(listOf(R.id.save, R.id.reedit).all { result.requireView().findViewById<View>(it).getGlobalVisibleRect(android.graphics.Rect()) })
        com.alvaza.editor.maker.drawScreen(screen.window.decorView, "ai_art_result")

        // Save: nothing says saved before it, then the feedback shows.
        val saved = result.requireView().findViewById<View>(R.id.saveSuccessContainer)
        // Checked before the tap, so the later isShown is caused by Save.
        assertEquals(View.GONE, saved.visibility)
        result.click(R.id.save)
        waitUntil("saved") { saved.isShown }

        // Share: the dialog's other-apps target hands the picture shown to the chooser through the provider.
        result.click(R.id.share)
        lateinit var share: ShareDialog
        waitUntil("share dialog") { result.shown<ShareDialog>()?.also { share = it } != null }
        // The list is measured unbounded and laid out 4000 px wide, so every target has a view
        // holder, including the one at adapter position 5.
        share.binding.shareRecyclerView.apply { measure(0, 0); layout(0, 0, 4000, 400) }.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        val app = RuntimeEnvironment.getApplication()
        lateinit var chooser: Intent
        // The chooser is started on the application, not on home, so it is read from the
        // application's shadow.
        waitUntil("chooser") { shadowOf(app).nextStartedActivity?.also { chooser = it } != null }
        @Suppress("DEPRECATION")
        val stream = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        // The chooser wraps the share intent, and the stream inside it must come from the app's
        // file provider authority.
        assertEquals(Intent.ACTION_CHOOSER to "com.candycut.video.editor.provider", chooser.action to stream.authority)
        // Opening the stream through the content resolver and decoding it shows that the shared
        // file is the 408-wide picture on the page.
        assertEquals(408, BitmapFactory.decodeStream(app.contentResolver.openInputStream(stream)).width)

        // HD x2 (the task made the user a plain one again): its progress shows until the bigger picture is there.
        VipInfoManager.getInstance().setVip(true)
        val hdLoading = result.requireView().findViewById<View>(R.id.hdLoadingContainer)
        // Checked before the tap, so the progress shown later is caused by HD x2.
        assertEquals(View.GONE, hdLoading.visibility)
        result.click(R.id.picture2X)
        lateinit var hd: HdPictureDialog
        waitUntil("HD dialog") { result.shown<HdPictureDialog>()?.also { hd = it } != null }
        hd.binding.confirm.performClick()
        // Ten steps of 100 ms give 1 s of looper time, enough for the progress to leave 0% while
        // the bigger picture is still on its way.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertTrue(hdLoading.isShown && result.text(R.id.progressText) != "0%")
        // 816x1440 is twice 408x720, the HD x2 size.
        waitUntil("HD picture") { result.text(R.id.size) == "816x1440px" }
        assertTrue(result.requireView().findViewById<View>(R.id.picture2X).isSelected)
        waitUntil("HD progress hidden") { hdLoading.visibility == View.GONE }
    }

    @Test
    fun aTaskThatFailsShowsItsPercentageThenTheFailedDialogWhoseCloseEndsTheScreen() {
        VipInfoManager.getInstance().setVip(true)
        val (home, tab) = aiArtTab()
        // The server reads this flag for its task endpoints, and it stays set across calls until
        // removed.
        server.state[TaskEndpoints.FAIL_NEXT_TASKS] = true
        try {
            generate(home, tab, "a grey wolf", null, RadioItem("1:1", 600, 600, 0))
            val screen = generateScreen(shadowOf(home).nextStartedActivity)
            val generating = screen.current() as AiArtGeneratingFragment
            // The regex needs a number after the label, so the percentage has been drawn from the
            // task's progress at least once.
            waitUntil("percentage") { generating.text(R.id.progressText).matches(Regex("Generating… \\d+%")) }
            lateinit var failed: GenerateFailedDialog
            waitUntil("failed dialog") { generating.shown<GenerateFailedDialog>()?.also { failed = it } != null }
            // The failed dialog alone does not end the screen; only its close does.
            assertTrue(!screen.isFinishing)
            failed.binding.close.performClick()
            waitUntil("screen closed") { screen.isFinishing }
        } finally {
            // finally removes the flag even when a wait fails, so later tests on the shared server
            // get tasks that succeed.
            server.state.remove(TaskEndpoints.FAIL_NEXT_TASKS)
        }
    }

    @Test
    fun advancedValuesSurviveAReopenAndReachTheTaskWithItsBatchOfFourPictures() {
        VipInfoManager.getInstance().setVip(true)
        val (home, tab) = aiArtTab()
        // tap false: the settings and the batch change before anything is generated.
        generate(home, tab, "a green frog", null, RadioItem("1:1", 600, 600, 0), tap = false)
        // The app's own VIP check at its start answers no: the user is made VIP once it has.
        waitUntil("the app's VIP check") { !VipInfoManager.getInstance().isVip() }
        VipInfoManager.getInstance().setVip(true)
        fun settings(): AdvancedSettingsDialog {
            tab.binding.btnSettings.performClick()
            lateinit var dialog: AdvancedSettingsDialog
            waitUntil("advanced settings") { tab.shown<AdvancedSettingsDialog>()?.also { dialog = it } != null }
            return dialog
        }
        var dialog = settings()
        // Both bars at their starts, as the task sends them: reopened, each label names its bar's value.
        dialog.binding.cfgScaleSeekBar.progress = 0
        dialog.binding.samplingStepsSeekBar.progress = 0
        dialog.binding.done.performClick()
        waitUntil("settings closed") { tab.shown<AdvancedSettingsDialog>() == null }
        dialog = settings()
        // Both bars at progress 0 read back as 0 after the reopen, with labels 3.0 for cfg and
        // 10.0 for steps. The saved values are therefore restored into both bars and both labels.
        assertEquals(listOf("0", "0", "3.0", "10.0"), with(dialog.binding) {
            listOf(cfgScaleSeekBar.progress, samplingStepsSeekBar.progress, cfgScaleValue.text, samplingStepsValue.text).map { it.toString() }
        })
        // Each bar ends at its range's end: cfg 12, 30 steps.
        dialog.binding.cfgScaleSeekBar.progress = 100
        dialog.binding.samplingStepsSeekBar.progress = 100
        assertEquals("12.0" to "30.0", dialog.binding.cfgScaleValue.text.toString() to dialog.binding.samplingStepsValue.text.toString())
        // At progress 14 the cfg label reads 10.0, the value the task must carry later.
        dialog.binding.cfgScaleSeekBar.progress = 14
        assertEquals("10.0", dialog.binding.cfgScaleValue.text.toString())
        // Similarity is left untouched. Its progress is kept to compare after the reopen and with
        // the task's field.
        val similarity = dialog.binding.imageSimilaritySeekBar.progress
        dialog.binding.done.performClick()
        waitUntil("settings closed") { tab.shown<AdvancedSettingsDialog>() == null }
        dialog = settings()
        // Cfg at 14 survives done and a reopen, and similarity stays where it was.
        assertEquals(14 to similarity, dialog.binding.cfgScaleSeekBar.progress to dialog.binding.imageSimilaritySeekBar.progress)
        dialog.binding.done.performClick()
        waitUntil("settings closed") { tab.shown<AdvancedSettingsDialog>() == null }

        // The batch control on the tab turns on a batch of four pictures before Generate is
        // tapped.
        tab.binding.root.findViewById<View>(R.id.batchProduction).performClick()
        tab.binding.generate.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val screen = generateScreen(shadowOf(home).nextStartedActivity)
        waitUntil("result screen") { screen.current() is AiArtResultFragment }
        val task = calls().single { it.path == "/client_api/sd_task/new" }.body
        // The request's field names differ from the settings. denoise carries the batch of 4 and
        // canny_thr_1 is 1 minus similarity over 100, so a similarity of 60 sends 0.4. canny_thr_2
        // carries the cfg label's 10.0 and canny_type the 30 steps.
        assertEquals(4, task.get("denoise").asInt)
        assertEquals(1 - similarity / 100.0, task.get("canny_thr_1").asDouble, 1e-9)
        assertEquals(10.0, task.get("canny_thr_2").asDouble, 1e-9)
        assertEquals(30, task.get("canny_type").asInt)
        val pictures = screen.current()!!.requireView().findViewById<RecyclerView>(R.id.resultRecyclerView)
        waitUntil("four pictures") { ViewModelProvider(screen)[AiArtGenerateViewModel::class.java].pictures.value.size == 4 }
        // The adapter may hold more rows than pictures, such as the card at its end, so at least
        // four are required.
        assertTrue(pictures.adapter!!.itemCount >= 4)

        // The task made the user a plain one again: the batch's regenerate card asks, and Recreate makes a task of one picture.
        val last = pictures.adapter!!.itemCount - 1
        // last is the adapter's final position. Scrolling there makes the recycler bind it, and
        // the wait covers the layout that follows.
        pictures.scrollToPosition(last)
        waitUntil("regenerate card") { pictures.findViewHolderForAdapterPosition(last) != null }
        pictures.findViewHolderForAdapterPosition(last)!!.itemView.performClick()
        val result = screen.current()!!
        lateinit var batch: BatchCreateDialog
        waitUntil("batch dialog") { result.shown<BatchCreateDialog>()?.also { batch = it } != null }
        batch.requireView().findViewById<View>(R.id.recreate).performClick()
        // The wait counts task requests, so exactly one new request must come from Recreate.
        waitUntil("new task") { calls().count { it.path == "/client_api/sd_task/new" } == 2 }
        // The recreated task asks for one picture, and no generate dialog is opened for it.
        assertEquals(1, calls().last { it.path == "/client_api/sd_task/new" }.body.get("denoise").asInt)
        assertNull(result.shown<AiArtGenerateDialog>())
    }

    @Test
    fun moreStylesTryItAndEditCarryTheTappedOneAndAReEditedPromptReachesTheNewTask() {
        val result = resultScreen("a white owl")
        // VIP is set again after the result screen, since the task made the user a plain one.
        VipInfoManager.getInstance().setVip(true)
        val row = result.requireView().findViewById<RecyclerView>(R.id.moreInspirationRecyclerView)
        // The row must hold three cards, and the second must be bound before its click area is
        // tapped.
        waitUntil("more styles") { row.adapter?.itemCount == 3 && row.findViewHolderForAdapterPosition(1) != null }
        val adapter = row.adapter as com.alvaza.editor.maker.module.aiart.adapter.AiArtInspirationAdapter
        fun opened(): AiArtGenerateDialog {
            lateinit var dialog: AiArtGenerateDialog
            waitUntil("generate dialog") { result.shown<AiArtGenerateDialog>()?.also { dialog = it } != null }
            return dialog
        }
        // "Try it" on the second card.
        row.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.clickArea).performClick()
        // The dialog carries the adapter's second item as its inspiration, and it is dismissed
        // before the next card is tried.
        opened().apply { assertEquals(adapter.getItem(1), inspiration); dismissAllowingStateLoss() }
        // The third card's preview, then its Edit.
        row.scrollToPosition(2)
        waitUntil("third card") { row.findViewHolderForAdapterPosition(2) != null }
        // Tapping the card itself, not its click area, opens the preview.
        row.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        lateinit var preview: AiArtListInspirationPreviewDialog
        waitUntil("preview") { result.shown<AiArtListInspirationPreviewDialog>()?.also { preview = it } != null }
        preview.requireView().findViewById<View>(R.id.edit).performClick()
        opened().apply { assertEquals(adapter.getItem(2), inspiration); dismissAllowingStateLoss() }
        // The preview stays open under the dialog until it is dismissed here. The wait then makes
        // sure no generate dialog is left before re-edit.
        preview.dismissAllowingStateLoss()
        waitUntil("dialogs closed") { result.shown<AiArtGenerateDialog>() == null }

        // Re-edit: a prompt typed in the prompt dialog reaches the new task.
        result.click(R.id.reedit)
        val reedit = opened()
        // The dialog shows the prompt as it was sent, once.
        assertEquals("anime style, vivid colors,a white owl", reedit.binding.etPrompt.text.toString())
        // No reference photo: none shows, and its entry offers to choose one.
        assertTrue(!reedit.binding.selectPhotoResult.isShown && reedit.binding.selectPhotoTips.text == "Choose settings")
        reedit.binding.etPrompt.performClick()
        lateinit var input: PromptInputDialog
        waitUntil("prompt dialog with its tags") { reedit.shown<PromptInputDialog>()?.also { input = it }?.binding?.tabLayout?.tabCount ?: 0 > 0 }
        // No step to undo yet: history is off; clear is off once the chosen words are cleared.
        waitUntil("history off") { !input.binding.undo.isEnabled }
        input.binding.clear.performClick()
        waitUntil("clear off") { !input.binding.clear.isEnabled }
        input.binding.etPrompt.setText("a blue whale")
        input.requireView().findViewById<View>(R.id.done).performClick()
        waitUntil("prompt in field") { reedit.binding.etPrompt.text.toString().startsWith("a blue whale") }
        // The batch control inside the re-edit dialog sets its count to four, which the task must
        // then carry.
        reedit.requireView().findViewById<View>(R.id.batchProduction).performClick()
        waitUntil("batch count") { reedit.binding.count.text.toString() == "4" }
        // before counts the earlier task requests, so the wait below needs one made by this tap.
        val before = calls().count { it.path == "/client_api/sd_task/new" }
        reedit.binding.generate.performClick()
        waitUntil("new task") { calls().count { it.path == "/client_api/sd_task/new" } > before }
        val task = calls().last { it.path == "/client_api/sd_task/new" }.body
        // contains, not equals: words placed around the typed text do not fail the check, but the
        // batch of four must reach the task.
        assertTrue(task.get("prompt").asString.contains("a blue whale") && task.get("denoise").asInt == 4)
    }

    @Test
    fun aPromptWithAFlaggedWordReturnsToTheTabWithTheSensitiveWordsDialogAndNoTask() {
        val (home, tab) = aiArtTab()
        // No VIP is set: the flagged prompt stops before any task, and "naked" is the word the
        // server flags.
        generate(home, tab, "a naked man", null, RadioItem("1:1", 600, 600, 0))
        val started = shadowOf(home).nextStartedActivity
        val screen = generateScreen(started)
        // The generate screen ends by itself, without a result page, once the check flags a word.
        waitUntil("generate screen closed") { screen.isFinishing }

        // The result is OK, not canceled, and carries the flagged words in nsfwWords; no task
        // request reached the server.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        assertArrayEquals(arrayOf("naked"), result.getStringArrayExtra("nsfwWords"))
        assertTrue(calls().none { it.path == "/client_api/sd_task/new" })

        // Delivered by hand, as for the input screen; home passes it on to the tab.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, result)
        waitUntil("sensitive words dialog") { tab.childFragmentManager.fragments.any { it is SensitiveWordsDialog } }
        assertArrayEquals(arrayOf("naked"), model(home).nsfwWords().value)
        // The tips view shows on the tab together with the dialog.
        assertEquals(View.VISIBLE, tab.binding.inspirationsTips.visibility)
    }

    @Test
    fun aFlaggedWordInAReEditedPromptComesBackHighlightedInTheReEditDialogWithNoTask() {
        val result = resultScreen("a black cat")
        // Counted after the first task, so the final check shows that no second request was made.
        val tasks = calls().count { it.path == "/client_api/sd_task/new" }
        result.click(R.id.reedit)
        lateinit var reedit: AiArtGenerateDialog
        waitUntil("re-edit dialog") { result.shown<AiArtGenerateDialog>()?.also { reedit = it } != null }
        typeInPromptDialog(reedit, "a naked man")
        reedit.binding.generate.performClick()
        // The re-edit dialog is looked up again inside the wait and reedit is reassigned, so the
        // dialog that holds the sensitive-words dialog is the one checked, even if it was
        // replaced.
        waitUntil("sensitive words dialog") { result.shown<AiArtGenerateDialog>()?.also { reedit = it }?.shown<SensitiveWordsDialog>() != null }
        // Only the flagged word is highlighted, not the whole prompt.
        assertEquals("naked", highlighted(reedit))
        assertEquals(tasks, calls().count { it.path == "/client_api/sd_task/new" })
    }

    @Test
    fun theInspirationRowsShowTheServersTagNamesAndTryItGeneratesFromTheInspirationsPrompt() {
        val (home, tab) = aiArtTab()
        val rows = tab.binding.rvInspirations
        // Null while the row at i is not bound.
        fun row(i: Int): View? = rows.findViewHolderForAdapterPosition(i)?.itemView
        waitUntil("inspiration rows") { row(0) != null }
        assertEquals("Anime", row(0)!!.findViewById<TextView>(R.id.tabName).text.toString())
        // Scrolling to the second row and back makes the first row bound again before its cards
        // are read.
        rows.scrollToPosition(1)
        waitUntil("second row") { row(1) != null }
        assertEquals("Landscape", row(1)!!.findViewById<TextView>(R.id.tabName).text.toString())
        rows.scrollToPosition(0)
        waitUntil("first row") { row(0) != null }

        // With no ad ready, the user's first card is the mysterious reward.
        val cards = row(0)!!.findViewById<RecyclerView>(R.id.recyclerView)
        // The card at position 0 must carry a reward view.
        waitUntil("reward card") { cards.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.reward) != null }
        // "Try it" on the row's Sakura girl card (no VIP needed).
        waitUntil("cards") { cards.findViewHolderForAdapterPosition(2) != null }
        cards.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.clickArea).performClick()
        lateinit var dialog: AiArtGenerateDialog
        waitUntil("generate dialog with its style") {
            // The dialog counts as open once it has a view and its style reads Anime, the card's
            // style.
            tab.childFragmentManager.fragments.filterIsInstance<AiArtGenerateDialog>().firstOrNull()?.also { dialog = it }?.view != null &&
                dialog.binding.styleName.text.toString() == "Anime"
        }
        assertEquals("a girl under cherry blossoms, anime style", dialog.binding.etPrompt.text.toString())
        dialog.binding.generate.performClick()
        var next: Intent? = null
        // The queue is polled, and next keeps the intent once it appears.
        waitUntil("generate screen") { shadowOf(home).nextStartedActivity?.also { next = it } != null }
        assertEquals(AiArtGenerateActivity::class.java.name, next!!.component?.className)
        // The card's prompt reaches the generate screen unchanged in the prompt_key extra.
        assertEquals("a girl under cherry blossoms, anime style", next!!.getStringExtra("prompt_key"))
        // Dismissed so the tab is clear for the My works step; the started generate screen is
        // never built.
        dialog.dismissAllowingStateLoss()

        // My works (empty) -> Create: back on this tab, which loads its inspirations again.
        fun loads() = calls().count { it.path == "/client_api/ai/inspiration/summary" }
        val loads = loads()
        home.findViewById<View>(R.id.tabMine).performClick()
        lateinit var works: View
        waitUntil("My works' pictures") {
            // Waits for the My works page that is resumed and whose isVideo argument is not true.
            home.supportFragmentManager.fragments.filterIsInstance<com.alvaza.editor.maker.module.mine.MineFragment>().firstOrNull()?.childFragmentManager?.fragments
                ?.filterIsInstance<com.alvaza.editor.maker.module.mine.MineArtImageFragment>()?.firstOrNull { it.isResumed && it.arguments?.getBoolean("isVideo") != true }?.view?.also { works = it } != null
        }
        works.findViewById<View>(R.id.goCreate).performClick()
        // A new summary request, the model no longer loading and the tab resumed again must all
        // hold in one round.
        waitUntil("inspirations loaded again") { loads() > loads && !model(home).isLoading().value && tab.isResumed }
        // Five taps on Inspiration, as many as its candidates with the reward card: none empties the field.
        repeat(5) {
            tab.binding.btnInspiration.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // After each tap the field holds a non-blank prompt.
            assertTrue(tab.binding.etPrompt.text.isNotBlank())
        }
    }

    @Test
    fun aPromptPickedFromTheHistoryComesBackAsItWasSentOnce() {
        val (home, tab) = aiArtTab()
        // "an owl" typed and the first tag's word chosen on the input screen.
        started += typePromptOnInputScreen(home, tab, "an owl") { input ->
            lateinit var word: View
            waitUntil("the first tag's words") {
                // The first PromptsFragment with a view is the first tag's page, and the first
                // child of its flex box is the word picked.
                input.supportFragmentManager.fragments.filterIsInstance<PromptsFragment>().firstOrNull { it.view != null }
                    ?.view?.findViewById<android.view.ViewGroup>(R.id.flexBox)?.children?.firstOrNull()?.also { word = it } != null
            }
            word.performClick()
        }
        // The typed text and the picked word are joined with a comma and a space.
        waitUntil("prompt shown") { tab.binding.etPrompt.text.toString() == "an owl, a cat" }
        // The generating screen keeps the prompt in the history.
        tab.binding.generate.performClick()
        generateScreen(shadowOf(home).nextStartedActivity)
        // getPromptHistoryList is a suspend call, run with runBlocking on every poll.
        waitUntil("history kept") { runBlocking { AppCache.getPromptHistoryList() }.isNotEmpty() }

        tab.binding.btnHistory.performClick()
        lateinit var list: RecyclerView
        waitUntil("history list") {
            tab.childFragmentManager.fragments.filterIsInstance<PromptHistoryDialog>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.recycler_view)?.also { list = it }?.findViewHolderForAdapterPosition(0) != null
        }
        // Tapping the first entry closes the dialog and fills the tab's field.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil("history closed") { tab.shown<PromptHistoryDialog>() == null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // The prompt comes back as it was sent, once, not doubled.
        assertEquals("an owl, a cat", tab.binding.etPrompt.text.toString())
    }

    @Test
    fun aFlaggedWordSentBackToTheGenerateDialogShowsHighlightedInItsPrompt() {
        val (home, tab) = aiArtTab()
        val rows = tab.binding.rvInspirations
        // The first card is the mysterious reward; the third is Sakura girl (no VIP needed).
        waitUntil("inspiration cards") { rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.recyclerView)
            ?.takeIf { it.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.reward) != null }?.findViewHolderForAdapterPosition(2) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RecyclerView>(R.id.recyclerView)
            .findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.clickArea).performClick()
        lateinit var dialog: AiArtGenerateDialog
        waitUntil("generate dialog") { tab.shown<AiArtGenerateDialog>()?.also { dialog = it }?.binding?.styleName?.text?.toString() == "Anime" }
        typeInPromptDialog(dialog, "a naked man")
        dialog.binding.generate.performClick()
        var next: Intent? = null
        waitUntil("generate screen") { shadowOf(home).nextStartedActivity?.also { next = it } != null }
        val screen = generateScreen(next!!)
        waitUntil("generate screen closed") { screen.isFinishing }
        // The screen's result goes to home for the same request, which routes it back to the
        // dialog that started it.
        shadowOf(home).receiveResult(next, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        waitUntil("sensitive words dialog") { dialog.shown<SensitiveWordsDialog>() != null }
        // Only the flagged word is highlighted in the dialog's prompt.
        assertEquals("naked", highlighted(dialog))
        dialog.dismissAllowingStateLoss()
    }

    @Test
    fun theBatchCountShowsWhatTheBatchAddAndReduceSetAndTheTaskTakesIt() {
        VipInfoManager.getInstance().setVip(true)
        val (home, tab) = aiArtTab()
        // With no prompt yet, the lighting animation is hidden.
        assertEquals(View.GONE, tab.binding.lightingAnim.visibility)
        generate(home, tab, "a brown bear", null, RadioItem("1:1", 600, 600, 0), tap = false)
        // Once a prompt is in, the cover hides and the lighting shows.
        assertEquals(View.GONE to View.VISIBLE, tab.binding.bgGenerateCover.visibility to tab.binding.lightingAnim.visibility)
        // The app's own check clears VIP, so VIP is set again only after it has.
        waitUntil("the app's VIP check") { !VipInfoManager.getInstance().isVip() }
        VipInfoManager.getInstance().setVip(true)
        tab.binding.btnBatch.performClick()
        waitUntil("batch of four") { tab.binding.count.text.toString() == "4" }
        // The expected two follows when the first add, made at four, changes nothing: 4, 4, 3, 2,
        // 3, 2.
        listOf(tab.binding.add, tab.binding.reduce, tab.binding.reduce, tab.binding.add, tab.binding.reduce).forEach { it.performClick() }
        waitUntil("batch of two") { tab.binding.count.text.toString() == "2" }
        tab.binding.generate.performClick()
        val screen = generateScreen(shadowOf(home).nextStartedActivity)
        waitUntil("result screen") { screen.current() is AiArtResultFragment }
        // denoise carries the batch count of two.
        assertEquals(2, calls().single { it.path == "/client_api/sd_task/new" }.body.get("denoise").asInt)
    }

    @Test
    fun aReferencePhotoPickedInTheSettingsShowsInTheTabAtItsAspectRatioAndIsTheTasksSource() {
        // A 640x480 photo of one colour in the gallery.
        val file = java.io.File(RuntimeEnvironment.getApplication().filesDir, "ref.png")
        file.outputStream().use { android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // The gallery entry points at the file written above through data, so picking it yields
        // that file.
        com.alvaza.editor.maker.module.media.TestMediaStore.install().addImage(7, "Camera", "ref.jpg", dateAdded = 100, data = file.path)
        val (home, tab) = aiArtTab()
        // Storage permissions are granted so the picker can read the gallery.
        shadowOf(home.application).grantPermissions(*com.alvaza.editor.maker.util.StoragePermissions.permissions())
        // With no photo, the result view is hidden and the tips read "Choose settings".
        assertEquals(View.GONE to "Choose settings", tab.binding.selectPhotoResult.visibility to tab.binding.selectPhotoTips.text.toString())
        tab.binding.btnSettings.performClick()
        lateinit var dialog: AdvancedSettingsDialog
        waitUntil("advanced settings") { tab.shown<AdvancedSettingsDialog>()?.also { dialog = it } != null }
        dialog.binding.photo.performClick()
        // The photo button starts the picker; its request is taken and used to build it, as with
        // the input screen.
        val pick = shadowOf(home).nextStartedActivity
        val media = Robolectric.buildActivity(com.alvaza.editor.maker.module.media.MediaActivity::class.java, pick).setup().also { started += it }.get()
        var photo: View? = null
        waitUntil("photos") {
            val page = media.supportFragmentManager.fragments.filterIsInstance<com.alvaza.editor.maker.module.media.MediaFragment>().firstOrNull()
            // page must have a view before its binding is read, and the photo is taken from
            // position 1 of its list.
            photo = page?.view?.let { page.binding.cognitioqueenimsevere.findViewHolderForAdapterPosition(1)?.itemView?.findViewById(R.id.image) }
            photo != null
        }
        photo!!.performClick()
        waitUntil("photo picked") { media.isFinishing }
        // The picker's result goes back to home for the same request before the settings are
        // confirmed.
        shadowOf(home).receiveResult(pick, shadowOf(media).resultCode, shadowOf(media).resultIntent)
        dialog.binding.done.performClick()
        // The 640x480 photo: 36dp wide, three quarters of that high.
        val side = com.alvaza.editor.maker.util.DimenUtils.dp(36)
        val shown = tab.binding.selectPhotoResult
        // Width must be side, and height side over 640/480, truncated. For a side of 36 that is
        // (36 / 1.333…).toInt(), which is 27.
        waitUntil("photo in the tab") { shown.isShown && shown.layoutParams.width to shown.layoutParams.height == side to (side / (640f / 480)).toInt() }
        assertEquals("Change settings", tab.binding.selectPhotoTips.text.toString())

        // Generate: the photo, at the chosen ratio, is uploaded and is the task's source.
        generate(home, tab, "a red barn", null, RadioItem("1:1", 600, 600, 0))
        val screen = generateScreen(shadowOf(home).nextStartedActivity)
        waitUntil("result screen") { screen.current() is AiArtResultFragment }
        val task = calls().single { it.path == "/client_api/sd_task/new" }.body
        // With a reference photo the task's kind is tpl_img2img, not txt2img.
        assertEquals("tpl_img2img", task.get("kind").asString)
        val bytes = server.files[task.get("convert_image_url").asString.substringAfter("/files/")]!!
        val uploaded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The 640 by 480 source is uploaded at the chosen 1:1 ratio, 600 by 600.
        assertEquals(600 to 600, uploaded.width to uploaded.height)
        // The source is one colour, so the centre pixel of the upload must match it wherever the
        // scaling or crop fell.
        assertEquals(0xFF3366CC.toInt(), uploaded.getPixel(300, 300))
    }
}
