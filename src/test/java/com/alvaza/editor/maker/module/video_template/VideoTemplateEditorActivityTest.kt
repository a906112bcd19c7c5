/*
 * Drives the video template flow under Robolectric with native graphics: a tap in a templates
 * grid, a photo picked and cropped, a gender and skin choice, then the server's task followed to
 * the result video. Further tests cover resuming and abandoned tasks, failures, the paywall, and
 * My works' listing, sharing and deleting. Each test starts with videoTimes, which starts a
 * server, gives the device an allowance, syncs it into UserManager and zeroes it on the server
 * again. Screens open through open, which records the controllers in started so closeTheScreens
 * can destroy the live ones newest first. waitFor moves the main looper's clock 200 ms per round,
 * so the app's periodic polling fits inside its 20 s wall-clock limit.
 */
package com.alvaza.editor.maker.module.video_template

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.VideoView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.common.UserManager
import com.alvaza.editor.maker.data.model.ExportAiTemplateListLiveData
import androidx.lifecycle.viewModelScope
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.module.media.viewmodel.MediaViewModel
import com.alvaza.editor.maker.module.templates.MediaSelectorFragment
import com.alvaza.editor.maker.module.templates.PhotoClipFragmentV2
import com.yalantis.ucrop.view.UCropView
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.mine.ImageDetails
import com.alvaza.editor.maker.module.mine.MineArtImageFragment
import com.alvaza.editor.maker.module.mine.MineFragment
import com.alvaza.editor.maker.view.dialog.AiProcessExitDialog
import com.alvaza.editor.maker.view.dialog.MyWorkDeleteDialog
import com.alvaza.editor.maker.view.dialog.VideoBackgroundProcessDialog
import android.content.pm.ActivityInfo
import com.google.android.material.tabs.TabLayout
import com.alvaza.editor.maker.module.purchase.VideoPurchaseActivity
import com.alvaza.editor.maker.module.templates.adapter.ForYouTemplateAdapter
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.viewmodel.TemplateEditorViewModel
import com.candycut.video.editor.R
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.StandIn
import standin.StandInServer
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class VideoTemplateEditorActivityTest {

    /**
     * A bare host for a standalone templates grid; the app theme is set before super.onCreate
     * because AppCompat widgets need an AppCompat theme from the start.
     */
    class Host : androidx.appcompat.app.AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * The one template every test opens; the created task's kind and tpl_id must echo its tplType
     * and id.
     */
    private val template = AiTemplateResponse(id = "tpl_video_1", name = "Dance", tplType = "deforum2video")

    /**
     * After each test, about 1.5 s of looper turns (150 rounds of 10 ms) let requests the test
     * started finish.
     */
    @After
    fun finishTheStartRequests() = repeat(150) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }

    /** Runs the looper (and its clock) until [condition] holds; the app polls its task every 3 s. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // A 20 s wall-clock deadline; once it passes, check throws IllegalStateException naming
        // what was awaited.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Each round runs the looper and moves its clock on 200 ms, so delayed posts fire
            // without waiting real time; 15 rounds cover a 3 s poll interval.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /** The stand-in gives this device [times] video times, and the app reads them as it does at start. */
    private fun videoTimes(times: Int): StandInServer {
        // Every call starts a server of its own, which the caller then uses for its call log.
        val server = StandIn.start()
        // The benefits map is emptied and the new-user entry carries times, so times is the
        // allowance the sync below reads.
        server.map<Any>("benefits").clear()
        server.data.getAsJsonObject("new_user_benefit").addProperty("video_times", times)
        var synced = false
        UserManager.syncUserBenefitWithServer { synced = true }
        waitFor("the benefit") { synced }
        // Reset to 0 right after the sync, so only this one sync ever saw times on the server.
        server.data.getAsJsonObject("new_user_benefit").addProperty("video_times", 0)
        return server
    }

    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    /** Glide keeps its disk cache in the cache directory of the app it started with: each test's app starts it anew. */
    @org.junit.Before
    fun freshProviderAndGlide() {
        // Both steps run before every test, so neither Glide nor the provider roots carry state
        // over from a previous test's app.
        com.bumptech.glide.Glide.tearDown()
        com.alvaza.editor.maker.forgetFileProviderRoots()
    }

    @After
    fun closeTheScreens() = started.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }

    /** Taps the screen's Share and returns the video intent it hands to the system chooser. */
    private fun sharedVideo(screen: android.app.Activity): android.content.Intent {
        screen.findViewById<View>(R.id.share).performClick()
        lateinit var chooser: android.content.Intent
        // Drains the recorded intents until the first chooser; generateSequence stops at the first
        // null, and intents popped before the chooser are dropped.
        waitFor("the chooser") { generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.action == android.content.Intent.ACTION_CHOOSER }?.also { chooser = it } != null }
        @Suppress("DEPRECATION")
        val sent = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals("video/*", sent.type)
        return sent
    }

    private fun <T : android.app.Activity> open(type: Class<T>, intent: android.content.Intent? = null): org.robolectric.android.controller.ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { started += it }.setup()

    /** Taps the template in a templates grid (its cell as Home's Templates tab shows it); returns what it starts. */
    private fun tapTheTemplateInTheGrid(): android.content.Intent? {
        // A fresh Host on every call, registered in started so it is torn down with the other
        // screens.
        val host = open(Host::class.java).get()
        val adapter = ForYouTemplateAdapter("For you")
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter }
        // The list gets a 400 by 800 box inside the content frame so that its first cell can be
        // laid out.
        host.setContentView(FrameLayout(host).apply { addView(list, 400, 800) })
        // submitData suspends while the adapter collects, so it runs in the host's lifecycleScope;
        // PagingData.from builds a fixed single page holding only the template.
        host.lifecycleScope.launch { adapter.submitData(PagingData.from(listOf(template))) }
        waitFor("the template cell") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The tests show the result: the editor intent when a video time is left, the video
        // purchase page when none is; null if the tap started nothing.
        return shadowOf(host).nextStartedActivity
    }

    /**
     * The fragment the nav host in fragmentContainer is showing, or null before the host or its
     * primary navigation fragment exists.
     */
    private fun current(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)?.childFragmentManager?.primaryNavigationFragment

    /** Opens the editor from the templates grid, picks a photo in its selector and crops it, up to the gender and skin step. */
    private fun openEditorWithPhoto(): FragmentActivity {
        // Opening with the intent the grid cell produced gives the editor the same extras a real
        // tap would; the !! fails if nothing was started.
        val activity = open(VideoTemplateEditorActivity::class.java, tapTheTemplateInTheGrid()!!).get()
        waitFor("the photo selector") { current(activity) is MediaSelectorFragment }
        val photo = File(activity.cacheDir, "photo.png")
        // A 64 by 64 solid-colour bitmap written as PNG into the cache directory, which gives the
        // crop view a real file to decode.
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF3366CC.toInt()) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The photo picked, as a tap on the gallery pages picks it.
        ViewModelProvider(activity)[MediaViewModel::class.java].selectMedia(LocalMedia(originPath = photo.path))
        // The crop step counts as ready only once UCropView's image view holds a drawable.
        waitFor("the photo in the crop view") { (current(activity) as? PhotoClipFragmentV2)?.view?.findViewById<UCropView>(R.id.uCrop)?.cropImageView?.drawable != null }
        // next on the crop step leads on to the gender and skin step.
        current(activity)!!.requireView().findViewById<View>(R.id.next).performClick()
        waitFor("the gender and skin step") { current(activity) is VideoGenderSelectorFragment }
        return activity
    }

    /**
     * Throws if the container fragment is missing or is not a NavHostFragment.
     */
    private fun navController(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.let { it as NavHostFragment }.navController

    /**
     * The path the result VideoView was given, read through its shadow; null while there is no
     * such view or no video is set, and non-null means the result is shown.
     */
    private fun shownVideo(activity: FragmentActivity): String? =
        activity.findViewById<VideoView?>(R.id.videoView)?.let { shadowOf(it).videoPath }

    @Test
    fun aPhotoAndAGenderAndSkinChoiceBecomeAVideoTaskWhoseVideoTheResultScreenShows() {
        // One video time, so the task can start and the count ends at 0.
        val server = videoTimes(1)
        // Calls logged before this point, such as the benefit sync, are left out by dropping the
        // first before entries.
        val before = server.calls.size
        val activity = openEditorWithPhoto()
        activity.findViewById<View>(R.id.female).performClick()
        activity.findViewById<View>(R.id.whiteSkin).performClick()
        activity.findViewById<View>(R.id.next).performClick()

        waitFor("the result video") { shownVideo(activity) != null }
        // single throws unless exactly one task creation was logged after before.
        val created = server.calls.drop(before).single { it.path == "/client_api/sd_task/new" }.body
        assertEquals("deforum2video", created.get("kind").asString)
        assertEquals("tpl_video_1", created.get("tpl_id").asString)
        assertEquals("female", created.get("gender_prompt").asString)
        assertEquals("white_skin", created.get("skin_prompt").asString)
        // The uploaded photo's URL must lie under the server's /files/sd_task/ path.
        assertTrue(created.get("convert_image_url").asString.contains("/files/sd_task/"))
        // The video is downloaded into the app's files and played from there.
        val video = File(shownVideo(activity)!!)
        // The shown path must be an .mp4 inside the app's files directory.
        assertTrue(video.exists() && video.path.startsWith(activity.filesDir.path) && video.path.endsWith(".mp4"))
        assertEquals(R.id.videoTemplateResultFragment, navController(activity).currentDestination?.id)
        // One video time is used, on the server and in the app.
        assertEquals(0L, UserManager.videoTimesLive.value)
        // An empty lastSdTaskId means no task is left kept for resuming once the video has
        // arrived.
        assertEquals("", AppCache.lastSdTaskId)
        // Share hands the video to the system chooser through the app's provider.
        val sent = sharedVideo(activity)
        @Suppress("DEPRECATION")
        assertEquals("com.candycut.video.editor.provider", sent.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM)!!.authority)
    }

    @Test
    fun withNoVideoTimesLeftTheTemplatesGridOpensTheVideoPurchasePage() {
        // With no times left the grid cell must open VideoPurchaseActivity instead of the editor.
        videoTimes(0)
        val next = tapTheTemplateInTheGrid()!!
        assertEquals(VideoPurchaseActivity::class.java.name, next.component?.className)
    }

    @Test
    fun aTaskLeftRunningResumesWhenTheEditorOpensAgain() {
        val server = videoTimes(1)
        val before = server.calls.size
        // A first run sends its task to the background and ends.
        val first = openEditorWithPhoto()
        // This tap sends the task; the first editor is finished as soon as lastSdTaskId is set,
        // before any result arrives.
        first.findViewById<View>(R.id.next).performClick()
        waitFor("the task") { AppCache.lastSdTaskId.isNotEmpty() }
        // Kept so that the later check request can be matched against it.
        val taskId = AppCache.lastSdTaskId
        first.finish()

        // The next start: home resumes the kept task, and the editor opens on it. (Home's template
        // lists need the install report's gate open.)
        bribezo.InstallReporter.reportInstall(com.bribeza.base.installl.bean.InstallParamsRequest().apply { mInfoSource = "gp" })
        waitFor("the install report") { !bribezo.InstallReporter.requestInFlight }
        val home = open(HomeActivity::class.java).get()
        // The intent start issues is read back from Home's shadow and built into a second editor.
        VideoTemplateEditorActivity.start(home, "For you", template)
        val again = open(VideoTemplateEditorActivity::class.java, shadowOf(home).nextStartedActivity).get()
        waitFor("the resumed task's video") { shownVideo(again) != null }
        // Still exactly one task was created since before, so the second editor resumed the first
        // task instead of making a new one.
        assertEquals(1, server.calls.drop(before).count { it.path == "/client_api/sd_task/new" })
        // A status check carried the first run's task id.
        assertTrue(server.calls.any { it.path == "/client_api/v3/sd_task/check" && it.body.get("task_id").asString == taskId })
    }

    @Test
    fun leavingWhileThePhotoUploadsMakesNoTaskAndTheNextVideoIsMade() {
        val server = videoTimes(1)
        val before = server.calls.size
        bribezo.InstallReporter.reportInstall(com.bribeza.base.installl.bean.InstallParamsRequest().apply { mInfoSource = "gp" })
        waitFor("the install report") { !bribezo.InstallReporter.requestInFlight }
        // Home is started and then paused and stopped, so the editor opens above a Home in the
        // background.
        open(HomeActivity::class.java).pause().stop()
        // The photo's upload is slow: it is still on its way when the user leaves.
        val upload = java.util.concurrent.CountDownLatch(1)
        // The latch is released in finally, so a request held on /upload/ can end even when the
        // test fails part way.
        server.stalled = "/upload/" to upload
        try {
            val first = openEditorWithPhoto()
            first.findViewById<View>(R.id.next).performClick()
            // Waits for the process screen and for a signed_url call logged after before.
            waitFor("the upload") { current(first) is VideoTemplateProcessFragment && server.calls.drop(before).any { it.path == "/client_api/signed_url" } }
            // Back on the process screen brings up its exit dialog.
            first.onBackPressedDispatcher.onBackPressed()
            lateinit var exit: AiProcessExitDialog
            // The dialog counts as shown once its view exists.
            waitFor("the exit dialog") { current(first)!!.childFragmentManager.fragments.filterIsInstance<AiProcessExitDialog>().firstOrNull()?.also { exit = it }?.view != null }
            exit.requireView().findViewById<View>(R.id.exit).performClick()
        } finally {
            server.stalled = null
            upload.countDown()
        }
        // About 1.5 s of looper turns after the latch is released, so a late task creation would
        // still show up in the call log.
        repeat(150) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        assertTrue(server.calls.drop(before).none { it.path == "/client_api/sd_task/new" })
        // The video time was not spent: it is still 1.
        assertEquals(1L, UserManager.videoTimesLive.value)

        // The video time is still there for the next video.
        val second = openEditorWithPhoto()
        second.findViewById<View>(R.id.next).performClick()
        waitFor("the video") { shownVideo(second) != null }
        // Counting from before, the only task created is the second editor's.
        assertEquals(1, server.calls.drop(before).count { it.path == "/client_api/sd_task/new" })
    }

    /** My works' videos tab (or its pictures tab), as the Mine tab of [home] shows it. */
    private fun myWorksVideos(home: FragmentActivity, video: Boolean = true): RecyclerView {
        // Switches Home to its Mine tab, then waits for MineFragment's view.
        home.findViewById<View>(R.id.tabMine).performClick()
        lateinit var mine: View
        waitFor("My works") { home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().firstOrNull()?.view?.also { mine = it } != null }
        // Index 1 is the videos tab and 0 the pictures tab; waiting for more than one tab makes
        // sure index 1 exists.
        waitFor("its videos tab") { mine.findViewById<TabLayout>(R.id.tabLayout).tabCount > 1 }
        mine.findViewById<TabLayout>(R.id.tabLayout).getTabAt(if (video) 1 else 0)!!.view.performClick()
        lateinit var videos: MineArtImageFragment
        // The tab counts as shown when a resumed MineArtImageFragment's isVideo argument matches;
        // single throws if Home holds more than one MineFragment.
        waitFor("the tab shown") {
            home.supportFragmentManager.fragments.filterIsInstance<MineFragment>().single().childFragmentManager.fragments
                .filterIsInstance<MineArtImageFragment>().firstOrNull { it.arguments?.getBoolean("isVideo") == video && it.isResumed }?.also { videos = it } != null
        }
        return videos.requireView().findViewById(R.id.recyclerView)
    }

    /** A video made from Home and left to finish in the background ("View later" and the dialog's confirm); Home is back once it is done. */
    private fun videoLeftToFinishInTheBackground(homeScreen: org.robolectric.android.controller.ActivityController<HomeActivity>) {
        // Home goes to the background while the editor is on top of it.
        homeScreen.pause().stop()
        val first = openEditorWithPhoto()
        first.findViewById<View>(R.id.next).performClick()
        waitFor("the task") { AppCache.lastSdTaskId.isNotEmpty() }
        // View later, then confirm in the dialog, sends the user back to Home while the task goes
        // on.
        first.findViewById<View>(R.id.viewLater).performClick()
        lateinit var dialog: VideoBackgroundProcessDialog
        waitFor("the dialog") { current(first)!!.childFragmentManager.fragments.filterIsInstance<VideoBackgroundProcessDialog>().firstOrNull()?.also { dialog = it } != null }
        dialog.requireView().findViewById<View>(R.id.confirm).performClick()
        val back = shadowOf(first).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, back.component?.className)
        // Home is one screen: the system brings the running one forward and closes the editor above it.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, first.packageManager.getActivityInfo(back.component!!, 0).launchMode)
        // The editor is destroyed by hand and Home resumed, doing what the system would do for the
        // single-task Home.
        started.single { it.get() === first }.pause().stop().destroy()
        homeScreen.start().resume()
        // An empty lastSdTaskId marks the task done; two more seconds of looper clock let delayed
        // work after it run.
        waitFor("the video done") { AppCache.lastSdTaskId.isEmpty() }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    }

    /** Taps the rows of [list] in turn until one opens a work whose url [matches]; that work's details screen. */
    private fun openWork(home: FragmentActivity, list: RecyclerView, matches: (String) -> Boolean): ImageDetails {
        // Rows are tried in order; each is scrolled into view and bound before its click.
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            waitFor("row $i") { list.findViewHolderForAdapterPosition(i) != null }
            list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
            // Intents other than a details screen started by the click are skipped over.
            val opened = generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == ImageDetails::class.java.name }
            // Returns on the first match; a row whose work does not match is left unopened and the
            // search moves on.
            if (opened != null && matches(opened.getStringExtra("url")!!)) return open(ImageDetails::class.java, opened).get()
        }
        throw AssertionError("no such work")
    }

    /** Delete on the details screen, confirmed in its dialog. */
    private fun delete(details: ImageDetails) {
        details.findViewById<View>(R.id.delete).performClick()
        lateinit var delete: MyWorkDeleteDialog
        waitFor("the delete dialog") { details.supportFragmentManager.fragments.filterIsInstance<MyWorkDeleteDialog>().firstOrNull()?.also { delete = it } != null }
        // Confirms through the dialog's binding; the details screen then finishes itself.
        delete.binding.confirm.performClick()
        waitFor("the details closed") { details.isFinishing }
    }

    @Test
    fun viewLaterLeadsBackToTheOneHomeWhoseWorksListTheVideoOnceAndASecondVideoCanThenBeMade() {
        // Two video times, one for each video this test makes.
        val server = videoTimes(2)
        val before = server.calls.size
        bribezo.InstallReporter.reportInstall(com.bribeza.base.installl.bean.InstallParamsRequest().apply { mInfoSource = "gp" })
        waitFor("the install report") { !bribezo.InstallReporter.requestInFlight }
        val homeScreen = open(HomeActivity::class.java)
        val home = homeScreen.get()
        val videos = myWorksVideos(home)
        // The number of rows the videos tab holds before any video is made.
        val listed = videos.adapter!!.itemCount

        // The first video goes on in the background; done, it is listed once, with no "processing" placeholder beside it.
        videoLeftToFinishInTheBackground(homeScreen)
        assertEquals(listed + 1, videos.adapter!!.itemCount)

        // The video, listed by its server URL: Share hands the video on, Delete takes its entry away.
        waitFor("the video's row") { videos.findViewHolderForAdapterPosition(listed) != null }
        // Index listed is the new video's row, just after those that were already there.
        videos.findViewHolderForAdapterPosition(listed)!!.itemView.performClick()
        lateinit var opened: android.content.Intent
        waitFor("its details") { generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == ImageDetails::class.java.name }?.also { opened = it } != null }
        val url = opened.getStringExtra("url")!!
        // The details url starts at the server, so the work is listed by its remote URL.
        assertTrue(url.startsWith(server.url))
        val details = open(ImageDetails::class.java, opened).get()
        val sent = sharedVideo(details)
        @Suppress("DEPRECATION")
        val stream = sent.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM)!!
        // Bytes read through the shared Uri must equal the server's file named by the url's path
        // after /files/.
        assertTrue(server.files[url.substringAfter("/files/")]!!.contentEquals(home.contentResolver.openInputStream(stream)!!.use { it.readBytes() }))
        delete(details)
        // Deleting brings the count back to listed.
        waitFor("the entry gone") { videos.adapter!!.itemCount == listed }

        // A second video template opens at its photo step and makes a second video.
        homeScreen.pause().stop()
        // Home is sent to the background again before the second editor opens.
        val second = openEditorWithPhoto()
        second.findViewById<View>(R.id.next).performClick()
        waitFor("the second video") { shownVideo(second) != null }
        // Two tasks created since before, one per video.
        assertEquals(2, server.calls.drop(before).count { it.path == "/client_api/sd_task/new" })
        // A moment later, "Change" opens the editor at its photo step.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // Change is tapped only after two more seconds of looper clock.
        second.findViewById<View>(R.id.change).performClick()
        // The editor Change starts must come up at its photo selector.
        val change = open(VideoTemplateEditorActivity::class.java, shadowOf(second).nextStartedActivity).get()
        waitFor("the photo step") { current(change) is MediaSelectorFragment }
    }

    @Test
    fun deletingAPictureASavedVideoAndAVideoListedByItsUrlLeavesExactlyTheOthers() {
        val server = videoTimes(2)
        bribezo.InstallReporter.reportInstall(com.bribeza.base.installl.bean.InstallParamsRequest().apply { mInfoSource = "gp" })
        waitFor("the install report") { !bribezo.InstallReporter.requestInFlight }
        // A picture, saved as the AI art result screen saves it.
        val png = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.files["result/art.png"] = png.toByteArray()
        var picture: String? = null
        // The view model is built directly with an empty SavedStateHandle; saveImageToGallery runs
        // in its scope and its return value lands in picture.
        com.alvaza.editor.maker.module.aiart.viewmodel.AiArtGenerateViewModel(androidx.lifecycle.SavedStateHandle()).let { result ->
            result.viewModelScope.launch { picture = result.saveImageToGallery(false, server.url + "/files/result/art.png", false) }
        }
        val homeScreen = open(HomeActivity::class.java)
        val home = homeScreen.get()
        // A video listed by its server URL (My works' videos open as it finishes), and one made on the result screen and saved there.
        myWorksVideos(home)
        videoLeftToFinishInTheBackground(homeScreen)
        homeScreen.pause().stop()
        val second = openEditorWithPhoto()
        second.findViewById<View>(R.id.next).performClick()
        waitFor("the second video") { shownVideo(second) != null }
        // Save on the result screen stores this second video among the works.
        second.findViewById<View>(R.id.save).performClick()
        // Each exported picture is reduced to exportUri, url and type, so lists compare by value.
        fun List<com.alvaza.editor.maker.data.model.ExportedPicture>?.asWorks() = orEmpty().map { Triple(it.exportUri, it.url, it.type) }
        fun works() = ExportAiTemplateListLiveData.INSTANCE.getLiveData().value.asWorks()
        // Waits both for the picture save to return and for exactly one work whose exportUri ends
        // in .mp4.
        waitFor("the saved video and the picture") { picture != null && works().count { it.first?.endsWith(".mp4") == true } == 1 }
        homeScreen.start().resume()
        // all is every work before any delete, the baseline for each check below.
        val all = works()

        val deleted = mutableListOf<Triple<String?, String?, Int>>()
        // Opens from the chosen tab a work whose url matches, moves its entry from all into
        // deleted, deletes it, and checks what remains in three places.
        fun deleteFrom(video: Boolean, matches: (String) -> Boolean) {
            val details = openWork(home, myWorksVideos(home, video), matches)
            // single throws unless exactly one work has the details url as its exportUri or url.
            deleted += all.single { it.first == details.intent.getStringExtra("url") || it.second == details.intent.getStringExtra("url") }
            delete(details)
            // What is left shows in My works, also once the Mine tab opens again, and is what a cold start reads.
            Thread.sleep(300)
            ShadowLooper.idleMainLooper()
            // all - deleted removes each deleted triple and keeps the order; the stored list must
            // equal that exactly.
            assertEquals(all - deleted, AppCache.loadExportedPictures().asWorks())
            homeScreen.pause().stop().start().resume()
            assertEquals(all - deleted, works())
            val tab = myWorksVideos(home, video)
            // Type 2 counts as a video here, so each tab shows only the remaining works of its own
            // kind.
            assertEquals((all - deleted).count { (it.third == 2) == video }, tab.adapter!!.itemCount)
        }
        // The order runs: the video listed by its http url, then the saved video by its file url,
        // then the picture by its file url.
        deleteFrom(true) { it.startsWith("http") }
        deleteFrom(true) { it.startsWith("file") }
        deleteFrom(false) { it.startsWith("file") }
    }

    @Test
    fun aFailedVideoTaskEndsTheProcessScreenAndIsNotKeptForResuming() {
        val server = videoTimes(1)
        // The flag is removed in finally, so the failure setting does not outlast this test even
        // if it throws.
        server.state[standin.TaskEndpoints.FAIL_NEXT_TASKS] = true
        try {
            val activity = openEditorWithPhoto()
            activity.findViewById<View>(R.id.next).performClick()
            waitFor("the task") { AppCache.lastSdTaskId.isNotEmpty() }
            // The failure is polled like any status; the screen goes back and nothing is left to resume.
            waitFor("the failure") { AppCache.lastSdTaskId.isEmpty() }
            // The nav controller must be back at the gender and skin step.
            waitFor("the way back") { navController(activity).currentDestination?.id == R.id.videoGenderSelectorFragment }
            // No result video was shown for the failed task.
            assertEquals(null, shownVideo(activity))
        } finally {
            server.state.remove(standin.TaskEndpoints.FAIL_NEXT_TASKS)
        }
    }
}
