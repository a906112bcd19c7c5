/*
 * Plays a generated template video with its own playback controls, lets the user save or share it,
 * and lists more templates to open next. Editor state (template, picture URLs, module, image data)
 * comes from the activity-scoped TemplateEditorViewModel. TemplateResultViewModel downloads the
 * first picture URL into videoFile, and that flow sets both the VideoView path and whether the
 * save button is enabled. Once the VideoView prepares, a coroutine polls the player each second to
 * move the seek bar and time label, and the loading animation stops. A click on the more-style
 * list logs the choice, then opens a purchase screen, the video editor or the picture editor,
 * depending on template type, balance and a task state held by HomeActivity.
 */
package com.alvaza.editor.maker.module.video_template

import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.SeekBar
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.ActivityUtils
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.common.viewmodel.SDTaskViewModel
import com.alvaza.editor.maker.common.viewmodel.SharePlatFormViewModel
import com.alvaza.editor.maker.common.viewmodel.VideoSDTaskViewModel
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.purchase.VideoPurchaseActivity
import com.alvaza.editor.maker.module.templates.TemplateEditorActivity
import com.alvaza.editor.maker.module.templates.adapter.MoreStyleAdapter as fluminecomiteturpudori_2
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.bean.response.isVideoTemplate
import com.alvaza.editor.maker.module.templates.bean.response.reportCategory
import com.alvaza.editor.maker.module.templates.viewmodel.TemplateEditorViewModel
import com.alvaza.editor.maker.module.templates.viewmodel.TemplateResultViewModel
import com.alvaza.editor.maker.report.TemplateReporter as ReportManager
import com.alvaza.editor.maker.util.SizeUtils.dp as dpToPx
import com.alvaza.editor.maker.util.QuotaChecker as causamnuncquis_2
import com.alvaza.editor.maker.util.showToast as comiteturenimipsum
import com.alvaza.editor.maker.util.TimeUtils.formatDuration as formatTime
import com.alvaza.editor.maker.util.ItemShowDetector
import com.alvaza.editor.maker.util.StoragePermissionUtils as essedignatota_2
import com.alvaza.editor.maker.view.SpaceItemDecoration as istatotea_2
import com.candycut.video.editor.R
import cumergoexposuit.deregionesde
import cumergoexposuit.quasicognitioquedefinitio
import dortara.FunnelLogger as cognitioqueenimsevere_2
import dortara.TplLabelLogger as integritasdisserendinisi_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import melravik.isThrottled as disserendietiamsia
import melravik.applyTopInset as essedignatota
import melravik.applyNavBarPadding as esttesteregiones
import melravik.istatotea
import elnerel.FragmentVideoTemplateResultBinding

class VideoTemplateResultFragment : BaseFragment<FragmentVideoTemplateResultBinding>(){
    init {
        // Finish duplicate VideoTemplateEditorActivity instances, keeping the first one
        val activities = ActivityUtils.getActivityList()
        // found flips on the first match only, so if the list holds three
        // VideoTemplateEditorActivity instances, the first is kept and the second and third are
        // finished; this runs when the fragment object is constructed, before any view exists.
        var found = false
        for (activity in activities) {
            if (activity.javaClass == VideoTemplateEditorActivity::class.java) {
                if (found) {
                    activity.finish()
                } else {
                    found = true
                }
            }
        }
    }

    /**
     * Scoped to the host activity, so template, urlResult, awsImageData and module are the same
     * instances the editor screens use; the other three view models live only as long as this
     * fragment.
     */
    private val templateEditorViewModel: TemplateEditorViewModel by activityViewModels()
    internal val templateResultViewModel: TemplateResultViewModel by viewModels()
    private val sdTaskViewModel: SDTaskViewModel by viewModels()
    internal val sharePlatFormViewModel: SharePlatFormViewModel by viewModels()
    /**
     * Positions reported by itemShowDetector, kept free of duplicates by the contains check;
     * nothing in this class clears it.
     */
    val shownPositions = mutableListOf<Int>()
    /**
     * Holds the current progress-polling loop so that a later onPrepared can cancel it before
     * starting a new one.
     */
    private var progressJob: Job? = null
    /**
     * Lazy because it reads binding, which exists only after inflation; initUI first touches it
     * when registering the scroll listener.
     */
    private val itemShowDetector by lazy {
        ItemShowDetector(binding.moreStyleRecyclerView) { position ->
            if (!shownPositions.contains(position)) {
                shownPositions.add(position)
            }
        }.apply {
            setThreshold(50)
            setEnabled(true)
            setRepeatable(false)
        }
    }
    internal val moreStyleAdapter by lazy {
        fluminecomiteturpudori_2()
    }

