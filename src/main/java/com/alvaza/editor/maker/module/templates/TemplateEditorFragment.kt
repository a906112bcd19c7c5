/*
 * Shows the results of a photo template and the actions on them. The activity-scoped
 * editorViewModel emits the pictures. initData turns them into strip items and gives them to the
 * adapter, and selecting an item loads it into the large cover. Actions such as HD, save, share,
 * re-edit, regenerate and watermark removal start from the selected item. An HD run writes its
 * result back through editorViewModel.replaceResult, so the strip is rebuilt from the next
 * emission. stripItems keeps each item as the same object across emissions, so an HD flow attached
 * to an item outlives those rebuilds.
 */
package com.alvaza.editor.maker.module.templates

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.common.ImageLoader
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.common.viewmodel.SDTaskViewModel
import com.alvaza.editor.maker.common.viewmodel.SharePlatFormViewModel
import com.alvaza.editor.maker.common.viewmodel.VideoSDTaskViewModel
import com.alvaza.editor.maker.data.model.UdPayVipTemplateBean
import elnerel.FragmentTemplateEditorBinding
import elnerel.GuideHdLayoutBinding
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.module.purchase.VideoPurchaseActivity
import com.alvaza.editor.maker.module.templates.adapter.MoreStyleAdapter
import com.alvaza.editor.maker.module.templates.adapter.TemplateAdapter
import ralvavel.AiPictureResultBean as PictureItem
import com.alvaza.editor.maker.module.templates.bean.response.isVideoTemplate
import com.alvaza.editor.maker.module.templates.bean.response.reportCategory
import com.alvaza.editor.maker.module.templates.viewmodel.TemplateEditorViewModel
import com.alvaza.editor.maker.module.templates.viewmodel.TemplateResultViewModel
import com.alvaza.editor.maker.module.video_template.VideoTemplateEditorActivity
import com.alvaza.editor.maker.pop.ScorePopup
import com.alvaza.editor.maker.report.TemplateReporter
import com.alvaza.editor.maker.util.ItemShowDetector
import com.alvaza.editor.maker.util.QuotaChecker
import com.alvaza.editor.maker.util.SizeUtils
import com.alvaza.editor.maker.util.ToastUtil
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.showToast
import com.alvaza.editor.maker.view.GuideView
import com.alvaza.editor.maker.view.SpaceItemDecoration
import com.alvaza.editor.maker.view.dialog.GenderSelectorDialog
import com.alvaza.editor.maker.view.dialog.LimitUseDialog
import com.alvaza.editor.maker.view.dialog.PhotoDialog
import com.alvaza.editor.maker.view.dialog.RegenerateDialog
import com.alvaza.editor.maker.view.dialog.TemplateHdDialog
import com.candycut.video.editor.R
import com.bribeza.base.app.BaseApplication
import cumergoexposuit.gone
import cumergoexposuit.visible
import istaenimdum.AdConfig
import istaenimdum.AdManager
import dortara.Analytics
import dortara.TplLabelLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import melravik.RateRecorder
import melravik.fadeIn
import melravik.isFastClick
import melravik.isTouchInsideView

/**
 * The result screen of a photo template: the result pictures (a strip of the results, the selected
 * one large), HD, save to the gallery, share, re-edit, regenerate, and more templates.
 */
class TemplateEditorFragment : BaseFragment<FragmentTemplateEditorBinding>() {

    /**
     * Scoped to the host activity through activityViewModels, so this fragment sees the template,
     * photo, ratio and pictures that the activity and its other fragments set. The two view models
     * below are scoped to this fragment only.
     */
    internal val editorViewModel: TemplateEditorViewModel by activityViewModels()
    private val sdTaskViewModel: SDTaskViewModel by viewModels()
    internal val resultViewModel: TemplateResultViewModel by viewModels()

    private val adapter: TemplateAdapter by lazy {
        TemplateAdapter()
    }

    val pageIds = mutableListOf<Int>()

    internal val moreStyleAdapter: MoreStyleAdapter by lazy(MoreStyleAdapterProvider)

