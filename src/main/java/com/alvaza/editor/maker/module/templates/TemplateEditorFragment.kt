package com.alvaza.editor.maker.module.templates

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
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
import com.blankj.utilcode.util.ScreenUtils
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.common.viewmodel.SDTaskViewModel
import com.alvaza.editor.maker.common.viewmodel.SharePlatFormViewModel
import com.alvaza.editor.maker.common.viewmodel.VideoSDTaskViewModel
import com.alvaza.editor.maker.data.model.UdPayVipTemplateBean
import com.alvaza.editor.maker.databinding.FragmentTemplateEditorBinding
import elnerel.GuideHdLayoutBinding
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.module.purchase.VideoPurchaseActivity
import com.alvaza.editor.maker.module.templates.adapter.MoreStyleAdapter
import com.alvaza.editor.maker.module.templates.adapter.TemplateAdapter
import com.alvaza.editor.maker.module.templates.bean.PictureItem
import com.alvaza.editor.maker.module.templates.bean.response.getReportCategory
import com.alvaza.editor.maker.module.templates.bean.response.isVideoTemplate
import com.alvaza.editor.maker.module.templates.viewmodel.TemplateEditorViewModel
import com.alvaza.editor.maker.module.templates.viewmodel.TemplateResultViewModel
import com.alvaza.editor.maker.module.video_template.VideoTemplateEditorActivity
import com.alvaza.editor.maker.pop.ScorePopup
import com.alvaza.editor.maker.report.ReportHelper
import com.alvaza.editor.maker.util.ItemShowDetector
import com.alvaza.editor.maker.util.SizeUtils
import com.alvaza.editor.maker.util.ToastUtil
import com.alvaza.editor.maker.util.UsageLimit
import com.alvaza.editor.maker.util.cancelSafely
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.showToast
import com.alvaza.editor.maker.view.GuideView
import com.alvaza.editor.maker.view.ItemSpaceDecoration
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
import dortara.EventUtils
import dortara.PicTracker
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import melravik.KeyboardHelper
import melravik.ScoreHelper
import melravik.fadeTo
import melravik.isFastClick
import melravik.isTouchInside
import melravik.setEnabledSafe
import melravik.setScrollable

/**
 * Result screen for a generated picture: shows the selected item, HD upscaling, export, re-edit,
 * regenerate and a row of further templates that loads more as it scrolls.
 */
class TemplateEditorFragment : BaseFragment<FragmentTemplateEditorBinding>() {

    private val editorViewModel: TemplateEditorViewModel by activityViewModels()
    private val sdTaskViewModel: SDTaskViewModel by viewModels()
    private val resultViewModel: TemplateResultViewModel by viewModels()

    private val adapter: TemplateAdapter by lazy {
        TemplateAdapter()
    }

    val pageIds = mutableListOf<Int>()

    private val moreStyleAdapter: MoreStyleAdapter by lazy {
        MoreStyleAdapter()
    }

    private val itemShowDetector by lazy {
        ItemShowDetector(binding.moreStyleRecyclerView) {
            loadMoreStyleItems()
        }.apply {
            threshold = 50
            isEnabledA = true
            isEnabledB = true
        }
    }

    private val rotateAnimation by lazy {
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
    }

    private val sharePlatFormViewModel: SharePlatFormViewModel by viewModels()

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {}

    private var isHdLoading = false
    private var loadJob: Job? = null

    /**
     * Runs at construction, before the view exists, so by the time the fragment is built at most
     * one TemplateEditorActivity is left alive; the earliest one in the activity list is kept and
     * every later one is finished.
     */
    init {
        // Only the first TemplateEditorActivity is kept, later instances are finished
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

    private fun loadSelectedPicture() {
        adapter.selectedItem()?.let { handleAiPictureResultLoadImage(it) }
    }

    private var pictureLoaded = false

    private fun handleAiPictureResultLoadImage(item: PictureItem) {
        loadPicture(binding.cover, item.url, item.isVideo) {
            stopIconAnimation()
            binding.background.gone()
            // The watermark state and the 10-second auto-hide of the tip are set on the first
            // successful load only; later loads just swap the image.
            if (!pictureLoaded) {
                // The watermark is hidden only for a user who is both VIP and free in AppCache,
                // and only when the selected picture is marked with a watermark.
                val vip = VipInfoManager.getInstance().isVip() && AppCache.isFree()
                val selected = editorViewModel.selectedPictureLive().value
                binding.watermarkGroup.visibility =
                    if (!vip && selected?.isWatermark == true) View.VISIBLE else View.GONE
                binding.cover.postDelayed({ hidePictureTips() }, 10000)
                pictureLoaded = true
            }
        }
    }

    private fun hidePictureTips() {
        binding.reeditTips.gone()
    }

    /**
     * Each new load cancels the previous one, so a slow earlier request can't overwrite the
     * picture chosen later. The cover stays disabled until a load finishes, which blocks the
     * preview dialog.
     */
    private fun loadPicture(view: ImageView, url: String, isVideo: Boolean, onSuccess: () -> Unit) {
        setImageLoadFailedVisible(false)
        binding.cover.isEnabled = false
        loadJob?.cancelSafely()
        loadJob = lifecycleScope.launch {
            // While the fragment drops below CREATED the load is cancelled, and it starts again
            // when the fragment returns to CREATED.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                loadPictureInto(view, url, onSuccess)
            }
        }
    }

