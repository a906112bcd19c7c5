/*
 * Shows the outcome of an AI image generation: a strip of generated pictures, a large cover image
 * of the selected one over a blurred copy, and actions for export, share, HD upscaling, watermark
 * removal, re-edit and regeneration. Most state lives in the activity-scoped
 * AiArtGenerateViewModel, whose flows initData collects into the two adapters and the views.
 * Picking a picture in the result adapter calls selectPicture, and each non-null selected picture
 * reloads the cover through handleReloadPicture and loadPicture. HD upscaling runs through
 * SDTaskViewModel.hdTask behind a simulated progress bar and writes its URL back with updateHdUrl.
 * Every regeneration path ends in startGeneration, which sets ad, batch and new-generate flags on
 * the view model before navigating.
 */
package com.alvaza.editor.maker.module.aiart

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import istaenimdum.InterstitialAdManager
import istaenimdum.RewardAdManager
import com.alvaza.editor.maker.analytics.AnalyticsHelper
import com.alvaza.editor.maker.analytics.ResultTracker
import com.alvaza.editor.maker.report.TemplateReporter
import com.alvaza.editor.maker.util.QuotaChecker
import com.alvaza.editor.maker.util.navigateSafely
import melravik.RateRecorder
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.cache.AppCache
import com.bumptech.glide.Glide as GlideApp
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.common.viewmodel.SDTaskViewModel
import com.alvaza.editor.maker.common.viewmodel.SharePlatFormViewModel
import com.alvaza.editor.maker.data.model.media.LocalMedia
import ralvavel.SdResult as SdTaskResult
import cumergoexposuit.hide
import cumergoexposuit.show
import melravik.addScaleClick as clickScale
import melravik.applyTopInset as setMargin
import melravik.isFastClick
import com.alvaza.editor.maker.module.aiart.adapter.AiArtResultAdapter
import com.alvaza.editor.maker.module.aiart.adapter.MoreInspirationAdapter
import com.alvaza.editor.maker.module.aiart.adapter.setList
import com.alvaza.editor.maker.module.aiart.adapter.setOnItemClickListener
import com.alvaza.editor.maker.module.aiart.adapter.setOnItemSelectedListener
import com.alvaza.editor.maker.module.aiart.adapter.setOnRegenerateClickListener
import com.alvaza.editor.maker.module.aiart.bean.AiArtPicture
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.dialog.AiArtGenerateDialog
import com.alvaza.editor.maker.module.aiart.dialog.AiArtListInspirationPreviewDialog
import com.alvaza.editor.maker.module.aiart.dialog.BatchCreateDialog
import com.alvaza.editor.maker.module.aiart.viewmodel.AiArtGenerateViewModel
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.pop.ScorePopup
import com.alvaza.editor.maker.util.ProgressSimulator as FakeProgress
import com.alvaza.editor.maker.util.ProgressListener as FakeProgressListener
import com.alvaza.editor.maker.util.ItemShowDetector
import com.alvaza.editor.maker.util.ToastUtil
import com.alvaza.editor.maker.util.dp
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.view.SpaceItemDecoration
import com.alvaza.editor.maker.view.dialog.HdPictureDialog
import com.alvaza.editor.maker.view.dialog.LimitUseDialog
import com.alvaza.editor.maker.view.dialog.PhotoDialog
import com.alvaza.editor.maker.view.dialog.ShareDialog
import com.candycut.video.editor.R
import elnerel.iampedibuset_2
import com.bribeza.base.app.BaseApplication
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs inside AiArtGenerateActivity, since save and showReeditDialog cast requireActivity() to it.
 * Several members are internal so that the helper objects built here with this fragment
 * (TempItemShowRecorder, InspirationClickListener, BatchCreateResultListener,
 * PictureDownloadBlock, the adapter providers) can reach them.
 */
class AiArtResultFragment : BaseFragment<iampedibuset_2>() {

    init {
        // keep only the first AiArtGenerateActivity alive, finish the duplicates
        var found = false
        // The init block runs at construction, before the fragment is attached, so it scans
        // ActivityUtils' process-wide list rather than this fragment's own activity. The exact
        // javaClass comparison ignores subclasses. Example: with three AiArtGenerateActivity
        // entries, the first in list order survives and the other two are finished.
        ActivityUtils.getActivityList().forEach { activity ->
            if (activity.javaClass == AiArtGenerateActivity::class.java) {
                if (found) {
                    activity.finish()
                } else {
                    found = true
                }
            }
        }
    }