    override fun inflateBinding(contentView: ViewGroup?) =
        FragmentVideoTemplateResultBinding.inflate(layoutInflater, contentView, false)

    override fun initUI() {
        binding.back.istatotea()
        binding.back.essedignatota(true)
        binding.scrollView.esttesteregiones(true)
        // The controller is wired to the VideoView but kept GONE, so playback is driven only by
        // the seek bar, play/pause icon and lifecycle callbacks below.
        val mediaController = MediaController(requireContext())
        binding.videoView.setMediaController(mediaController)
        mediaController.setMediaPlayer(binding.videoView)
        mediaController.setVisibility(View.GONE)
        binding.moreStyleRecyclerView.addItemDecoration(
            istatotea_2(
                dpToPx(10),
                0
            )
        )
        binding.moreStyleRecyclerView.adapter = moreStyleAdapter

        binding.moreStyleRecyclerView.addOnScrollListener(itemShowDetector)
        moreStyleAdapter.setOnTemplateClickListener {
            onTemplateClick(it)
        }
    }

    /**
     * Sends two logEvent calls (one with the template id, one without), a click report against
     * ReportManager.resultsList and a tag log, before deciding which screen to open.
     */
    private fun onTemplateClick(it: AiTemplateResponse) {
        cognitioqueenimsevere_2.run {
            logEvent(
                "click_pic_template",
                it.reportCategory,
                it.id,
            )
            logEvent("click_pic_template", it.reportCategory)
        }
        ReportManager.run {
            clickTemplate(
                it,
                resultsList
            )
        }
        // Tag type 2 marks a video template and 1 anything else; the same check picks the branch
        // below.
        val tagType = if (it.isVideoTemplate()) 2 else 1
        integritasdisserendinisi_2.log(0, tagType, it.contentTagId)
        if (it.isVideoTemplate()) {
            // With an empty balance the user goes to the purchase screen with source
            // "video_template" instead of the editor.
            if (causamnuncquis_2.isBalanceEmpty()) {
                VideoPurchaseActivity.start(
                    requireContext(),
                    "video_template"
                )
            } else {
                // Any exception in this block, such as no HomeActivity in the activity list (the
                // !! below throws), falls through to onFailure, which opens the video editor
                // anyway.
                runCatching {
                    val homeActivity = ActivityUtils.getActivityList().firstOrNull { activity ->
                        activity.javaClass.name == HomeActivity::class.qualifiedName
                    } as? ComponentActivity
                    // The view model is resolved against HomeActivity's store, so this reads the
                    // task state that activity owns rather than creating a fresh one here.
                    val videoSDTaskViewModel: VideoSDTaskViewModel by homeActivity!!.viewModels()
                    val error = videoSDTaskViewModel.taskResult.value
                    // A null taskResult opens the video editor; any non-null value shows the
                    // video_converted_tips toast and opens nothing.
                    if (error == null) {
                        VideoTemplateEditorActivity.start(
                            requireContext(),
                            ReportManager.resultsList,
                            it,
                        )
                    } else {
                        requireContext().comiteturenimipsum(R.string.video_converted_tips)
                    }
                }.onFailure { _ ->
                    VideoTemplateEditorActivity.start(
                        requireContext(),
                        ReportManager.resultsList,
                        it,
                    )
                }
            }
        } else {
            TemplateEditorActivity.start(requireContext(), ReportManager.resultsList, it)
        }
    }

    override fun initListener() {
        binding.back.setOnClickListener(::onCloseClick)
        binding.editButton.setOnClickListener(::onEditClick)
        binding.saveButton.setOnClickListener(::onBackClick)

        // Started before a video is loaded; onPrepared stops it once playback is ready.
        startLoadingAnimation()
        binding.videoView.setOnPreparedListener(::onPrepared)
        binding.videoView.setOnCompletionListener(::onCompletion)

        // 设置 SeekBar 监听器
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek the player; updateProgress also sets progress every second,
                // and seeking on those changes would make playback jump back. Progress is in
                // milliseconds because max is set to the duration.
                if (fromUser) {
                    binding.videoView.seekTo(progress)
                }
            }