    private fun setImageLoadFailedVisible(visible: Boolean) {
        binding.imageLoadFailed.root.run {
            if (visible) visible() else gone()
        }
    }

    private fun resizeImageLoadFailed() {
        val rc = editorViewModel.renvatra().value
        val maxHeight = (ScreenUtils.getScreenHeight() * 0.55).toInt()
        val maxWidth = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(40)
        // Fits the aspect ratio inside a box of 55% of screen height by screen width minus 40dp. A
        // ratio narrower than the box pins the height, otherwise the width is pinned. Example: a
        // box of 1000x1320 with a 1:2 picture gives 0.5 < 0.76, so the view is 660x1320.
        if (rc.w.toDouble() / rc.h < maxWidth.toDouble() / maxHeight.toDouble()) {
            // A zero h makes this ratio infinite or NaN, and toInt then turns it into a huge width
            // or zero.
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
        (binding.imageLoadFailed.root.layoutParams as ConstraintLayout.LayoutParams).apply {
            matchConstraintMaxHeight = (ScreenUtils.getScreenHeight() * 0.55).toInt()
        }
    }

    /**
     * Same fitting rule as resizeImageLoadFailed, applied to the cover so that the overlay and the
     * cover end up the same size.
     */
    private fun resizeCover() {
        val rc = editorViewModel.renvatra().value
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
        (binding.cover.layoutParams as ConstraintLayout.LayoutParams).apply {
            matchConstraintMaxHeight = (ScreenUtils.getScreenHeight() * 0.55).toInt()
        }
    }

    override fun causamnuncquis(group: ViewGroup?): FragmentTemplateEditorBinding =
        FragmentTemplateEditorBinding.inflate(layoutInflater, group, false)

    override fun esttesteregiones() {
        binding.back.fadeTo()
        binding.back.setEnabledSafe(true)
        binding.scrollView.setScrollable(true)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onExit()
                }

            })
        // The re-edit tip is shown only on the first launch counted in onCreate, only before any
        // picture has loaded, and never in mode 1, where re-edit is hidden anyway.
        if (!pictureLoaded && (requireActivity() as TemplateEditorActivity).enimnisidigna() != 1 && AppCache.launchCount() == 1) {
            binding.reeditTips.visible()
        }
        // Posted so that it runs after the first layout pass, once the layout params exist.
        binding.cover.post { resizeCover() }
        // Consumes clicks so they don't reach the views below the failure overlay
        binding.imageLoadFailed.root.setOnClickListener { }
        binding.imageLoadFailed.root.post { resizeImageLoadFailed() }
        if ((requireActivity() as TemplateEditorActivity).enimnisidigna() == 1) {
            binding.albumRecyclerView.gone()
            binding.regenerate.gone()
            binding.reedit.gone()
        }
        binding.albumRecyclerView.adapter = adapter
        binding.albumRecyclerView.addItemDecoration(ItemSpaceDecoration(SizeUtils.dp2px(5), 0))
        binding.moreStyleRecyclerView.addItemDecoration(ItemSpaceDecoration(SizeUtils.dp2px(10), 0))
        binding.moreStyleRecyclerView.adapter = moreStyleAdapter
        binding.moreStyleRecyclerView.addOnScrollListener(itemShowDetector)
        moreStyleAdapter.setOnItemClick { template ->
            val category = template.getReportCategory()
            EventUtils.report("click_pic_template", category, template.id)
            EventUtils.log("click_pic_template", category)
            ReportHelper.enimiustuset(template, ReportHelper.deregionesde())
            val currentTag = if (template.isVideoTemplate()) 2 else 1
            PicTracker.track(0, currentTag, template.contentTagId)
            if (template.isVideoTemplate()) {
                // Video templates need the video feature to be unlocked. When it is locked, the
                // user goes to video purchase instead.
                if (!UsageLimit.isVideoLocked()) {
                    kotlin.runCatching {
                        // Reads the video task state from the HomeActivity-scoped view model. A
                        // new video editor opens only when no conversion is pending, otherwise a
                        // toast is shown.
                        val home =
                            ActivityUtils.getActivityList()
                                .firstOrNull {
                                    it.javaClass.name == HomeActivity::class.java.name
                                } as? ComponentActivity
                        val viewModel: VideoSDTaskViewModel by home!!.viewModels()
                        if (viewModel.eodemresetiamsi().value == null) {
                            VideoTemplateEditorActivity.launch(
                                requireContext(),
                                ReportHelper.deregionesde(),
                                template
                            )
                        } else {
                            showToast(requireContext(), R.string.video_converted_tips)
                        }
                    }.onFailure {
                        VideoTemplateEditorActivity.launch(
                            requireContext(),
                            ReportHelper.deregionesde(),
                            template
                        )
                    }
                } else {
                    VideoPurchaseActivity.launch(requireContext(), "video_template")
                }
            } else {
                TemplateEditorActivity.launch(requireContext(), ReportHelper.deregionesde(), template)
            }
        }
    }

    override fun integritasdisserendinisi() {
        adapter.setOnSelect {
            editorViewModel.enimnisidigna(it)
        }
        adapter.setOnUnlockMore {
            if (VipInfoManager.getInstance().isVip()) {
                EventUtils.report("click_unlock_more", editorViewModel.permulcetestnunc())
                val img = editorViewModel.etantepudori().value
                val dataItem = editorViewModel.dolornullaomnia().value
                val ai = editorViewModel.renvatra().value
                // Nothing happens when either the image or the template item hasn't loaded yet.
                if (img != null && dataItem != null) {
                    // Counts the items that are not yet HD and passes that count on to
                    // unlockMoreStep.
                    val rateLimit =
                        adapter.currentList.count {
                            it.isHd.not()
                        }
                    val prompt = editorViewModel.adphysicismaria().value
                    val negativePrompt = editorViewModel.renteza().value
                    lifecycleScope.launch {
                        unlockMoreStep(img, dataItem, ai, rateLimit, prompt, negativePrompt)
                    }
                }
            } else {
                PurchaseActivity.launch(requireContext(), "unlock_more")
            }
        }
        binding.back.setOnClickListener { activity?.onBackPressed() }
        binding.hdBtn.setOnClickListener(::onHdClick)
        binding.regenerate.setOnClickListener(::onRegenerateClick)
        binding.tryAgain.setOnClickListener(::onTryAgainClick)
        binding.export.setOnClickListener(::onExportClick)
        binding.cover.setOnClickListener(::onCoverClick)
        binding.imageLoadFailed.retry.setOnClickListener { loadSelectedPicture() }
        // Consumes clicks while the HD loading overlay is shown
        binding.hdLoadingContainer.setOnClickListener { }
        binding.edit.setOnClickListener(::onEditClick)
        binding.reedit.setOnClickListener(::onReeditClick)
        val removeWatermarkListener = View.OnClickListener {
            if (it.isFastClick()) return@OnClickListener
            removeWatermark()
        }
        arrayOf(binding.removeWatermark, binding.removeWatermarkText).forEach {
            it.setOnClickListener(removeWatermarkListener)
        }
    }

    /**
     * Bumps the launch counter every time this fragment is created. The extra count is added only
     * once the usage limit is already reached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (UsageLimit.isReachLimit()) {
            AppCache.setCount(AppCache.count() + 1)
        }
        AppCache.setLaunchCount(AppCache.launchCount() + 1)
        val dataItem = editorViewModel.dolornullaomnia().value
        EventUtils.report("tpl_success", editorViewModel.permulcetestnunc(), dataItem?.id)
        EventUtils.log("show_edit_page", editorViewModel.permulcetestnunc())
        // Remembers the current template as the pay-VIP template, tagged with the page it came
        // from and "img2img".
        editorViewModel.dolornullaomnia().value?.run {
            AppCache.setPayVipTemplate(
                UdPayVipTemplateBean(
                    reportPageName(),
                    "img2img",
                    this.id
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        adapter.refreshPage()
    }

    /**
     * Each data step is collected under repeatOnLifecycle, so it stops when the lifecycle falls
     * below its state and restarts from scratch when the state comes back. Steps 2, 3 and 5 pause
     * whenever the fragment is stopped.
     */
    override fun torvedex() {
        sdTaskViewModel.nisistirpisin(editorViewModel.cumaliaante().value)
        AdConfig.setScene(BaseApplication.instance(), "")
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                initDataStep()
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                initDataStep2()
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                initDataStep3()
            }
        }
        editorViewModel.dolornullaomnia().value?.let {
            resultViewModel.torvedex(it.tagId, it.id)
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                initDataStep5()
            }
        }
        KeyboardHelper.hideSoftInput(requireActivity())
    }

    /**
     * Shows the interstitial before finishing. This is also the handler for system back, which is
     * registered in esttesteregiones.
     */
    fun onExit() {
        AdManager.showInterstitial(
            requireActivity(),
            "ad_scenes_tpl_completed",
            null
        )
        activity?.finish()
    }

    private fun removeWatermark() {
        EventUtils.report("click_remove_watermark", editorViewModel.permulcetestnunc())
        if (VipInfoManager.getInstance().isVip()) {
            editorViewModel.hacdolorsi(false)
        } else {
            PurchaseActivity.launch(requireContext(), "dialog_remove_watermark")
        }
    }

    private fun stopIconAnimation() {
        binding.hdLoadingIcon.drawable.let {
            if (it is AnimationDrawable) {
                it.stop()
            }
        }
    }

    private fun startIconAnimation() {
        binding.hdLoadingIcon.drawable.let {
            if (it is AnimationDrawable) {
                it.start()
            }
        }
    }

    private fun showHdLoading() {
        binding.hdLoadingContainer.visible()
    }

    private fun hideHdLoading() {
        binding.hdLoadingContainer.gone()
    }

    /**
     * isHdLoading stops a second HD request while one is still running. The flag is cleared as
     * soon as the task request returns, before its results are collected.
     */
    private fun handleHdPicture() {
        lifecycleScope.launch {
            val currentItem = adapter.selectedItem() ?: return@launch
            if (isHdLoading) {
                return@launch
            }
            EventUtils.report("click_hd_btn", editorViewModel.permulcetestnunc())
            isHdLoading = true
            val hdTask = sdTaskViewModel.quaehaecgraviter(
                currentItem.id,
                prompt = currentItem.prompt.orEmpty()
            )
            isHdLoading = false
            // A null task means the request failed. The loading overlay is hidden and a network
            // error toast is shown.
            if (hdTask == null) {
                ToastUtil(BaseApplication.instance(), 3).show(R.string.network_error)
                hideHdLoading()
            }
            hdTask?.run {
                // The returned task is attached to the item before collecting, so refreshed rows
                // reflect the pending HD state.
                currentItem.result = this
                adapter.refreshItems()
                showHdLoading()
                collect(hdPictureCollector(this, currentItem))
            }
        }
    }

    /**
     * Saving runs in its own coroutine. The score popup or notification prompt is shown right
     * away, without waiting for the save.
     */
    private fun handleSaveToGallery(currentItem: PictureItem) {
        lifecycleScope.launch {
            saveToGalleryFlow(currentItem)
        }
       if(ScoreHelper.shouldShowScore()){
           ScorePopup(requireActivity()).showPopupWindow()
       }else{
           requestNotificationPermission()
       }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); below that nothing
     * is asked. Both rationale branches launch the same request.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    private fun onCoverClick(view: View) {
        val url = adapter.selectedItem()?.url
        if (url != null) {
            PhotoDialog.newInstance(url).show(childFragmentManager, null)
        }
    }

    private fun onExportClick(view: View) {
        if (view.isFastClick()) return
        EventUtils.report(
            "click_export",
            editorViewModel.permulcetestnunc(),
            editorViewModel.dolornullaomnia().value?.id
        )
        EventUtils.log("click_export", editorViewModel.permulcetestnunc())
        editorViewModel.dolornullaomnia().value?.let {
            ReportHelper.disserendietiamsia(it)
        }
        lifecycleScope.launch {
            exportStep()
        }
    }

    private fun onReeditClick(view: View) {
        if (view.isFastClick()) return
        EventUtils.report("click_re-edit_btn", editorViewModel.permulcetestnunc())
        val prompt = editorViewModel.adphysicismaria().value
        val negativePrompt = editorViewModel.renteza().value
        val dialog = GenderSelectorDialog.newInstance(prompt, negativePrompt, true)
        dialog.show(childFragmentManager, null)
        // The listener is registered on the dialog's own fragment manager under "genderRequest",
        // so only results from this dialog reach onGenderResult.
        dialog.setFragmentResultListener("genderRequest", ::onGenderResult)
    }

    private fun onEditClick(view: View) {
        if (view.isFastClick()) return
        lifecycleScope.launch {
            editStep()
        }
    }

    private fun onHdClick(view: View) {
        if (view.isFastClick()) return
        if (VipInfoManager.getInstance().isVip()) {
            handleHdPicture()
        } else {
            val dialog = TemplateHdDialog.newInstance()
            dialog.show(childFragmentManager, null)
            dialog.setFragmentResultListener("templateHdRequest", ::onHdDialogResult)
        }
    }

    private fun onRegenerateClick(view: View) {
        if (view.isFastClick()) return
        // Non-VIP users who have hit the usage limit get the limit dialog instead of regenerating.
        // When no item is selected the click does nothing.
        if (!VipInfoManager.getInstance().isVip() && UsageLimit.isReachLimit()) {
            val dialog = LimitUseDialog.newInstance("ad_scenes_tpl_limit_count", "")
            dialog.setOnResultListener(::onLimitUseResult)
            dialog.show(childFragmentManager, null)
        } else {
            adapter.selectedItem()?.let {
                val dialog = RegenerateDialog.newInstance(it.id, true)
                dialog.show(childFragmentManager, null)
                dialog.setFragmentResultListener("regenerateRequest", ::onRegenerateResult)
            }
        }
    }

    /**
     * Unlike regenerate(), this passes no aiInfo or image, so the new editor starts without the
     * current input image.
     */
    private fun onTryAgainClick(view: View) {
        editorViewModel.dolornullaomnia().value?.let {
            TemplateEditorActivity.launch(
                context = view.context,
                type = editorViewModel.enimflumineidem().value,
                dataItem = it,
                prompt = editorViewModel.adphysicismaria().value,
                negativePrompt = editorViewModel.renteza().value
            )
        }
    }

    private fun regenerate() {
        EventUtils.report("click_regenerate_btn", editorViewModel.permulcetestnunc())
        editorViewModel.dolornullaomnia().value?.let {
            TemplateEditorActivity.launch(
                context = requireContext(),
                type = editorViewModel.enimflumineidem().value,
                dataItem = it,
                aiInfo = editorViewModel.renvatra().value,
                image = editorViewModel.etantepudori().value,
                prompt = editorViewModel.adphysicismaria().value,
                negativePrompt = editorViewModel.renteza().value
            )
        }
    }

    /**
     * Maps the entry type to the page name used in reports. Any type that isn't recognised counts
     * as "home_page".
     */
    private fun reportPageName(): String {
        return when (editorViewModel.enimflumineidem().value) {
            ReportHelper.deregionesde() -> {
                "result_page"
            }

            ReportHelper.istatotea() -> {
                "secondary_list"
            }

            else -> {
                "home_page"
            }
        }
    }

    private var guideShown = false

    private var guideView: GuideView? = null

    /**
     * The guide is shown at most once per fragment instance. It is posted so that the cover has
     * been laid out before its position on screen is read.
     */
    private fun showGuideOnce() {
        if (guideShown) {
            return
        }
        guideShown = true
        binding.root.post { showGuide() }
    }

    private fun showGuide() {
        // Hides any guide that is already showing before building a new one, so two overlays never
        // stack.
        guideView?.hide()
        val view: GuideHdLayoutBinding = GuideHdLayoutBinding.inflate(layoutInflater, requireActivity().window.decorView as? ViewGroup, false)
        val location = IntArray(2)
        binding.cover.getLocationOnScreen(location)
        view.lottie.imageAssetsFolder = "hd_guide_image/"
        view.lottie.setAnimation("neo_hd.json")
        // Places the lottie hint from the cover's screen position: 61dp in from its left edge and
        // 119.5dp above its bottom edge.
        val translateX = location[0] + SizeUtils.dp2px(61)
        val translateY =
            binding.cover.height + location[1] - SizeUtils.dp2px(119.5)
        view.lottie.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Sets translateX as the right margin and translateY as the top margin.
            setMargins(leftMargin, translateY, translateX, bottomMargin)
        }
        guideView = GuideView(activity).apply {
            setTargetView(binding.hdBtn)
            setCustomGuideView(view.root)
            setShape(GuideView.MyShape.RECTANGULAR)
            setRadiusOne(SizeUtils.dp2px(200))
            setTextGuideView(TextView(activity))
            setDirection(GuideView.Direction.TOP)
            setContain(true)
            // A tap inside the HD button is forwarded as a real click. Any tap closes the guide.
            setOnclickListener { event ->
                if (isTouchInside(event, binding.hdBtn)) {
                    binding.hdBtn.performClick()
                }
                guideView?.hide()
            }
            setBgColor(ContextCompat.getColor(requireContext(), R.color.color_black_75))
            setClickInfo()
        }
        guideView?.show()
    }
}