    /**
     * Built on first use, which is the addOnScrollListener call in initView. Because it reads
     * binding, it must not be touched before the view exists.
     */
    private val itemShowDetector by lazy {
        ItemShowDetector(binding.moreStyleRecyclerView, TemplateEditorFragmentTempItemShowDetectorAction(this)).apply {
            threshold = 50
            isEnabledA = true
            isEnabledB = true
        }
    }

    private val rotateAnimation by lazy {
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    }

    private val sharePlatFormViewModel: SharePlatFormViewModel by viewModels()

    /**
     * Registered while the fragment is being constructed, as registerForActivityResult requires.
     * The callback is empty, so whether the user grants or denies the permission changes nothing
     * here.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {}

    /**
     * isHdLoading blocks a second HD task while one is running. loadJob holds the latest image
     * load so that the next load can cancel it.
     */
    private var isHdLoading = false
    private var loadJob: Job? = null

    /** The pictures as the strip shows them, by their id (a running HD task stays with its item). */
    private val stripItems = mutableMapOf<Int, PictureItem>()

    /**
     * Runs each time the fragment is constructed. If more than one TemplateEditorActivity is open,
     * it keeps the first one in ActivityUtils' list and finishes every other one. Opening a
     * further template from the more-styles list therefore does not pile up editor screens.
     */
    init {
        ActivityUtils.getActivityList().filter {
            it::class.java == TemplateEditorActivity::class.java
        }.let {
            if (it.size > 1) {
                it.forEachIndexed { index, activity ->
                    if (index > 0) {
                        activity.finish()
                    }
                }
            }
        }
    }

    /**
     * Retry path for the load-failed overlay: reloads whatever item the strip has selected, or
     * does nothing when nothing is selected.
     */
    private fun loadSelectedPicture() {
        adapter.selectedItem()?.let { handleAiPictureResultLoadImage(it) }
    }

    /**
     * Set after the first successful load. It stops the re-edit tip from being scheduled for
     * hiding more than once, and initView checks it so the tip is not shown again.
     */
    private var pictureLoaded = false

    /**
     * Tells the view model which picture is current first, then loads displayPicture into the
     * cover. Only a successful load stops the loading icon, hides the background and sets the
     * watermark. Example: the user is VIP but autoRemoveWatermark is false, so vip is false and
     * the watermark shows whenever item.watermarkEnable is true.
     */
    private fun handleAiPictureResultLoadImage(item: PictureItem) {
        editorViewModel.updateCurrentPicture(ralvavel.PictureItem(item.id, item.picture))
        loadPicture(binding.cover, item.displayPicture) {
            stopIconAnimation()
            binding.background.gone()
            val vip = VipInfoManager.getInstance().isVip() && AppCache.autoRemoveWatermark
            binding.watermarkGroup.visibility =
                if (!vip && item.watermarkEnable) View.VISIBLE else View.GONE
            if (!pictureLoaded) {
                // Hides the re-edit tip 10 seconds after the first picture appears. Later loads do
                // not reschedule it.
                binding.cover.postDelayed({ hidePictureTips() }, 10000)
                pictureLoaded = true
            }
        }
    }

    private fun hidePictureTips() {
        binding.reeditTips.gone()
    }