    /**
     * Set the first time loading ends in reedit-tips mode 1, so the ten-second tip shows at most
     * once per fragment instance even though updateLoadingState runs on every loading emission.
     */
    private var reeditTipsShown = false
    /**
     * Set the first time loading ends while reeditTipsMode() is 2.
     */
    private var promptShown = false
    internal val inspirationIds = mutableListOf<Int>()
    /**
     * Lazy because binding only exists once the view is created; its first use is in initView,
     * when it is added as a scroll listener. It is configured with threshold 50 and
     * setRepeatable(false).
     */
    private val itemShowDetector by lazy { ItemShowDetector(binding.moreInspirationRecyclerView, TempItemShowRecorder(this)).apply { threshold = 50; setRepeatable(false) } }
    /**
     * Fragment-scoped, so HD tasks belong to this screen and onBackPressed can stop them with
     * cancelAll. aiArtViewModel is activity-scoped, so it is shared with the other destinations
     * that navigateSafely reaches.
     */
    private val sdTaskViewModel by viewModels<SDTaskViewModel>()
    internal val aiArtViewModel by activityViewModels<AiArtGenerateViewModel>()
    private val sharePlatformViewModel by viewModels<SharePlatFormViewModel>()
    /** The pieces' names for the generate view model and the picture list. */
    internal val viewModel get() = aiArtViewModel
    internal fun pictureAdapter() = resultAdapter

    /**
     * Click handlers read the current picture from resultAdapter.selectedPicture(), not from the
     * view model's selectedPicture flow; only the batch-create regenerate path reads the flow.
     */
    internal val resultAdapter by lazy { ResultAdapterProvider() }
    /**
     * Starts true and becomes false only in handleReloadPicture's completion block. onExportClick
     * refuses while it is true, so export waits for the first cover load to finish. Nothing here
     * sets it back to true.
     */
    private var isImageLoading = true
    internal val moreInspirationAdapter by lazy { MoreInspirationAdapterProvider() }

    /**
     * Registered as a field because Activity Result launchers must be registered before the
     * fragment reaches STARTED. requestPostNotifications is its only caller.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
    }

    private fun showHdLoading() {
        binding.hdLoadingContainer.show()
    }

    /**
     * Internal so helper objects can drop the HD overlay. onBackPressed reads this container's
     * visibility to tell whether an HD task is running.
     */
    internal fun hideHdLoading() {
        binding.hdLoadingContainer.hide()
    }

    /**
     * isHd selects both the button label and the retry action; type matters only on the HD path.
     * Example: showLoadFailed(true, 3) shows "retry" and reruns executeHdTask(3), while
     * showLoadFailed() shows "reload" and calls handleReloadPicture. Each call replaces the click
     * listener, so the most recent caller decides what retry does.
     */
    private fun showLoadFailed(isHd: Boolean = false, type: Int = 0) {
        binding.imageLoadFailed.root.show()
        binding.imageLoadFailed.retryButton.text = getString(if (isHd) R.string.retry else R.string.reload)
        binding.imageLoadFailed.retryButton.setOnClickListener {
            binding.imageLoadFailed.root.hide()
            if (isHd) {
                executeHdTask(type)
            } else {
                handleReloadPicture()
            }
        }
    }

    /**
     * The as? cast turns start into a no-op when the ImageView's drawable is not an
     * AnimationDrawable; the view is still shown.
     */
    private fun startLoadingAnimation() {
        binding.loading.show()
        (binding.loading.drawable as? android.graphics.drawable.AnimationDrawable)?.start()
    }

    private fun stopLoadingAnimation() {
        binding.loading.hide()
        (binding.loading.drawable as? android.graphics.drawable.AnimationDrawable)?.stop()
    }