            // Playback pauses while the thumb is held and restarts on release, whatever the play
            // state was before the drag.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                binding.videoView.pause()
                binding.videoStopIcon.visibility = View.VISIBLE
                binding.playPauseIcon.setImageResource(R.drawable.cy_ic_video_stop)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                binding.videoView.start()
                binding.videoStopIcon.visibility = View.GONE
                binding.playPauseIcon.setImageResource(R.drawable.cy_ic_video_paly)
            }
        })

        // 设置播放/暂停按钮监听器
        binding.playPauseIcon.setOnClickListener(::onPlayPauseClick)
        binding.shareButton.setOnClickListener(::onExportClick)
        // Replaces the export listener above; only the click check runs
        binding.shareButton.setOnClickListener(::onShareClick)
        binding.imageLoadFailed.retryButton.setOnClickListener(::onRetryClick)
        // Collected from CREATED rather than STARTED so that a file arriving while the screen is
        // stopped still sets the video path.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeResultVideo()
            }
        }
    }

    override fun onPause() {
        // Pausing here and restarting in onResume means returning to the screen always resumes
        // playback, even if the user had paused it.
        binding.videoView.pause()
        binding.videoStopIcon.visibility = View.VISIBLE
        binding.playPauseIcon.setImageResource(R.drawable.cy_ic_video_stop)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.start()
        binding.videoStopIcon.visibility = View.GONE
        binding.playPauseIcon.setImageResource(R.drawable.cy_ic_video_paly)
    }

    override fun initData() {
        // Passes the editor's awsImageData value to sdTaskViewModel before any collectors start.
        sdTaskViewModel.setCustomUrl(templateEditorViewModel.awsImageData.value)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observePictures()
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeTemplate()
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadTemplates()
            }
        }
        // The category list is fetched only when a template is already set; its tagId and id
        // select the list.
        templateEditorViewModel.template.value?.let {
            templateResultViewModel.fetchTemplateCategoryListV2(it.tagId, it.id)
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                observeResultFile()
            }
        }
        // Starts the download that eventually emits on videoFile and drives observeResultVideo and
        // observeResultFile.
        loadFirstPicture()
    }

    private suspend fun observeResultVideo() {
        templateResultViewModel.videoFile.collect { file ->
            if (file != null) {
                binding.videoView.setVideoPath(file.absolutePath)
            }
        }
    }

    private suspend fun observePictures() {
        templateEditorViewModel.urlResult.collect { pictures ->
            binding.imageLoadFailed.root.visibility = if (pictures.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private suspend fun observeTemplate() {
        templateEditorViewModel.template.collect { template ->
            binding.editButton.isEnabled = template != null
        }
    }

    private suspend fun observeResultFile() {
        templateResultViewModel.videoFile.collect { file ->
            binding.saveButton.isEnabled = file != null
        }
    }

    private fun startLoadingAnimation() {
        val drawable = binding.loading.drawable
        (drawable as? AnimationDrawable)?.start()
    }

    private fun onPrepared(mediaPlayer: MediaPlayer) {
        binding.playController.deregionesde()
        binding.videoStopIcon.visibility = View.GONE
        binding.playPauseIcon.setImageResource(R.drawable.cy_ic_video_paly)
        // For a 15000 ms video, totalTime shows "/" followed by formatTime(15000), and seekBar.max
        // becomes 15000, so after 3 s of polling progress reads about 3000.
        binding.totalTime.text = "/" + formatTime(mediaPlayer.duration)
        binding.currentTime.text =
            formatTime(mediaPlayer.currentPosition)
        binding.seekBar.max = mediaPlayer.duration
        // Each onPrepared call replaces the previous loop; a loop ends when its player has been
        // released or when lifecycleScope is cancelled.
        progressJob?.cancel()
        progressJob = lifecycleScope.launch(Dispatchers.Main) {
            while (true) {
                try {
                    updateProgress(mediaPlayer)
                } catch (e: IllegalStateException) {
                    break
                }
                delay(1000) // 每秒更新一次
            }
        }
        // Stopped only after the player reports ready, so the spinner covers the whole download
        // and preparation.
        stopLoadingAnimation()
    }

    private fun updateProgress(mediaPlayer: MediaPlayer) {
        binding.seekBar.progress = mediaPlayer.currentPosition
        binding.currentTime.text = formatTime(mediaPlayer.currentPosition)
    }

    /**
     * Bound to the save button; a click that disserendietiamsia() rejects does nothing.
     */
    private fun onBackClick(view: View) {
        if (view.disserendietiamsia()) {
            return
        }
        onSaveToGallery()
    }

    private fun onExportClick(view: View) {
        if (view.disserendietiamsia()) {
            return
        }
        lifecycleScope.launch {
            exportTemplate()
        }
    }

    private suspend fun exportTemplate() {
        val path = templateResultViewModel.videoFile.value ?: return
        templateResultViewModel.saveVideoToGallery(essedignatota_2.isGranted(), path)
    }

    /**
     * Shares the result video (InitListener8Coroutine) unless the click follows the last one too
     * closely.
     */
    private fun onShareClick(view: View) {
        if (view.disserendietiamsia()) return
        lifecycleScope.launch { InitListener8Coroutine(this@VideoTemplateResultFragment)() }
    }

    /**
     * Opens the video editor with the current module value and template; with no template nothing
     * happens.
     */
    private fun onEditClick(view: View) {
        if (view.disserendietiamsia()) {
            return
        }
        templateEditorViewModel.template.value?.let { template ->
            val baseId = templateEditorViewModel.module.value
            VideoTemplateEditorActivity.start(
                view.context,
                baseId,
                template
            )
        }
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    private fun onCloseClick(view: View) {
        if (view.disserendietiamsia()) {
            return
        }
        activity?.finish()
    }

    /**
     * No repeat-click check here, so every tap restarts the download of the first picture.
     */
    private fun onRetryClick(view: View) {
        loadFirstPicture()
    }

    private fun onPlayPauseClick(view: View) {
        if (view.disserendietiamsia()) {
            return
        }
        // Toggles on the VideoView's own isPlaying state, and the icon follows: stop drawable with
        // overlay visible when paused, play drawable with overlay hidden when playing.
        if (binding.videoView.isPlaying) {
            binding.videoView.pause()
            binding.videoStopIcon.visibility = View.VISIBLE
            binding.playPauseIcon.setImageResource(R.drawable.cy_ic_video_stop)
        } else {
            binding.videoView.start()
            binding.videoStopIcon.visibility = View.GONE
            binding.playPauseIcon.setImageResource(R.drawable.cy_ic_video_paly)
        }
    }

    private fun stopLoadingAnimation() {
        val drawable = binding.loading.drawable
        (drawable as? AnimationDrawable)?.stop()
        binding.loading.quasicognitioquedefinitio()
    }

    /**
     * Only the icons change; the progress loop keeps polling, so the seek bar stays at the end
     * position.
     */
    private fun onCompletion(mp: MediaPlayer) {
        // 视频播放完成时的操作
        binding.videoStopIcon.visibility = View.VISIBLE
        binding.playPauseIcon.setImageResource(R.drawable.cy_ic_video_stop)
    }

    /**
     * Only the first URL is downloaded; with an empty list nothing is requested and the failure
     * view from observePictures stays visible.
     */
    private fun loadFirstPicture() {
        val pictures = templateEditorViewModel.urlResult.value
        if (pictures.isNotEmpty()) {
            val firstPicture = pictures.first()
            templateResultViewModel.downloadVideo(firstPicture.url)
        }
    }

    private fun onSaveToGallery() {
        lifecycleScope.launch {
            // The export report is sent before the file check, so it is recorded even when no
            // video has been downloaded yet.
            templateEditorViewModel.template.value?.let {
                ReportManager.exportTemplate(it)
            }
            val path = templateResultViewModel.videoFile.value ?: return@launch
            // Loading is shown around the save call only if the host is a BaseActivity; otherwise
            // the save runs without a loading indicator.
            val activity = this@VideoTemplateResultFragment.activity as? BaseActivity<*>
            activity?.showLoading(false)
            val uri = templateResultViewModel.saveVideoToGallery(
                essedignatota_2.isGranted(),
                path,
            )
            activity?.hideLoading()
            // A null uri means the save produced nothing, so no success event is logged and no
            // toast appears.
            uri ?: return@launch
            cognitioqueenimsevere_2.logEvent("export_success", "video_tpl")
            lifecycleScope.launch {
                showSaveSuccess()
            }
        }
    }

    private fun showSaveSuccess() {
        requireContext().comiteturenimipsum(R.string.save_success)
    }
}

/** The binding under the names this screen reads it by. */
private val FragmentVideoTemplateResultBinding.editButton get() = change
private val FragmentVideoTemplateResultBinding.saveButton get() = save
private val FragmentVideoTemplateResultBinding.shareButton get() = share
private val FragmentVideoTemplateResultBinding.seekBar get() = seekbar
/**
 * The same view shows both the play and stop drawables, swapped by the handlers above.
 */
private val FragmentVideoTemplateResultBinding.playPauseIcon get() = videoStartIcon
private val FragmentVideoTemplateResultBinding.totalTime get() = videoDuration
private val FragmentVideoTemplateResultBinding.currentTime get() = videoPosition