    /**
     * The cover stays disabled until a load succeeds, so onCoverClick cannot open the viewer while
     * a load is in flight or after it fails. Cancelling the previous job keeps only the latest
     * launch. Both listener methods return false, so Glide still handles the drawable or the error
     * itself.
     */
    private fun loadPicture(view: ImageView, url: String, onSuccess: () -> Unit) {
        setImageLoadFailedVisible(false)
        binding.cover.isEnabled = false
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            ImageLoader.with(view).load(url).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    setImageLoadFailedVisible(true)
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    binding.cover.isEnabled = true
                    onSuccess()
                    return false
                }
            }).into(view)
        }
    }

    internal fun setImageLoadFailedVisible(visible: Boolean) {
        binding.imageLoadFailed.root.run {
            if (visible) visible() else gone()
        }
    }

    /**
     * Fits the selected ratio inside a box 55% of the screen high and the screen width minus 40dp
     * wide. Example: a 1080x2400 screen at density 2.75 gives a 970x1320 box (ratio about 0.73). A
     * 1:1 ratio is wider than that, so the overlay becomes 970x970. A 9:16 ratio (0.5625) is
     * narrower, so it becomes about 742x1320. Ratios are computed in Double to avoid integer
     * division.
     */
    private fun resizeImageLoadFailed() {
        val rc = editorViewModel.selectedRatio.value
        val maxHeight = (ScreenUtils.getScreenHeight() * 0.55).toInt()
        val maxWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)
        if (rc.w.toDouble() / rc.h < maxWidth.toDouble() / maxHeight.toDouble()) {
            val w = rc.w.toDouble() / rc.h * maxHeight
            binding.imageLoadFailed.root.updateLayoutParams {
                width = w.toInt()
                height = maxHeight
            }
        } else {
            val h = maxWidth.toDouble() / (rc.w.toDouble() / rc.h)
            binding.imageLoadFailed.root.updateLayoutParams {
                width = maxWidth
                height = h.toInt()
            }
        }
        (binding.imageLoadFailed.root.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            matchConstraintMaxHeight = (ScreenUtils.getScreenHeight() * 0.55).toInt()
        }
    }

    /**
     * Uses the same fitting as resizeImageLoadFailed, so the failure overlay and the picture take
     * exactly the same box.
     */
    private fun resizeCover() {
        val rc = editorViewModel.selectedRatio.value
        val maxHeight = (ScreenUtils.getScreenHeight() * 0.55).toInt()
        val maxWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)
        if (rc.w.toDouble() / rc.h < maxWidth.toDouble() / maxHeight.toDouble()) {
            val w = rc.w.toDouble() / rc.h * maxHeight
            binding.cover.updateLayoutParams {
                width = w.toInt()
                height = maxHeight
            }
        } else {
            val h = maxWidth.toDouble() / (rc.w.toDouble() / rc.h)
            binding.cover.updateLayoutParams {
                width = maxWidth
                height = h.toInt()
            }
        }
        (binding.cover.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            matchConstraintMaxHeight = (ScreenUtils.getScreenHeight() * 0.55).toInt()
        }
    }

    override fun createBinding(container: ViewGroup?): FragmentTemplateEditorBinding =
        FragmentTemplateEditorBinding.inflate(layoutInflater, container, false)

    /**
     * The back callback is tied to viewLifecycleOwner, so it is removed with the view. The system
     * back button and the on-screen back button both go through onExit.
     */
    override fun initView() {
        binding.back.fadeIn()
        binding.back.isEnabled = true
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onExit()
                }

            })
        // The re-edit tip appears only for templates whose faceTemplateFlag is not 1 and while
        // aiGenerateCount is at most 1. onCreate has already raised that count by the time the
        // view exists.
        if (!pictureLoaded && (requireActivity() as TemplateEditorActivity).faceTemplateFlag != 1 && AppCache.aiGenerateCount <= 1) {
            binding.reeditTips.visible()
        }
        // Posted so the resize runs from the view's message queue, after the view has been set up.
        // The size depends only on the screen and the ratio, not on the view's measured size.
        binding.cover.post { resizeCover() }
        // An empty click listener makes the overlay consume taps, so they do not reach the cover
        // underneath.
        binding.imageLoadFailed.root.setOnClickListener { }
        binding.imageLoadFailed.root.post { resizeImageLoadFailed() }
        // For faceTemplateFlag 1 there is no strip, regenerate or re-edit. Only the single result
        // and the other actions remain.
        if ((requireActivity() as TemplateEditorActivity).faceTemplateFlag == 1) {
            binding.albumRecyclerView.gone()
            binding.regenerate.gone()
            binding.reedit.gone()
        }
        binding.albumRecyclerView.adapter = adapter
        binding.albumRecyclerView.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(5), 0))
        binding.moreStyleRecyclerView.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(10), 0))
        binding.moreStyleRecyclerView.adapter = moreStyleAdapter
        binding.moreStyleRecyclerView.addOnScrollListener(itemShowDetector)
        // Tag 2 marks a video template and tag 1 a photo template for the label log. A video
        // template needs remaining balance, otherwise the video purchase screen opens. A photo
        // template opens a new editor activity, and the init block of its new fragment then
        // finishes the extra editor activities.
        moreStyleAdapter.setOnTemplateClickListener { template ->
            val category = template.reportCategory
            Analytics.track("click_pic_template", category, template.id)
            Analytics.track("click_pic_template", category)
            val currentTag = if (template.isVideoTemplate()) 2 else 1
            TplLabelLogger.log(0, currentTag, template.contentTagId)
            if (template.isVideoTemplate()) {
                if (!QuotaChecker.isBalanceEmpty()) {
                    // Checks the video task view model owned by HomeActivity. If it already holds
                    // a task result, a toast appears instead of a new video editor. If
                    // HomeActivity is not in the list, home!! throws inside runCatching and
                    // onFailure opens the video editor anyway.
                    kotlin.runCatching {
                        val home =
                            ActivityUtils.getActivityList()
                                .firstOrNull {
                                    it.javaClass.name == HomeActivity::class.java.name
                                } as? ComponentActivity
                        val viewModel: VideoSDTaskViewModel by home!!.viewModels()
                        if (viewModel.taskResult.value == null) {
                            VideoTemplateEditorActivity.start(
                                requireContext(),
                                TemplateReporter.resultsList,
                                template
                            )
                        } else {
                            showToast(R.string.video_converted_tips)
                        }
                    }.onFailure {
                        VideoTemplateEditorActivity.start(
                            requireContext(),
                            TemplateReporter.resultsList,
                            template
                        )
                    }
                } else {
                    VideoPurchaseActivity.start(requireContext(), "video_template")
                }
            } else {
                TemplateEditorActivity.start(requireContext(), TemplateReporter.resultsList, template)
            }
        }
    }

    override fun initListener() {
        adapter.setOnItemSelected {
            handleAiPictureResultLoadImage(it)
        }
        // A locked strip item is unlocked by regenerating, which only VIP users can do. Everyone
        // else is sent to the purchase screen.
        adapter.setOnLockedClick {
            if (VipInfoManager.getInstance().isVip()) {
                Analytics.track("click_unlock_more", editorViewModel.reportCategory)
                regenerate()
            } else {
                PurchaseActivity.start(requireContext(), "unlock_more")
            }
        }
        binding.back.setOnClickListener { onExit() }
        binding.hdPicture.setOnClickListener(::onHdClick)
        binding.regenerate.setOnClickListener(::onRegenerateClick)
        binding.change.setOnClickListener(::onTryAgainClick)
        binding.save.setOnClickListener(::onExportClick)
        binding.share.setOnClickListener(::onShareClick)
        binding.cover.setOnClickListener(::onCoverClick)
        binding.imageLoadFailed.retryButton.setOnClickListener { loadSelectedPicture() }
        binding.hdLoadingContainer.setOnClickListener { }
        binding.reedit.setOnClickListener(::onReeditClick)
        // One listener serves both the watermark and its close icon. It shares the fast-click
        // guard, so a quick double tap does not start the purchase screen twice.
        val removeWatermarkListener = View.OnClickListener {
            if (it.isFastClick()) return@OnClickListener
            removeWatermark()
        }
        arrayOf(binding.closeWatermark, binding.watermark).forEach {
            it.setOnClickListener(removeWatermarkListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One more free template use is counted for each result shown.
        AppCache.aiGenerateCount = AppCache.aiGenerateCount + 1
        // Reads the template already on the activity-scoped view model, so the report and the
        // saved record below name the template whose result is shown.
        val dataItem = editorViewModel.template.value
        Analytics.report("tpl_success", editorViewModel.reportCategory, dataItem?.id)
        Analytics.track("show_edit_page", editorViewModel.reportCategory)
        // The saved record holds the page name from reportPageName, the fixed kind "img2img" and
        // the template id.
        editorViewModel.template.value?.run {
            AppCache.saveUdPayVipTemplate(
                UdPayVipTemplateBean(
                    reportPageName(),
                    "img2img",
                    this.id
                )
            )
        }
    }

    /**
     * Points the fragment's task view model at the uploaded image data before any HD task can use
     * it. HD tasks are built from that same view model.
     */
    override fun initData() {
        sdTaskViewModel.setCustomUrl(editorViewModel.awsImageData.value)
        AdConfig.setScene(BaseApplication.instance(), "")
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Collected while at least CREATED, so the strip also updates while the fragment
                // is stopped.
                editorViewModel.pictures.collect { pictures ->
                    // The source photo comes first, then the results and the locked places.
                    val items = pictures.map { picture ->
                        val item = stripItems.getOrPut(picture.id) {
                            PictureItem(picture.id, picture.url, taskId = picture.taskId)
                        }
                        item.picture = picture.url
                        item.isOrigin = picture.id == 0
                        item.hdPicture = picture.hdUrl
                        item.isHDPicture = picture.isHdUrl
                        item.isUnlock = !picture.isLock
                        item.isPro = picture.isLock
                        item.watermarkEnable = picture.watermarkEnable
                        item
                    }
                    // A fresh list is passed on each emission, then the selected item is reloaded.
                    // This picks up a changed url, such as an HD replacement.
                    adapter.submitList(items.toMutableList())
                    adapter.selectedItem()?.let { handleAiPictureResultLoadImage(it) }
                }
            }
        }
        // Loads the more-styles list for the template's tag, passing the template's own id. The
        // list is only forwarded to the adapter while the fragment is at least STARTED.
        editorViewModel.template.value?.let {
            resultViewModel.fetchTemplateCategoryListV2(it.tagId, it.id)
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                resultViewModel.templates.collect { moreStyleAdapter.submitTemplates(it) }
            }
        }
        KeyboardUtils.hideSoftInput(requireActivity())
    }

    /**
     * Requests the completion interstitial, then finishes the activity.
     */
    fun onExit() {
        AdManager.showInterstitial(
            requireActivity(),
            "ad_scenes_tpl_completed",
            null
        )
        activity?.finish()
    }

    /**
     * For VIP users it sets autoRemoveWatermark, which the check in handleAiPictureResultLoadImage
     * reads on later loads, and tells the view model to hide the watermark. Others go to the
     * purchase screen.
     */
    private fun removeWatermark() {
        Analytics.track("click_remove_watermark", editorViewModel.reportCategory)
        if (VipInfoManager.getInstance().isVip()) {
            AppCache.autoRemoveWatermark = true
            editorViewModel.setWatermarkVisible(false)
        } else {
            PurchaseActivity.start(requireContext(), "dialog_remove_watermark")
        }
    }

    private fun stopIconAnimation() {
        binding.loading.drawable.let {
            if (it is AnimationDrawable) {
                it.stop()
            }
        }
    }

    private fun startIconAnimation() {
        binding.loading.drawable.let {
            if (it is AnimationDrawable) {
                it.start()
            }
        }
    }

    private fun showHdLoading() {
        binding.hdLoadingContainer.visible()
        startIconAnimation()
    }

    private fun hideHdLoading() {
        binding.hdLoadingContainer.gone()
        stopIconAnimation()
    }

    /**
     * Starts an HD x2 task for the selected result and follows it: progress on the strip, the HD
     * picture in place of the result when it finishes, a toast when it fails.
     */
    internal fun handleHdPicture() {
        lifecycleScope.launch {
            // Does nothing without a selected item, while another HD task is running, or when the
            // item is already HD.
            val currentItem = adapter.selectedItem() ?: return@launch
            if (isHdLoading || currentItem.isHDPicture) {
                return@launch
            }
            Analytics.track("click_hd_btn", editorViewModel.reportCategory)
            isHdLoading = true
            showHdLoading()
            // Asks for an x2 task on the item's current picture. A null task means it could not
            // start, so the loading state is undone and a network-error toast is shown.
            val hdTask = sdTaskViewModel.hdTask(currentItem.picture, 2, currentItem.taskId.orEmpty())
            if (hdTask == null) {
                isHdLoading = false
                ToastUtil(BaseApplication.instance(), 3).show(R.string.network_error)
                hideHdLoading()
            }
            hdTask?.run {
                // The flow is stored on the item and the selected row is refreshed, so the strip
                // can show the task's progress.
                currentItem.flow = this
                adapter.refreshSelected()
                collect { result ->
                    val position = adapter.currentList.indexOf(currentItem)
                    if (position >= 0) adapter.notifyItemChanged(position, result)
                    when (result.status) {
                        Status.SUCCESS -> {
                            isHdLoading = false
                            hideHdLoading()
                            // A success without a url ends the loading state but changes nothing
                            // else. Otherwise replaceResult swaps the url in the view model, and
                            // the pictures collector in initData rebuilds the strip and reloads
                            // the cover.
                            val hdUrl = result.data?.urls?.firstOrNull() ?: return@collect
                            editorViewModel.replaceResult(currentItem.picture, hdUrl, result.data?.hdTaskId)
                        }
                        Status.ERROR -> {
                            isHdLoading = false
                            hideHdLoading()
                            // Shows the server message, or the generic server error when the
                            // message is null or blank.
                            showToast(result.message?.takeUnless { it.isBlank() } ?: getString(R.string.server_error))
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /** Saves the selected picture (see SaveToGallery), then asks for a rating or notifications. */
    private fun saveToGallery(currentItem: PictureItem) {
        // A non-null save result counts as an export and is reported for the template. A null
        // result shows a network-error toast.
        lifecycleScope.launch {
            if (handleSaveToGallery(currentItem) != null) {
                editorViewModel.template.value?.let { TemplateReporter.exportTemplate(it) }
            } else {
                showToast(R.string.network_error)
            }
        }
        // Runs right away, not after the save finishes, because it is outside the launched
        // coroutine. Either the rating popup or the notification request is shown, never both.
        if (RateRecorder.shouldShowRate()) {
            ScorePopup(requireActivity()).showPopupWindow()
        } else {
            requestNotificationPermission()
        }
    }

    private fun requestNotificationPermission() {
        // The notification permission only exists as a runtime permission from Android 13. It is
        // requested only while it is not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    private fun onCoverClick(view: View) {
        // Opens the full viewer with the displayed url of the selected picture. Nothing happens
        // when no item is selected.
        val url = adapter.selectedItem()?.displayPicture
        if (url != null) {
            PhotoDialog.newInstance(url).show(childFragmentManager, null)
        }
    }

    private fun onExportClick(view: View) {
        if (view.isFastClick()) return
        Analytics.report(
            "click_export",
            editorViewModel.reportCategory,
            editorViewModel.template.value?.id
        )
        Analytics.track("click_export", editorViewModel.reportCategory)
        adapter.selectedItem()?.let { saveToGallery(it) }
    }

    private fun onShareClick(view: View) {
        if (view.isFastClick()) return
        // Does nothing without a selected item. If the download returns no file, nothing is shared
        // and no message is shown.
        val url = adapter.selectedItem()?.displayPicture ?: return
        lifecycleScope.launch {
            val file = resultViewModel.downloadFile(url) ?: return@launch
            sharePlatFormViewModel.shareFile(requireContext(), file.path, false)
        }
    }

    /** Re-edit: pick another gender or skin, then run the template again on the same photo. */
    private fun onReeditClick(view: View) {
        if (view.isFastClick()) return
        Analytics.track("click_re-edit_btn", editorViewModel.reportCategory)
        val dialog = GenderSelectorDialog.newInstance(editorViewModel.gender.value, editorViewModel.skin.value, true)
        dialog.show(childFragmentManager, null)
        // The dialog's result arrives under the key "genderRequest" and is handled by
        // limitResultListener.
        dialog.setFragmentResultListener("genderRequest", limitResultListener())
    }

    private fun onHdClick(view: View) {
        if (view.isFastClick()) return
        // VIP users start HD directly. Others get TemplateHdDialog, whose result under
        // "templateHdRequest" is handled by templateResultListener.
        if (VipInfoManager.getInstance().isVip()) {
            handleHdPicture()
        } else {
            val dialog = TemplateHdDialog.newInstance()
            dialog.show(childFragmentManager, null)
            dialog.setFragmentResultListener("templateHdRequest", templateResultListener())
        }
    }

    private fun onRegenerateClick(view: View) {
        if (view.isFastClick()) return
        // A user who is not VIP past the free template uses first goes through LimitUseDialog.
        if (QuotaChecker.isTpl2imgBlocked()) {
            val dialog = LimitUseDialog.newInstance("ad_scenes_tpl_limit_count", "")
            // Regenerates once the limit dialog is dismissed, whatever happened inside it.
            dialog.setDismissCallback { regenerate() }
            dialog.show(childFragmentManager, null)
        } else {
            adapter.selectedItem()?.let {
                // Shows the selected picture in the regenerate dialog. Its result arrives under
                // "regenerateRequest" and is handled by regenerateResultListener.
                val dialog = RegenerateDialog.newInstance(it.displayPicture, true)
                dialog.show(childFragmentManager, null)
                dialog.setFragmentResultListener("regenerateRequest", regenerateResultListener())
            }
        }
    }

    private fun onTryAgainClick(view: View) {
        // Unlike regenerate, passes only the module and the template, with no ratio, photo, gender
        // or skin.
        editorViewModel.template.value?.let {
            TemplateEditorActivity.start(
                view.context,
                editorViewModel.module.value,
                it
            )
        }
    }

    /** Runs the template again on the same photo, straight to the processing screen. */
    internal fun regenerate() {
        // Passes the ratio, source photo, gender and skin held by the activity-scoped view model,
        // so the same inputs are run again.
        Analytics.track("click_regenerate_btn", editorViewModel.reportCategory)
        editorViewModel.template.value?.let {
            TemplateEditorActivity.start(
                requireContext(),
                editorViewModel.module.value,
                it,
                editorViewModel.selectedRatio.value,
                editorViewModel.sourceFile.value,
                editorViewModel.gender.value,
                editorViewModel.skin.value
            )
        }
    }

    private fun reportPageName(): String {
        // Maps the list the template was opened from to the page name stored in onCreate. Any
        // module other than the two named lists counts as the home page.
        return when (editorViewModel.module.value) {
            TemplateReporter.resultsList -> {
                "result_page"
            }

            TemplateReporter.secondLevelList -> {
                "secondary_list"
            }

            else -> {
                "home_page"
            }
        }
    }

    private var guideShown = false

    private var guideView: GuideView? = null

    private fun showGuideOnce() {
        // showGuide is posted only on the first call. Every later call returns at once.
        if (guideShown) {
            return
        }
        guideShown = true
        binding.root.post { showGuide() }
    }

    private fun showGuide() {
        // Hides any earlier guide before building the new one.
        guideView?.hide()
        val view: GuideHdLayoutBinding = GuideHdLayoutBinding.inflate(layoutInflater, requireActivity().window.decorView as? ViewGroup, false)
        val location = IntArray(2)
        binding.cover.getLocationOnScreen(location)
        view.lottie.imageAssetsFolder = "hd_guide_image/"
        view.lottie.setAnimation("neo_hd.json")
        // Places the animation relative to the cover on screen. Example at density 2 with the
        // cover at (40, 200) and 900 px high: translateX = 40 + 122 = 162, which goes into the
        // right margin, and translateY = 900 + 200 − 239 = 861, which goes into the top margin.
        val translateX = location[0] + SizeUtils.dp2px(61)
        val translateY =
            binding.cover.height + location[1] - SizeUtils.dp2px(119.5)
        view.lottie.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            setMargins(leftMargin, translateY, translateX, bottomMargin)
        }
        guideView = GuideView(activity).apply {
            setTargetView(binding.hdPicture)
            setCustomGuideView(view.root)
            setShape(GuideView.MyShape.RECTANGULAR)
            setRadiusOne(SizeUtils.dp2px(200))
            setTextGuideView(TextView(activity))
            setDirection(GuideView.Direction.TOP)
            setContain(true)
            // Any tap hides the guide. A tap inside the HD button is also passed on as a click on
            // that button, so it starts the normal HD flow.
            setOnclickListener { event ->
                if (isTouchInsideView(event, binding.hdPicture)) {
                    binding.hdPicture.performClick()
                }
                guideView?.hide()
            }
            bgColor = ContextCompat.getColor(requireContext(), R.color.color_black_75)
            setClickInfo()
        }
        guideView?.show()
    }
}