    /**
     * Only a RESULT_OK reply whose open_source extra equals img2img_batch_recreate acts: it
     * regenerates four pictures as a re-run (isNewGenerate false). A missing extra becomes "" and
     * is ignored.
     */
    internal val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val openSource = it.data?.getStringExtra("open_source") ?: ""
            if (openSource == "img2img_batch_recreate") {
                startGeneration(4, false)
            }
        }
    }

    override fun createBinding(container: ViewGroup?): iampedibuset_2 {
        // attachToParent is false because the fragment attaches the returned root itself.
        return iampedibuset_2.deregionesde(layoutInflater, container, false)
    }

    override fun initView() {
        binding.close.clickScale()
                binding.root.setMargin(true)

        binding.resultRecyclerView.addItemDecoration(SpaceItemDecoration(5.dp, 0))
        binding.resultRecyclerView.adapter = resultAdapter
        binding.apply {
            exportButton.setOnClickListener { onExportClick(it) }
            close.setOnClickListener { activity?.onBackPressed() }
            // swallow clicks while the HD task is running
            hdLoadingContainer.setOnClickListener { }
            x1Button.setOnClickListener { onReloadClick(it) }
            hdButton.setOnClickListener { onHdX2Click(it) }
            hd3Button.setOnClickListener { onHdX3Click(it) }
            share.setOnClickListener { onShareClick(it) }
            cover.setOnClickListener { onCoverClick(it) }
            hdLoadingContainer.setOnClickListener { }
            reeditButton.setOnClickListener { onReeditClick(it) }
        }

        // Puts the screen into its loading state before any picture arrives. The state is cleared
        // by handleReloadPicture's completion or by the loading flow emitting false.
        startLoadingAnimation()
        updateLoadingState(true)

        binding.apply {
            // keep clicks on the failure layer from reaching the views below
            imageLoadFailed.root.setOnClickListener {

            }

            copyPromptButton.setOnClickListener { onCopyPromptClick(it) }
            moreInspirationRecyclerView.addItemDecoration(SpaceItemDecoration(10.dp, 0))
            moreInspirationRecyclerView.adapter = moreInspirationAdapter
            moreInspirationRecyclerView.addOnScrollListener(itemShowDetector)
            // The try button and the preview dialog's apply action both run
            // InspirationClickListener; each apply builds a new instance.
            moreInspirationAdapter.setOnTryClickListener(InspirationClickListener(this@AiArtResultFragment))

            // An empty list is skipped because the preview opens at position. The whole list goes
            // to the dialog together with the start position and the "page_level3" source.
            moreInspirationAdapter.setOnItemClickListener { position: Int, inspirationList: List<AiArtInspiration> ->
                if (inspirationList.isEmpty()) return@setOnItemClickListener
                val dialog = AiArtListInspirationPreviewDialog.newInstance(
                    inspirationList.toTypedArray(),
                    position,
                    "page_level3"
                )
                dialog.setOnApplyListener {
                    InspirationClickListener(this@AiArtResultFragment)(it)
                }
                dialog.safeShow(childFragmentManager, null)
            }
        }

    }

    private fun onReeditClick(view: View) {
        // Re-edit from the button passes no flagged words, so the dialog opens with nothing
        // marked.
        if (view.isFastClick()) return
        showReeditDialog()
    }

    override fun initListener() {
        // Launched in lifecycleScope without repeatOnLifecycle, so this collection runs until the
        // fragment is destroyed, even while stopped.
        lifecycleScope.launch { collectSensitiveWords() }
        resultAdapter.setOnItemSelectedListener { picture: AiArtPicture ->
            aiArtViewModel.selectPicture(picture)
        }

        // Checks run in order: VIP regenerates one picture at once; batch-create mode opens
        // BatchCreateDialog and hands its result to BatchCreateResultListener; a reached txt2img
        // quota shows LimitUseDialog and regenerates when that dialog is dismissed; otherwise it
        // regenerates directly. Example: a non-VIP user in batch-create mode never reaches the
        // quota check.
        resultAdapter.setOnRegenerateClickListener {
            AnalyticsHelper.logEvent("click_regenerate_btn", "text2png")
            if (VipInfoManager.getInstance().isVip()) {
                startGeneration(1, false)
            } else if (aiArtViewModel.isBatchCreate()) {
                // Falls back to "" when no picture is selected, so the dialog still opens.
                val id = aiArtViewModel.selectedPicture.value?.id() ?: ""
                val dialog = BatchCreateDialog.newInstance(id)
                dialog.safeShow(childFragmentManager, null)
                dialog.setFragmentResultListener("BatchCreateDialogRequestKey") { _, bundle ->
                    BatchCreateResultListener(this)("BatchCreateDialogRequestKey", bundle)
                }
            } else if (QuotaChecker.isTxt2imgLimitReached()) {
                LimitUseDialog.newInstance("ad_scenes_txt2img_limit_count", "").apply {
                    setDismissCallback {
                        startGeneration(1, false)
                    }
                    safeShow(childFragmentManager, null)
                }
            } else {
                startGeneration(1, false)
            }
        }
        // The watermark button and its tip share one handler and one fast-click guard.
        arrayOf(binding.watermarkButton, binding.watermarkTip).forEach {
            it.setOnClickListener { view ->
                if (view.isFastClick()) return@setOnClickListener
                onRemoveWatermarkClick()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports the page show and clears AppCache's pending-result flag as soon as the fragment
        // is created. The reward-ad request is logged for non-VIP users only.
        AnalyticsHelper.report("show_result_page", "text2png")
        AppCache.setPendingResult(false)
        if (!VipInfoManager.getInstance().isVip()) {
            RewardAdManager.logRequest(BaseApplication.getInstance(), "")
        }
    }

    override fun onDestroy() {
        // Reports the exit with the current picture count before super tears the fragment down.
        ResultTracker.track("exit", aiArtViewModel.pictures.value.size)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed with the view. Because it is
        // created enabled, every back press while the view exists comes here, including the close
        // button's activity?.onBackPressed().
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            })
    }

    fun onBackPressed() {
        // Back works in two stages. While the HD overlay is visible, back cancels all SD tasks,
        // hides the overlay, resets the mode to 1 and stays on the page. Otherwise it requests the
        // completion interstitial and then finishes the activity.
        val isHdLoading = binding.hdLoadingContainer.visibility == View.VISIBLE
        if (isHdLoading) {
            sdTaskViewModel.cancelAll()
            binding.hdLoadingContainer.hide()
            aiArtViewModel.setHdMultiple(1)
            return
        }
        InterstitialAdManager.show(
            requireActivity(),
            "ad_scenes_txt2img_completed",
            null
        )
        activity?.finish()
    }

    /**
     * Most collectors use STARTED and pause while the fragment is stopped. The loading collector
     * uses CREATED, so loading state keeps updating in the background.
     */
    override fun initData() {

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                aiArtViewModel.pictures.collect { pictures ->
                    resultAdapter.setList(pictures)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each non-null selection reloads the cover at the picture's default URL (type
                // null), which also ends the initial loading state.
                aiArtViewModel.selectedPicture.collect { picture ->
                    if (picture != null) {
                        handleReloadPicture()
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs on every HD mode change. The watermark button shows whenever the selected
                // picture has a watermark, but the tip shows only in mode 1. Example: watermarked
                // picture in mode 2 gives button visible, tip gone. With no selection it returns
                // early and leaves the visibilities unchanged.
                aiArtViewModel.hdMultiple.collect { mode ->
                    val picture = resultAdapter.selectedPicture() ?: return@collect
                    val isWatermarked = picture.hasWatermark()
                    binding.watermarkButton.visibility = if (isWatermarked) View.VISIBLE else View.GONE
                    binding.watermarkTip.visibility = if (isWatermarked && mode == 1) View.VISIBLE else View.GONE
                }
            }
        }
        lifecycleScope.launch {
            val baseActivity = activity as? BaseActivity<*>
            // Collected without repeatOnLifecycle, so it also acts while stopped. The emitted
            // value is ignored: each event hides the activity's loading and shows the
            // reload-failure layer.
            aiArtViewModel.generateEvent.collect {
                baseActivity?.hideLoading()
                showLoadFailed()
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                aiArtViewModel.relatedInspirations.collect { inspirations ->
                    moreInspirationAdapter.setList(inspirations)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                aiArtViewModel.loading.collect {
                    updateLoadingState(it)
                }
            }
        }
        lifecycleScope.launch { collectExportStatus() }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { collectHdTabs() } }
        // Related inspirations are requested once per initData for the current prompt; the
        // relatedInspirations collector above fills the adapter when they arrive.
        val prompt = aiArtViewModel.prompt()
        aiArtViewModel.loadRelatedInspirations(prompt)
        ResultTracker.track("show", aiArtViewModel.pictures.value.size)
    }

    /**
     * VIP only; other users go to PurchaseActivity with the txt2img_hd_x2 source. A null hd2Url
     * does nothing. A blank one means no x2 image exists yet, so the HD dialog offers to create
     * it. A non-blank one is shown at once in mode 2.
     */
    private fun onHdX2Click(view: View) {
        AnalyticsHelper.logEvent("click_hd_btn", "text2png")
        if (VipInfoManager.getInstance().isVip()) {
            val picture = resultAdapter.selectedPicture() ?: return
            val hdUrl = picture.hd2Url() ?: return
            if (hdUrl.isBlank()) {
                showHdPictureDialog(2, picture.id())
            } else {
                aiArtViewModel.setHdMultiple(2)
                loadPicture(binding.cover, picture, 2)
            }
            return
        }
        PurchaseActivity.start(requireActivity(), "txt2img_hd_x2")
    }

    /**
     * Same decisions as onHdX2Click for the x3 URL, mode 3 and the txt2img_hd_x3 purchase source.
     */
    private fun onHdX3Click(view: View) {
        AnalyticsHelper.logEvent("click_hd_btn", "text2png")
        if (VipInfoManager.getInstance().isVip()) {
            val picture = resultAdapter.selectedPicture() ?: return
            val hdUrl = picture.hd3Url() ?: return
            if (hdUrl.isBlank()) {
                showHdPictureDialog(3, picture.id())
            } else {
                aiArtViewModel.setHdMultiple(3)
                loadPicture(binding.cover, picture, 3)
            }
            return
        }
        PurchaseActivity.start(requireActivity(), "txt2img_hd_x3")
    }

    /**
     * The mode is set to hdMultiple before the task starts, and only when the dialog reports
     * hdResult true. A null id reaches the dialog as "".
     */
    private fun showHdPictureDialog(hdMultiple: Int, id: String?) {
        val dialog = HdPictureDialog.newInstance(hdMultiple, id.orEmpty())
        dialog.safeShow(childFragmentManager, HdPictureDialog::class.java.simpleName)
        dialog.setFragmentResultListener("hdRequest") { _, data ->
            if (data.getBoolean("hdResult")) {
                aiArtViewModel.setHdMultiple(hdMultiple)
                executeHdTask(hdMultiple)
            }
        }
    }

    private fun onRemoveWatermarkClick() {
        AnalyticsHelper.logEvent("click_remove_watermark", "text2png")
        // For VIP users this only turns the watermark off in the view model and does not reload
        // the cover.
        if (VipInfoManager.getInstance().isVip()) {
            aiArtViewModel.setWatermark(false)
            return
        }
        PurchaseActivity.start(requireContext(), "dialog_remove_watermark")
    }

    /**
     * The re-edit button shows only when not loading and fewer than 10 pictures exist. Example:
     * with 10 pictures it stays hidden after loading. Export is blocked through both isClickable
     * and isEnabled while loading.
     */
    internal fun updateLoadingState(loading: Boolean) {
        binding.reeditButton.visibility =
            if (loading.not() && aiArtViewModel.pictures.value.size < 10) View.VISIBLE else View.GONE
        binding.loadingMask.visibility = if (loading) View.VISIBLE else View.GONE
        binding.exportButton.isClickable = loading.not()
        binding.exportButton.isEnabled = loading.not()
        binding.exportButton.invalidate()
        binding.loadingTips.visibility = if (loading) View.VISIBLE else View.GONE
        binding.loading.visibility = if (loading) View.VISIBLE else View.GONE
        val reeditShowMode = AppCache.reeditTipsMode()
        // In tips mode 1 the first end of loading shows the re-edit tip for 10 000 ms. The
        // coroutine lives in lifecycleScope, so the tip is hidden after that time even if loading
        // starts again.
        if (reeditShowMode == 1 && loading.not() && reeditTipsShown.not()) {
            reeditTipsShown = true
            lifecycleScope.launch {
                binding.reeditTips.show()
                delay(10000L)
                binding.reeditTips.hide()
            }
        }
        if (reeditShowMode == 2 && loading.not() && promptShown.not()) {
            promptShown = true
        }
    }

    /**
     * Does nothing without a selection. The completion block runs on each successful load of the
     * sharp image and moves the screen out of its loading state.
     */
    private fun handleReloadPicture() {
        val picture = resultAdapter.selectedPicture() ?: return
        loadPicture(binding.cover, picture) {
            stopLoadingAnimation()
            isImageLoading = false
            updateLoadingState(false)
        }
    }

    /**
     * Shows the overlay and starts a simulated progress with 5 passed to scheduleUpdate,
     * independent of the real task. Progress 40 shows "40%" and sets the bar to 0.4. The real HD
     * task for the selected picture's id is then collected while STARTED; a null flow shows a
     * network-error toast, stops the progress and offers an HD retry.
     */
    private fun executeHdTask(type: Int) {
        showHdLoading()
        val progress = FakeProgress()
        progress.scheduleUpdate(5, object : FakeProgressListener {
            override fun onProgress(progress: Int) {
                // Progress callbacks can arrive after the fragment has left its activity; they are
                // dropped then, so binding is not touched.
                if (activity == null) return
                binding.progressText.text = "$progress%"
                binding.progressBar.setProgress(progress / 100f)
            }

            override fun onDone() {

            }
        })
        lifecycleScope.launch {
            val picture = resultAdapter.selectedPicture() ?: return@launch
            val id = picture.id() ?: return@launch
            val sdTaskFlow = sdTaskViewModel.hdTask(id, type)
            if (sdTaskFlow == null) {
                ToastUtil.show(this@AiArtResultFragment, R.string.network_error, 3)
                progress.cancel()
                hideHdLoading()
                onHdTaskFailed(id, type)
            }
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectHdTask(sdTaskFlow, type, progress, id)
            }
        }
    }

    /**
     * Only the first returned URL is used, stored for this id and multiple; null data or an empty
     * URL list changes nothing.
     */
    internal fun onHdTaskResult(id: String, result: Resource<SdTaskResult>, type: Int) {
        val data = result.data
        if (data != null && data.urls.isNotEmpty()) {
            val url = data.urls.first()
            aiArtViewModel.updateHdUrl(id, url, type)
        }
    }

    internal fun onHdTaskFailed(id: String, type: Int) {
        // The retry button that appears reruns executeHdTask with the same multiple.
        showLoadFailed(true, type)
    }

    private fun onExportClick(view: View) {
        // Export is ignored on fast clicks and until the first cover load has finished.
        if (view.isFastClick() || isImageLoading) return
        save()
    }

    private fun onCoverClick(view: View) {
        // Opens the full-size viewer on the URL for the current HD mode; with no selection or no
        // URL nothing opens.
        val currentMode = aiArtViewModel.hdMultiple.value
        val picture = resultAdapter.selectedPicture()
        val imageUrl = picture?.url(currentMode)
        imageUrl?.let {
            PhotoDialog.newInstance(it).safeShow(childFragmentManager, null)
        }
    }

    private fun onSceneClick(view: View) {
        if (view.isFastClick()) return
        lifecycleScope.launch {
            val picture = resultAdapter.selectedPicture() ?: return@launch
            val url = picture.url(aiArtViewModel.hdMultiple.value) ?: return@launch
            editLauncher.launch(PurchaseActivity.createIntent(requireContext(), "img2img_batch_recreate"))
        }
    }

    /** Share: the picture shown, downloaded into the cache, goes to ShareDialog through the provider. */
    private fun onShareClick(view: View) {
        if (view.isFastClick()) return
        // The URL is read before the coroutine starts, so it reflects the mode at click time. If
        // the download or the content-URI conversion returns null, sharing stops without a
        // message.
        val url = resultAdapter.selectedPicture()?.url(aiArtViewModel.hdMultiple.value) ?: return
        lifecycleScope.launch {
            val file = aiArtViewModel.downloadFile(url) ?: return@launch
            val uri = sharePlatformViewModel.toContentUri(requireContext(), file.path) ?: return@launch
            ShareDialog().apply { arguments = bundleOf("uri" to uri) }.safeShow(childFragmentManager, null)
        }
    }

    private fun onReloadClick(view: View) {
        // The x1 button loads the base image (type 1) and resets the mode to 1. It passes no
        // completion block, so isImageLoading is not changed.
        val picture = resultAdapter.selectedPicture() ?: return
        loadPicture(binding.cover, picture, 1)
        aiArtViewModel.setHdMultiple(1)
    }

    /**
     * Starts two Glide requests for the same URL: one with BlurTransformation(25, 8) into
     * binding.blurBackground, and a sharp one into imageView with a listener. The cover stays
     * disabled until the sharp image is ready. type null lets picture.url pick its default.
     */
    internal fun loadPicture(imageView: ImageView, picture: AiArtPicture, type: Int? = null, block: (() -> Unit)? = null) {
        binding.imageLoadFailed.root.hide()
        val imageUrl = picture.url(type)
        GlideApp.with(imageView)
            .load(imageUrl)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 8)))
            .into(binding.blurBackground)
        binding.cover.isEnabled = false
        // The same URL is handed to PictureDownloadBlock on the IO dispatcher, running alongside
        // the image loads.
        lifecycleScope.launch(Dispatchers.IO) { PictureDownloadBlock(this@AiArtResultFragment, imageUrl)(this) }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                GlideApp.with(imageView)
                    .load(imageUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide still run its own failure handling on the
                            // target after the failure layer is shown.
                            showLoadFailed()
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false below lets Glide set the drawable on the target as
                            // usual; block runs each time this request succeeds.
                            binding.cover.isEnabled = true
                            block?.invoke()
                            return false
                        }
                    })
                    .into(imageView)
            }
        }
    }

    /** Regenerates num pictures with the same settings (the pieces' name for startGeneration). */
    internal fun generatePicture(num: Int) = startGeneration(num)

    /** Opens the re-edit dialog with the flagged words marked, so the prompt can be changed. */
    internal fun showSensitiveWords(words: List<String>) = showReeditDialog(words)

    /**
     * The first generation is free: an ad is required only if no reward ad is ready. Example:
     * isReady true gives needAd false, and firstFree is cleared, so later calls always require an
     * ad. All flags are set before navigating so the regenerate destination can read them.
     */
    internal fun startGeneration(num: Int, isNewGenerate: Boolean = true) {
        if (aiArtViewModel.isFirstFree()) {
            val rewardReady = RewardAdManager.isReady()
            aiArtViewModel.setNeedAd(rewardReady.not())
            aiArtViewModel.setFirstFree(false)
        } else {
            aiArtViewModel.setNeedAd(true)
        }
        aiArtViewModel.setNewGenerate(isNewGenerate)
        aiArtViewModel.setBatchCount(num)
        findNavController().navigateSafely(RegenerateDirections.actionRegenerate())
    }

    /**
     * Logs and reports the export, then saves the selected picture at the current HD mode.
     */
    private fun save() {
        AnalyticsHelper.logEvent("click_export", "text2png")
        AnalyticsHelper.report("click_export", "text2png")

        val activity = requireActivity() as AiArtGenerateActivity
        val prompt = aiArtViewModel.prompt()
        TemplateReporter.exportInspiration(AiArtInspiration(prompt = prompt, styleId = aiArtViewModel.styleId))
        lifecycleScope.launch {
            val currentMode = aiArtViewModel.hdMultiple.value
            val picture = resultAdapter.selectedPicture() ?: return@launch
            // The watermark stays only if the picture has one and the user is not both VIP and set
            // to auto-remove. Example: a VIP with auto-remove off and a watermarked picture still
            // saves with the watermark.
            val showWatermarkOriginal = picture.hasWatermark()
            val isVipAndNoWatermark = VipInfoManager.getInstance().isVip() && AppCache.autoRemoveWatermark
            val hdImageUrl = resultAdapter.selectedPicture()?.url(currentMode)
            // A blank URL skips saving, but the rating popup or notification request below still
            // runs.
            if (!hdImageUrl.isNullOrBlank()) {
                aiArtViewModel.savePicture(
                    hdImageUrl,
                    isVipAndNoWatermark.not() && showWatermarkOriginal
                )
            }
            // A due rating popup takes precedence; only otherwise is notification permission
            // requested.
            if (RateRecorder.shouldShowRate()) {
                ScorePopup(requireActivity()).showPopupWindow()
            } else {
                requestPostNotifications()
            }
        }
    }

    private fun onCopyPromptClick(view: View) {
        // VIP users get fullPrompt(), which is not the same call as prompt(), copied to the
        // clipboard; everyone else goes to PurchaseActivity.
        if (VipInfoManager.getInstance().isVip()) {
            val cmb = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
            cmb.text = aiArtViewModel.fullPrompt()
            ToastUtil.show(this, R.string.copy_success, 2)
        } else {
            PurchaseActivity.start(view.context, "ai_art_result_copy_prompt")
        }
    }

    /**
     * Snapshots the current generation settings into AiArtGenerateDialog; modelTypes carries words
     * to mark. On the dialog's result every prompt, style, radio and media field is overwritten,
     * with missing strings becoming "" and missing media null, before regenerating.
     */
    private fun showReeditDialog(modelTypes: List<String> = emptyList()) {
        AnalyticsHelper.logEvent("click_re-edit_btn", "text2png")
        val activity = requireActivity() as AiArtGenerateActivity
        val prompt = aiArtViewModel.prompt()
        val radioItem = aiArtViewModel.radioItem()
        val denoisingStrength = aiArtViewModel.denoisingStrength()
        val cfgScale = aiArtViewModel.cfgScale()
        val samplingSteps = aiArtViewModel.samplingSteps()
        val media = aiArtViewModel.media()
        val styleId = aiArtViewModel.styleId
        val selectedStyleId = aiArtViewModel.selectedStyleId()
        val negativePrompt = aiArtViewModel.negativePrompt()
        val dialog = AiArtGenerateDialog.newInstance(
            AiArtInspiration(
                prompt = prompt,
                styleId = styleId,
                relationStyleId = selectedStyleId,
            ),
            "",
            media,
            radioItem,
            denoisingStrength,
            cfgScale,
            samplingSteps,
            true,
            modelTypes,
            aiArtViewModel.pageSource,
            negativePrompt
        )
        dialog.safeShow(childFragmentManager, AiArtGenerateDialog::class.simpleName)
        dialog.setFragmentResultListener("AiArtGenerateRequestKey") { _, bundle ->
            val newPrompt = bundle.getString("prompt")
            val newCustomPrompt = bundle.getString("customPrompt")
            val newSelectedPrompt = bundle.getString("selectedPrompt")
            val newSelectedStyleId = bundle.getString("selectedStyleId")
            val newRadioItem = bundle.getSerializable("radioItem") as RadioItem
            val styleId2 = bundle.getString("styleId")
            val newMedia = bundle.getParcelable<Parcelable>("media") as? LocalMedia
            val newNegativePrompt = bundle.getString("negativePrompt")
            // A missing batch count means one picture.
            val batchProduction = bundle.getInt("batchProduction", 1)
            aiArtViewModel.setPrompt(newPrompt ?: "")
            aiArtViewModel.setCustomPrompt(newCustomPrompt ?: "")
            aiArtViewModel.setSelectedPrompt(newSelectedPrompt ?: "")
            aiArtViewModel.setSelectedStyleId(newSelectedStyleId ?: "")
            aiArtViewModel.setRadioItem(newRadioItem)
            aiArtViewModel.setStyleId(styleId2 ?: "")
            aiArtViewModel.setMedia(newMedia)
            aiArtViewModel.setNegativePrompt(newNegativePrompt ?: "")
            // -1 marks a value the dialog did not set
            if (bundle.containsKey("denosingStrength")) {
                val newDenoisingStrength = bundle.getDouble("denosingStrength", -1.0)
                if (newDenoisingStrength != -1.0) {
                    aiArtViewModel.setDenoisingStrength(newDenoisingStrength)
                }
            }
            if (bundle.containsKey("cfgScale")) {
                val newCfgScale = bundle.getDouble("cfgScale", -1.0)
                if (newCfgScale != -1.0) {
                    aiArtViewModel.setCfgScale(newCfgScale)
                }
            }
            if (bundle.containsKey("samplingSteps")) {
                val newSamplingSteps = bundle.getInt("samplingSteps", -1)
                if (newSamplingSteps != -1) {
                    aiArtViewModel.setSamplingSteps(newSamplingSteps)
                }
            }
            // Regenerates with the dialog's batch count as a re-run rather than a new generation.
            startGeneration(batchProduction, isNewGenerate = false)
        }
    }

    private fun requestPostNotifications() {
        // Acts only on API 33 and later, and only when the permission is not yet granted. The
        // system request is launched whether or not a rationale is due.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(requireActivity(), "android.permission.POST_NOTIFICATIONS") != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                if (shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                    permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                } else {
                    permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                }
            }
        }
    }
}
