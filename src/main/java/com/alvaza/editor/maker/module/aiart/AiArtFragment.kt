/*
 * Drives a text-to-image page made of a prompt field, a style picker, a scrolling list of
 * inspiration templates, batch-count controls and guide overlays. All page state lives in an
 * AiArtViewModel scoped to the host activity: click handlers and activity results write into it,
 * and coroutines started in loadData and initData collect its flows back into the views. Tapping
 * the prompt opens PromptInputActivity through promptInputLauncher, whose result sets the user
 * input, the inspiration and the style. The generate button reads that state, checks VIP status
 * and quota, and starts AiArtGenerateActivity through generateLauncher, whose result feeds back
 * the sensitive words. Guides run in a chain: checkGuide, then the inspiration-button guide, then
 * the generate-button guide, and skipping either one leads to the new-user reward flow.
 */
package com.alvaza.editor.maker.module.aiart

import analytics.EventReporter
import analytics.GuideReporter
import analytics.InspirationReporter
import analytics.MysteriousRewardReporter
import analytics.PromptReporter
import analytics.RewardReporter
import analytics.StyleReporter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.provider.Settings
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import com.blankj.utilcode.util.KeyboardUtils
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.common.EventBus
import com.alvaza.editor.maker.common.ImageLoader
import com.alvaza.editor.maker.module.aiart.adapter.AiArtInspirationSummaryAdapter
import com.alvaza.editor.maker.module.aiart.bean.PromptHistory
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.dialog.AdvancedSettingsDialog
import com.alvaza.editor.maker.module.aiart.dialog.AiArtGenerateDialog
import com.alvaza.editor.maker.module.aiart.dialog.AiArtStyleDialog
import com.alvaza.editor.maker.module.aiart.dialog.MysteriousRewardDialog
import com.alvaza.editor.maker.module.aiart.dialog.PromptHistoryDialog
import com.alvaza.editor.maker.module.aiart.dialog.SensitiveWordsDialog
import com.alvaza.editor.maker.module.aiart.viewmodel.AiArtViewModel
import com.alvaza.editor.maker.module.feedback.HelpActivity
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.report.TemplateReporter
import com.alvaza.editor.maker.util.QuotaChecker
import com.alvaza.editor.maker.util.CvRequestHelper
import com.alvaza.editor.maker.util.cancelJob
import com.alvaza.editor.maker.util.dp2px
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.purchase.VipStatusListener
import com.alvaza.editor.maker.util.showToast
import com.alvaza.editor.maker.view.GuideView
import com.alvaza.editor.maker.view.dialog.LimitUseDialog
import com.candycut.video.editor.R
import com.google.android.material.appbar.AppBarLayout
import com.bribeza.base.installl.bean.InstallInfoBean
import rallevik.CloudConfigManager
import config.RewardGuideState
import elnerel.enimdictapaulo_2
import elnerel.ViewAiArtGenerateGuideBinding
import elnerel.ViewAiArtInspirationGuideBinding
import elnerel.ViewTipGuideBinding
import extension.isFastClick
import extension.isTouchInView
import extension.setStatusBarMargin
import install.InstallInfoListener
import install.InstallInfoManager
import install.InstallState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import storage.SpUtils
import kotlin.math.abs
import kotlin.math.max

/**
 * The fragment's views come from the binding returned by createBinding. Setup is split across
 * initView (listeners), loadData (app bar and CREATED-scoped collectors) and initData
 * (STARTED-scoped collectors and the first load).
 */
class AiArtFragment : BaseFragment<enimdictapaulo_2>() {

    companion object {
        fun newInstance() = AiArtFragment()
    }

    // 当前显示的引导框
    private var guideView: GuideView? = null

    /**
     * Holds the coroutine started by showNewUserMysteriousRewardDialog. It is cancelled on any
     * touch-down on the root view and in onPause, so the reward popup never appears once the user
     * has touched the page or left it.
     */
    private var rewardJob: Job? = null

    // 提示词来源：0 随机推荐，1 点击输入框，3 生成时提示词为空
    private var promptSource = 0

    /**
     * The view model is scoped to the host activity, so every fragment of that activity that uses
     * activityViewModels gets this same instance and its state.
     */
    internal val viewModel by activityViewModels<AiArtViewModel>()

    internal val inspirationsAdapter by lazy { AiArtInspirationSummaryAdapter() }

    // 最近随机推荐过的模板
    private var usedInspirations = ArrayList<AiArtInspiration>()

    // 文生图输入页
    private val promptInputLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            // Either extra may be absent. A missing user input becomes an empty string, while a
            // missing inspiration leaves the current inspiration and style untouched.
            val data = result.data
            val inspiration = data?.getParcelableExtra<AiArtInspiration>("prompt")
            val userInput = data?.getStringExtra("user_input") ?: ""
            viewModel.setUserInput(userInput)
            inspiration?.let { viewModel.setCurrentInspiration(it) }

            // 没有风格id，不修改风格
            inspiration?.relationStyleId?.let { selectStyle(it) }
            // The style hint only runs when no style is selected, or when the first style in the
            // list (which selectStyle shows as the "select style" placeholder) is selected and
            // some prompt text exists. For example, with the first style selected and user input
            // "cat" the hint runs, with the second style selected it returns early, and with the
            // first style and a blank input and prompt it also returns.
            val style = viewModel.currentStyle().value
            val styles = viewModel.styles().value.data
            if (style != null) {
                if (styles.isNullOrEmpty() ||
                    style.styleId != styles.first().styleId
                ) {
                    return@registerForActivityResult
                }
                if (userInput.isBlank() && inspiration?.prompt.isNullOrBlank()) {
                    return@registerForActivityResult
                }
            }
            showStyleGuide()
        }

    /**
     * Shared by launchGenerate and generateWithReward. A missing extra is stored as an empty
     * array, and the nsfwWords collector in loadData then hides ivTip. The dialog opens only when
     * at least one word came back.
     */
    private val generateLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val nsfwWords = result.data?.getStringArrayExtra("nsfwWords")
                viewModel.setNsfwWords(nsfwWords ?: emptyArray())
                if (!nsfwWords.isNullOrEmpty()) {
                    SensitiveWordsDialog.newInstance(nsfwWords.joinToString())
                        .safeShow(childFragmentManager, null)
                }
            }
        }

    /**
     * Spins the retry button about its own centre, one full turn per second, until the isLoading
     * collector in initData clears it.
     */
    internal val rotateAnimation by lazy {
        RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000L
            repeatCount = Animation.INFINITE
        }
    }

    /**
     * Shakes the generate button sideways in pixels. Twenty keyframes are spread over each 2000 ms
     * cycle, so the damped swing from -14 to 3 uses 9 of the 19 intervals, and the trailing zeros
     * keep the button still for the rest of the cycle before it repeats. The userInput collector
     * starts it when the input is non-blank and cancels it when the input is blank.
     */
    internal val translateAnimation by lazy {
        ObjectAnimator.ofFloat(
            binding.btnGenerate,
            "translationX",
            0f, -14f, 14f, -10f, 10f, -6f, 6f, -3f, 3f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f
        ).apply {
            duration = 2000L
            repeatCount = 10000
        }
    }

    /**
     * Kept in a field so that onDestroy removes the same listener instance that initData
     * registers.
     */
    private val vipStateListener = VipStatusListener { onVipStateChanged(it) }

    override fun createBinding(container: ViewGroup?): enimdictapaulo_2 {
        return enimdictapaulo_2.deregionesde(layoutInflater, container, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        binding.apply {
            setStatusBarMargin(title, true)
            // Any touch-down on the page cancels a pending new-user reward job.
            root.setOnDispatchTouchDownCallback {
                rewardJob?.let { cancelJob(it) }
            }
            btnHelp.setOnClickListener { HelpActivity.start(it.context) }
            // An empty listener still makes the error overlay clickable, so taps on it are
            // consumed instead of reaching the views behind it.
            errorContainer.setOnClickListener { }
            // While a finger is down, the parent is told not to intercept, so the field's own
            // ScrollingMovementMethod can scroll long prompts inside the scrolling page. On
            // ACTION_UP interception is allowed again. Returning false lets the normal click
            // handling run, and that handling opens the input page.
            etPrompt.setOnTouchListener { v, event ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                // ACTION_MASK strips the pointer-index bits, so the check also matches an up event
                // from a multi-touch gesture.
                if (MotionEvent.ACTION_MASK and event.action == MotionEvent.ACTION_UP) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
                false
            }
            etPrompt.movementMethod = ScrollingMovementMethod.getInstance()
            btnPro.setOnClickListener {
                PurchaseActivity.start(requireActivity(), "txt2img_tab_top")
            }

            // A blank or whitespace-only prompt is not generated: the prompt input page opens
            // instead with its last flag set to true, and promptSource becomes 3. Otherwise the
            // keyboard is hidden, VIP users generate with isReward true, and other users go
            // through the quota check in handleNonVipAiArtGenerate.
            btnGenerate.setOnClickListener {
                if (isFastClick(it)) {
                    return@setOnClickListener
                }
                guideView?.hide()
                val prompt = etPrompt.text?.toString()
                if (prompt.isNullOrBlank()) {
                    val userInput = viewModel.userInput().value
                    val inspiration = viewModel.currentInspiration().value
                    val originInspiration = viewModel.getOriginInspiration()
                    promptSource = 3
                    promptInputLauncher.launch(
                        PromptInputActivity.createIntent(it.context, userInput, inspiration, originInspiration, true)
                    )
                    return@setOnClickListener
                }
                KeyboardUtils.hideSoftInput(btnGenerate)
                if (VipInfoManager.getInstance().isVip()) {
                    generate(true)
                } else {
                    handleNonVipAiArtGenerate()
                }
            }
            // The dialog opens with the current style id. Its result under
            // "ai_art_style_request_key" goes to selectStyle, which ignores ids that are not in
            // the loaded style list.
            btnStyle.setOnClickListener {
                if (isFastClick(it)) {
                    return@setOnClickListener
                }
                val style = viewModel.currentStyle().value
                val dialog = AiArtStyleDialog.newInstance(style?.styleId)
                dialog.safeShow(childFragmentManager, null)
                // The result listener is registered through the dialog itself, so it lives only as
                // long as that dialog instance does.
                dialog.setFragmentResultListener("ai_art_style_request_key") { _, bundle ->
                    bundle.getString("styleId")?.let { selectStyle(it) }
                }
            }

            // Hides the hint and forwards the tap to the prompt field, which opens the prompt
            // input page.
            inputHint.setOnClickListener {
                inputHint.visibility = View.GONE
                etPrompt.performClick()
            }

            // The dialog receives a snapshot of the current advanced values. Whatever bundle it
            // returns under "aiArtSettings" is handed whole to updateAdvancedSettings.
            btnSettings.setOnClickListener {
                val dialog = AdvancedSettingsDialog.newInstance(
                    viewModel.currentInspiration().value,
                    viewModel.referenceMedia().value,
                    viewModel.selectedRadio().value,
                    viewModel.getStrength(),
                    viewModel.getCfgScale(),
                    viewModel.getSteps(),
                    viewModel.negativePrompt().value
                )
                dialog.safeShow(childFragmentManager, null)
                dialog.setFragmentResultListener("aiArtSettings") { _, bundle ->
                    viewModel.updateAdvancedSettings(bundle)
                }
            }

            // Marks the prompt as user-opened (promptSource 1). The current sensitive words are
            // passed along so the input page receives them.
            etPrompt.setOnClickListener {
                if (isFastClick(it)) {
                    return@setOnClickListener
                }
                val userInput = viewModel.userInput().value
                val inspiration = viewModel.currentInspiration().value
                val originInspiration = viewModel.getOriginInspiration()
                promptSource = 1
                val nsfwWords = viewModel.nsfwWords().value
                promptInputLauncher.launch(
                    PromptInputActivity.createIntent(
                        it.context, userInput, inspiration, originInspiration, false,
                        sensitiveWords = nsfwWords
                    )
                )
            }
            // The watcher is given both the binding and this fragment, so it can reach the views
            // and the fragment's members.
            etPrompt.addTextChangedListener(PromptTextWatcher(binding, this@AiArtFragment))
            // When batching is not enabled, the plus button behaves like the batch button, which
            // shows the limit toast or opens the purchase page.
            add.setOnClickListener { if (viewModel.batchEnabled().value) viewModel.addBatchProduction() else btnBatch.performClick() }
            reduce.setOnClickListener { viewModel.reduceBatchProduction() }

            // Picks a random template, avoiding the last five picks. Non-VIP users only see
            // templates with isVipTpl 0. Recent picks are removed by styleId, so every template
            // sharing a recent styleId is skipped. For example, with 6 templates and 5 recent
            // picks one candidate remains, and with 3 templates all used the list empties, the
            // history is cleared and all 3 are candidates again.
            btnInspiration.setOnClickListener {
                // 推荐提示词
                EventReporter.logEvent("click_inspiration_buttom", "text2png")
                val isVip = VipInfoManager.getInstance().isVip()
                var inspirations = viewModel.inspirations().value.data ?: emptyList()
                if (!isVip) {
                    inspirations = inspirations.filter { insp -> insp.isVipTpl == 0 }
                }
                if (inspirations.isNotEmpty()) {
                    val list = inspirations.toMutableList()
                    if (usedInspirations.isNotEmpty()) {
                        usedInspirations.forEach { use ->
                            val insp = list.firstOrNull { item ->
                                item.styleId == use.styleId
                            }
                            insp?.let { nsi ->
                                list.remove(nsi)
                            }
                        }
                    }
                    if (list.isEmpty()) { // 副本为空，证明随机过的添加回去
                        usedInspirations.clear()
                        list.addAll(inspirations)
                    }
                    val nsi = list.randomOrNull() ?: return@setOnClickListener

                    // 随机转盘推荐模板入集合，集合达到上限, 每次移除第一个，添加随机项
                    if (usedInspirations.size >= 5) {
                        // At most five picks are remembered, and the oldest is dropped before the
                        // new one is added.
                        usedInspirations.removeAt(0)
                        usedInspirations.add(nsi)
                    } else {
                        usedInspirations.add(nsi)
                    }
                    // A random pick counts as promptSource 0. It replaces the inspiration, clears
                    // the user's own text and applies the template's related style.
                    promptSource = 0
                    viewModel.setCurrentInspiration(nsi)
                    viewModel.setUserInput("")
                    selectStyle(nsi.relationStyleId)
                }
            }

            // The inspiration adapter is wrapped on its own in a ConcatAdapter.
            rvInspirations.adapter = ConcatAdapter(inspirationsAdapter)
            // A reward entry opens the mysterious reward dialog. Any other entry is reported and
            // then applied as the current template, with reward entries filtered out of the
            // candidate list first.
            inspirationsAdapter.setOnGroupItemClickListener { data, insp ->
                if (insp.isReward) {
                    MysteriousRewardReporter.reportClick(1)
                    showMysteriousRewardDialog()
                } else {
                    // 上报当前点击的精选模板
                    val reporter = TemplateReporter
                    reporter.clickInspiration(insp, "text2png")
                    EventReporter.logStyleEvent(
                        "click_inspiration_template_png",
                        "text2png",
                        insp.styleId,
                        "page_level"
                    )
                    InspirationReporter.reportClick(0, 0, insp.contentTagId)
                    val inspirations = data.filter { !it.isReward }
                    handleClickInspiration(inspirations, insp)
                }
            }
            // A VIP-only template tapped by a non-VIP user opens the purchase page. Every other
            // template opens the generate dialog directly.
            inspirationsAdapter.setOnItemClickListener { insp ->
                // 上报当前点击的精选模板
                val reporter = TemplateReporter
                reporter.clickInspiration(insp, "text2png")
                reporter.useInspiration(insp)
                InspirationReporter.reportClick(0, 0, insp.contentTagId)
                EventReporter.logStyleEvent(
                    "click_inspiration_template_png",
                    "text2png",
                    insp.styleId,
                    "page_level"
                )

                if (!VipInfoManager.getInstance().isVip() && insp.isVipTpl == 1) {
                    PurchaseActivity.start(requireActivity(), "txt2img_nsfw")
                } else {
                    // 精选模板
                    showGenerateDialog(insp)
                }
            }

            // A chosen history entry restores the user's text and replaces the inspiration with a
            // new one that carries only the stored prompt.
            btnHistory.setOnClickListener {
                if (isFastClick(it)) {
                    return@setOnClickListener
                }
                // 历史记录入口
                val dialog = PromptHistoryDialog.newInstance()
                dialog.show(childFragmentManager, null)
                dialog.setFragmentResultListener("prompt_history_request_key") { _, bundle ->
                    bundle.getParcelable<PromptHistory>("prompt_history_result_key")?.let { viewModel.setUserInput(it.userInput); viewModel.setCurrentInspiration(AiArtInspiration(prompt = it.prompt)) }
                }
            }
            // The checks run in order: a remaining count of zero or less shows the limit toast, an
            // enabled batch starts generation, and otherwise the purchase page opens.
            btnBatch.setOnClickListener {
                // 批量生图
                if (viewModel.getBatchRemainCount() <= 0) {
                    showToast(R.string.batch_production_limit)
                } else if (viewModel.batchEnabled().value) {
                    viewModel.startBatchGenerate()
                } else {
                    PurchaseActivity.start(requireActivity(), "txt2img_batch_gen")
                }
            }
            btnReloadStyles.setOnClickListener {
                // 重新加载
                viewModel.loadStyles()
            }
            ivTip.setOnClickListener { showTipGuide() }
            // Passing true to loadInspirations marks this as a user-requested reload. The
            // isLoading collector spins this same button while it runs.
            btnRetry.setOnClickListener { viewModel.loadInspirations(true) }

            // Only the underline flag is set on the paint, so the text reads as a link to the
            // settings screen.
            tvNetworkSettings.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            tvNetworkSettings.setOnClickListener {
                // Opens the system Wi-Fi settings screen.
                startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        }
    }

    override fun loadData() {
        // 滑动超过 appbar 高度的 80% 时显示回到顶部
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val showGoToTop = abs(verticalOffset) > binding.appBar.height * 0.8
            // The button shows once the app bar has scrolled more than 80% of its height. For
            // example, with a height of 500 px the threshold is 400, so an offset of -401 shows
            // it. Visibility is only written when it actually changes.
            if (showGoToTop != (binding.goToTop.visibility == View.VISIBLE)) {
                binding.goToTop.visibility = if (showGoToTop) View.VISIBLE else View.GONE
            }
        })
        // Expands the app bar and jumps the list to its first item, which returns the page to the
        // top.
        binding.goToTop.setOnClickListener {
            binding.appBar.setExpanded(true)
            binding.rvInspirations.scrollToPosition(0)
        }

        // These collectors are bound to the fragment's CREATED state, so they keep running while
        // the fragment is stopped and end only when it is destroyed.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                observePromptText()
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The tip icon shows only while at least one sensitive word is stored.
                viewModel.nsfwWords().collect { words ->
                    binding.ivTip.visibility = if (words.isEmpty()) View.GONE else View.VISIBLE
                }
            }
        }
    }

    /**
     * VIP users see their remaining batch count, clamped at 0 (a count of -2 displays "0").
     * Everyone else sees the batch size from cloud config.
     */
    override fun initData() {
        val isVip = VipInfoManager.getInstance().isVip()
        val count = viewModel.getBatchRemainCount()
        if (isVip) {
            binding.batchProductionTimes.text =
                String.format(getString(R.string.batch_production_times, "${max(0, count)}"))
        } else {
            binding.batchProductionTimes.text = String.format(
                getString(
                    R.string.batch_production_times_no_vip,
                    CloudConfigManager.getInstance().businessConfig.batchSize.toString()
                )
            )
        }
        // Registered here and removed in onDestroy, so VIP changes reach onVipStateChanged for the
        // whole life of the fragment.
        VipInfoManager.getInstance().addListener(vipStateListener)

        // Every EventBus event reloads the view model data. The collector runs in lifecycleScope
        // without a lifecycle gate, so it stays active until the fragment is destroyed.
        lifecycleScope.launch {
            EventBus.events.collect {
                viewModel.loadData()
            }
        }
        // Recommended inspirations are reloaded whenever install info arrives, whether or not it
        // succeeded. Start and timeout events are ignored.
        InstallInfoManager.addListener(object : InstallInfoListener {
            override fun onInstallInfo(success: Boolean, info: InstallInfoBean?) {
                viewModel.loadRecommendInspirations()
            }

            override fun onStart() {}

            override fun onTimeout() {}
        })

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each non-empty styles emission selects the first style, but only while no style
                // is selected yet, so a user's choice is never overwritten.
                viewModel.styles().collect { resource ->
                    val first = resource.data?.firstOrNull() ?: return@collect
                    if (viewModel.currentStyle().value == null) {
                        selectStyle(first.styleId)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectInspirations()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The generate button shakes while the user has typed something and stops when the
                // input is blank.
                viewModel.userInput().collect { input ->
                    if (input.isBlank()) {
                        translateAnimation.cancel()
                    } else {
                        translateAnimation.start()
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The retry button spins while loading and stops when loading ends.
                viewModel.isLoading().collect { loading ->
                    if (loading) {
                        binding.btnRetry.startAnimation(rotateAnimation)
                    } else {
                        binding.btnRetry.clearAnimation()
                    }
                }
            }
        }

        // The count and photo observers run as child coroutines, and the media observer runs in
        // this coroutine. All three stop together when the fragment drops below STARTED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeSelectedCount() }
                launch { observeSelectPhoto() }
                observeSelectedMedia()
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.batchEnabled().collect {
                    binding.btnBatch.isSelected = it
                }
            }
        }
        // The initial load is triggered after all the collectors above have been launched.
        viewModel.loadData()
    }

    /**
     * VIP status is read again on every resume. A VIP whose remaining count is zero or less gets a
     * batch count of 1, and the label shows the count clamped at 0. For example, count 0 sets the
     * batch count to 1 and displays "0".
     */
    override fun onResume() {
        super.onResume()
        val isVip = VipInfoManager.getInstance().isVip()
        viewModel.setVip(isVip)
        val count = viewModel.getBatchRemainCount()
        if (isVip) {
            if (count <= 0) viewModel.setBatchCount(1)
            binding.batchProductionTimes.text =
                String.format(getString(R.string.batch_production_times, "${max(0, count)}"))
        } else {
            binding.batchProductionTimes.text = String.format(
                getString(
                    R.string.batch_production_times_no_vip,
                    CloudConfigManager.getInstance().businessConfig.batchSize.toString()
                )
            )
        }

        // The history button turns grey when no prompt history is stored. This runs in the view's
        // lifecycle scope, so it ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            val history = AppCache.getPromptHistoryList()
            if (history.toMutableList().isEmpty()) {
                binding.ivHistory.setImageResource(R.drawable.cy_ic_his_grey)
                binding.tvHistory.setTextColor(resources.getColor(R.color.color_66242526))
            } else {
                binding.ivHistory.setImageResource(R.drawable.cy_ic_his)
                binding.tvHistory.setTextColor(resources.getColor(R.color.color_242526))
            }
        }
    }

    override fun onPause() {
        // Stops a pending reward popup so it cannot appear after the page has left the foreground.
        rewardJob?.let { cancelJob(it) }
        super.onPause()
        // The guide is checked again once the page is back in front, not while it leaves.
        lifecycleScope.launchWhenResumed { checkGuide() }
    }

    override fun onDestroy() {
        // Removes the listener added in initData.
        VipInfoManager.getInstance().removeListener(vipStateListener)
        super.onDestroy()
    }

    /**
     * isEdit follows the VIP state passed by the listener. When it is true, sensitive words are
     * cleared, the Pro button hides and the batch label shows. When it is false, the batch count
     * is reset to 1.
     */
    private fun onVipStateChanged(isEdit: Boolean) {
        if (isEdit) {
            viewModel.setNsfwWords(emptyArray())
        }
        binding.btnPro.visibility = if (isEdit) View.GONE else View.VISIBLE
        binding.batchProductionTimes.visibility = if (isEdit) View.VISIBLE else View.GONE
        AppCache.onVipStateChanged()
        viewModel.setVip(isEdit)
        if (!isEdit) viewModel.setBatchCount(1)
    }

    /** The style result listener's name for selectStyle. */
    internal fun applyStyle(styleId: String) = selectStyle(styleId)

    /**
     * Looks up the id in the loaded styles. A null or unknown id, or an empty list, changes
     * nothing. Index 0 is shown as the placeholder with the generic "select style" text and no
     * icon, and any other index shows that style's name and image. For example, picking the third
     * style shows its name and loads its convertImage.
     */
    internal fun selectStyle(styleId: String?) {
        val styles = viewModel.styles().value.data ?: emptyList()
        val index = styles.indexOfFirst { it.styleId == styleId }
        if (index == -1) return
        val selStyle = styles[index]
        // A style change is reported only when the current inspiration already carries a style id.
        if (!viewModel.currentInspiration().value.styleId.isBlank()) {
            StyleReporter.reportChange(30)
        }
        viewModel.setCurrentStyle(selStyle)
        if (index == 0) {
            binding.styleIcon.visibility = View.GONE
            binding.styleIcon.setImageResource(0)
            binding.stylePlaceholder.visibility = View.VISIBLE
            binding.tvStyleName.text = getString(R.string.ai_select_style)
        } else {
            binding.styleIcon.visibility = View.VISIBLE
            binding.stylePlaceholder.visibility = View.GONE
            binding.tvStyleName.text = selStyle.name
            ImageLoader.with(this@AiArtFragment).load(selStyle.convertImage)
                .into(binding.styleIcon)
        }
    }

    private fun showTipGuide() {
        val activity = activity ?: return
        // Posted so that ivTip has been laid out before its window position is read.
        binding.ivTip.post {
            val tipGuideBinding = ViewTipGuideBinding.inflate(layoutInflater, null, false)
            val locations = intArrayOf(0, 0)
            binding.ivTip.getLocationInWindow(locations)
            val arrow = tipGuideBinding.arrow
            val params = arrow.layoutParams as ViewGroup.MarginLayoutParams
            // Centres the arrow over ivTip and places it 5 dp above the icon. For example, with an
            // arrow 40 px wide, an icon 24 px wide and the icon at x=300, offset = 16 and
            // marginStart = 292, so the arrow's centre at 312 meets the icon's centre at 300+12.
            val offset = params.width - binding.ivTip.width
            params.marginStart = locations[0] - offset / 2
            params.topMargin = locations[1] - params.height - dp2px(5)
            arrow.layoutParams = params
            tipGuideBinding.arrow.setColorFilter(ContextCompat.getColor(activity, R.color.white))

            // This guide highlights tipLayout and hides on any tap. It is not stored in guideView,
            // so the other guides' hide calls do not touch it.
            val tipGuide = GuideView(activity)
            tipGuide.setTargetView(binding.tipLayout)
            tipGuide.setCustomGuideView(tipGuideBinding.root)
            tipGuide.setShape(GuideView.MyShape.RECTANGULAR)
            tipGuide.setRadiusOne(dp2px(200))
            tipGuide.setTextGuideView(TextView(activity))
            tipGuide.setDirection(GuideView.Direction.TOP)
            tipGuide.setContain(true)
            tipGuide.setOnclickListener {
                tipGuide.hide()
            }
            tipGuide.setBgColor(ContextCompat.getColor(requireContext(), R.color.color_000000_alpha75))
            tipGuide.setClickInfo()
            tipGuide.show()
        }
    }

    /**
     * 推荐提示词按钮的引导
     */
    private fun showInspirationGuide() {
        // Skipped when the fragment is detached or the error overlay is showing. Any guide already
        // on screen is hidden first.
        binding.btnInspiration.post {
            if (activity == null) return@post
            if (binding.errorContainer.visibility == View.VISIBLE) return@post
            guideView?.hide()
            // Unlike the inspiration button's own handler, this pick ignores both the VIP filter
            // and the recent-pick history.
            val randomGuideInspiration = {
                val inspirations = viewModel.inspirations().value.data.orEmpty()
                inspirations.randomOrNull()?.let { insp ->
                    promptSource = 0
                    viewModel.setCurrentInspiration(insp)
                    viewModel.setUserInput("")
                    selectStyle(insp.relationStyleId)
                }
            }
            val inspirationGuideBinding = ViewAiArtInspirationGuideBinding.inflate(layoutInflater, null, false)
            val location = intArrayOf(0, 0)
            // The guide's container is placed at the button's screen position and size, so the
            // custom layout lines up with the real button under the overlay.
            binding.btnInspiration.getLocationOnScreen(location)
            val container = inspirationGuideBinding.container
            val layoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(location[0], location[1], layoutParams.rightMargin, layoutParams.bottomMargin)
            layoutParams.width = binding.btnInspiration.width
            layoutParams.height = binding.btnInspiration.height
            container.layoutParams = layoutParams
            setStatusBarMargin(inspirationGuideBinding.skip, true)
            // Skipping ends the guide chain and moves straight to the new-user reward check.
            inspirationGuideBinding.skip.setOnClickListener {
                guideView?.hide()
                GuideReporter.report(2, 1)
                showNewUserMysteriousRewardDialog()
            }

            val inspirationGuide = GuideView(activity)
            inspirationGuide.setTargetView(binding.btnInspiration)
            inspirationGuide.setCustomGuideView(inspirationGuideBinding.root)
            inspirationGuide.setShape(GuideView.MyShape.RECTANGULAR)
            inspirationGuide.setRadiusOne(dp2px(10))
            inspirationGuide.setTextGuideView(TextView(activity))
            inspirationGuide.setDirection(GuideView.Direction.TOP)
            inspirationGuide.setContain(true)
            // Only taps that land on the real inspiration button advance the guide. Other taps
            // leave the overlay in place. An advancing tap applies a random template and then
            // chains to the generate guide.
            inspirationGuide.setOnclickListener { event ->
                if (isTouchInView(event, binding.btnInspiration)) {
                    guideView?.hide()
                    EventReporter.logEvent("click_inspiration_buttom", "text2png")
                    randomGuideInspiration()
                    GuideReporter.report(3, 1)
                    showGenerateGuide()
                }
            }
            inspirationGuide.setBgColor(ContextCompat.getColor(requireContext(), R.color.color_000000_alpha75))
            inspirationGuide.setClickInfo()
            guideView = inspirationGuide
            inspirationGuide.show()
            // Stored in guideView so that the generate button, the skip action and the next guide
            // can hide it.
            GuideReporter.report(1, 1)
        }
    }

    /**
     * 生成按钮的引导
     */
    private fun showGenerateGuide() {
        binding.btnGenerate.post {
            guideView?.hide()
            val generateGuideBinding = ViewAiArtGenerateGuideBinding.inflate(layoutInflater, null, false)

            val location = intArrayOf(0, 0)
            binding.btnGenerate.getLocationOnScreen(location)
            val container = generateGuideBinding.container
            val layoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
            // Only the vertical position is copied from the generate button. The horizontal
            // margins come from the layout.
            layoutParams.setMargins(layoutParams.leftMargin, location[1], layoutParams.rightMargin, layoutParams.bottomMargin)
            container.layoutParams = layoutParams
            setStatusBarMargin(generateGuideBinding.skip, true)
            generateGuideBinding.skip.setOnClickListener {
                guideView?.hide()
                GuideReporter.report(2, 1)
                onGuideFinished()
                showNewUserMysteriousRewardDialog()
            }

            val generateGuide = GuideView(activity)
            generateGuide.setTargetView(binding.btnGenerate)
            generateGuide.setCustomGuideView(generateGuideBinding.root)
            generateGuide.setShape(GuideView.MyShape.RECTANGULAR)
            generateGuide.setRadiusOne(dp2px(10))
            generateGuide.setTextGuideView(TextView(activity))
            generateGuide.setDirection(GuideView.Direction.TOP)
            generateGuide.setContain(true)
            // A tap on the real generate button hides the guide and runs the button's full click
            // handler, so a blank prompt still opens the input page instead of generating.
            generateGuide.setOnclickListener { event ->
                if (isTouchInView(event, binding.btnGenerate)) {
                    guideView?.hide()
                    binding.btnGenerate.performClick()
                    onGuideFinished()
                }
            }
            generateGuide.setBgColor(ContextCompat.getColor(requireContext(), R.color.color_000000_alpha75))
            generateGuide.setClickInfo()
            guideView = generateGuide
            generateGuide.show()
        }
    }

    private fun showStyleGuide() {
        // The consume call returns false after the hint has been used, so the hint appears at most
        // as often as AppCache allows. When it does appear, it stays visible for five seconds.
        if (!AppCache.consumeAiArtStyleGuideVisible()) {
            return
        }
        lifecycleScope.launch {
            binding.styleGuide.visibility = View.VISIBLE
            delay(5000)
            binding.styleGuide.visibility = View.GONE
        }
    }

    /**
     * On the first qualifying call the inspiration guide starts the chain. Otherwise the guide
     * step is treated as finished.
     */
    internal fun checkGuide() {
        lifecycleScope.launch {
            if (AppCache.consumeTextToImgInspirationGuide()) {
                showInspirationGuide()
            } else {
                onGuideFinished()
            }
        }
    }

    private fun showNewUserMysteriousRewardDialog() {
        val cvRequested = SpUtils.getBoolean("sp_key_common_request_cv_counter", false)
        // The reward is offered only when it has not been shown before, the install is not
        // attributed, and the CV request helper is either disabled or already marked as requested
        // in preferences.
        if (!RewardGuideState.isShown() &&
            !InstallState.isAttributed() &&
            (!CvRequestHelper.isEnabled() || cvRequested)
        ) {
            lifecycleScope.launch {
                // The outer coroutine only assigns the job. rewardJob holds the inner job, which a
                // touch-down or onPause cancels.
                rewardJob = lifecycleScope.launch {
                    showNewUserMysteriousReward(this@AiArtFragment)
                }
            }
        }
    }

    /**
     * Does nothing while the adapter is empty. The template becomes current only if the filtered
     * list contains it under AiArtInspiration's equality. The app bar is then expanded so the
     * prompt area is visible.
     */
    internal fun handleClickInspiration(inspirations: List<AiArtInspiration>, insp: AiArtInspiration) {
        if (inspirationsAdapter.currentItems().size == 0) return
        runCatching {
            lifecycleScope.launch {
                if (insp in inspirations) {
                    viewModel.setCurrentInspiration(insp)
                    viewModel.setUserInput("")
                    binding.appBar.setExpanded(true)
                }
            }
        }
    }

    private fun showGenerateDialog(insp: AiArtInspiration) {
        AiArtGenerateDialog.newInstance(insp, pageSource = "home_page")
            .safeShow(childFragmentManager, null)
    }

    /**
     * Below the quota, the user generates with isReward true. At the limit, a LimitUseDialog gets
     * the current prompt, its dismiss callback runs generation with isReward false, and any words
     * it returns are stored as sensitive words.
     */
    private fun handleNonVipAiArtGenerate() {
        if (QuotaChecker.isTxt2imgLimitReached()) {
            val dialog = LimitUseDialog.newInstance(
                "ad_scenes_txt2img_limit_count",
                binding.etPrompt.text.toString()
            )
            dialog.setDismissCallback {
                generate(false)
            }
            dialog.setResultListener {
                viewModel.setNsfwWords(it)
            }
            dialog.safeShow(childFragmentManager, null)
        } else {
            generate(true)
        }
    }

    internal fun showMysteriousRewardDialog(isNewUser: Boolean = false) {
        val dialog = MysteriousRewardDialog.newInstance(isNewUser)
        dialog.safeShow(childFragmentManager, null)
        // Only a result with "MysteriousRewardResult" set to true goes on to generation, and a
        // missing flag counts as false. A non-VIP user at the txt2img limit goes through
        // LimitUseDialog first.
        dialog.setFragmentResultListener("MysteriousRewardRequestKey") { _, bundle ->
            val isSuccess = bundle.getBoolean("MysteriousRewardResult", false)
            if (isSuccess) {
                if (!VipInfoManager.getInstance().isVip() &&
                    QuotaChecker.isTxt2imgLimitReached()
                ) {
                    val limitDialog = LimitUseDialog.newInstance("ad_scenes_txt2img_limit_count", "")
                    limitDialog.setDismissCallback {
                        generateWithReward(isNewUser)
                    }
                    limitDialog.setResultListener {
                        viewModel.setNsfwWords(it)
                    }
                    limitDialog.safeShow(childFragmentManager, null)
                } else {
                    generateWithReward(isNewUser)
                }
            }
        }
    }

    private fun generateWithReward(isNewUser: Boolean) {
        // Nothing is generated without a reward inspiration or without reward images. The request
        // is sent as a template using those images, with an empty user input, the inspiration's
        // prompt in both prompt positions, and null strength, cfg scale and steps.
        val inspiration = viewModel.getRewardInspiration() ?: return
        EventReporter.logEvent("click_create_art_work", "text2png", trigger = "page_level")
        EventReporter.logConversion("click_create_art_work", "text2png")
        val rewardImages = inspiration.rewardImages
        if (rewardImages.isEmpty()) {
            return
        }
        if (isNewUser) {
            RewardReporter.reportResult("success")
        }
        MysteriousRewardReporter.reportClick(2)
        val activity = activity ?: return
        generateLauncher.launch(
            AiArtGenerateActivity.createIntent(
                activity,
                inspiration.prompt,
                RadioItem.dalvalia(),
                inspiration.styleId,
                null,
                null,
                null,
                viewModel.referenceMedia().value,
                inspiration.contentTagId,
                inspiration.isNsfw,
                true,
                rewardImages.toTypedArray(),
                "",
                inspiration.prompt,
                inspiration.relationStyleId,
                false,
                pageSource = "home_page",
            )
        )
    }

    /**
     * Logs the click and conversion events, then hands off to launchGenerate.
     */
    private fun generate(isReward: Boolean) {
        EventReporter.logEvent("click_create_art_work", "text2png", trigger = "page_level")
        EventReporter.logConversion("click_create_art_work", "text2png")
        launchGenerate(isReward)
    }

    /**
     * The inspiration's style id takes priority over the selected style, and an empty string is
     * used when neither has one.
     */
    private fun launchGenerate(isReward: Boolean) {
        val text = binding.etPrompt.text.toString()
        val style = viewModel.currentStyle().value
        val resolution = viewModel.selectedRadio().value
        val insp = viewModel.currentInspiration().value
        val userInput = viewModel.userInput().value
        val num = viewModel.batchCount().value.toInt()
        // 优先选择insp里面的风格tag
        var styleId = insp.styleId
        if (styleId.isBlank()) {
            styleId = style?.styleId ?: ""
        }

        if (viewModel.referenceMedia().value != null) {
            GuideReporter.reportReferenceImage()
        }

        // Edits are judged as comma-separated sets, with entries trimmed, blanks dropped and the
        // rest sorted. For example, "cat, dog" and "dog,cat" both become "cat, dog", so they are
        // not counted as edited. A prompt identical to the origin is reported with source 0.
        val originInspiration = viewModel.getOriginInspiration()
        if (originInspiration.prompt == insp.prompt) {
            PromptReporter.reportGenerate(0, false)
        } else {
            // 引导模板和创作模板的prompt是否相同
            val originPrompt = originInspiration.prompt.split(",").map { it.trim() }
                .filter { it.isNotBlank() }.sorted().joinToString()
            val currentPrompt = insp.prompt.split(",").map { it.trim() }
                .filter { it.isNotBlank() }.sorted().joinToString()
            val isEdited = originPrompt != currentPrompt

            PromptReporter.reportGenerate(promptSource, isEdited)
            if (isEdited) {
                EventReporter.logEvent("ai_prompt_generator_use", "text2png")
            }
        }

        // A template request needs a placeholder inspiration with images. The flag is cleared on
        // the shared object, so the next generation with the same inspiration is sent as a normal
        // request.
        val isTemplate = insp.isFake && insp.inspirationImages.isNotEmpty()
        insp.isFake = false
        val activity = activity
        // Nothing is launched when the fragment is detached or no style is selected. The style's
        // prompt is prefixed only when the inspiration has no style of its own, so style prompt
        // "oil painting" and text "a cat" become "oil painting,a cat". Strength, cfg scale and
        // steps are sent for VIP users and are null for everyone else.
        if (activity != null && style != null) {
            // 模板没有风格时拼接风格提示词
            val prompt = if (!style.prompt.isNullOrBlank() && insp.styleId.isBlank()) {
                "${style.prompt},${text}"
            } else {
                text
            }
            val isVip = VipInfoManager.getInstance().isVip()
            val cfgScale = if (isVip) viewModel.getCfgScale() else null
            val strength = if (isVip) viewModel.getStrength() else null
            val steps = if (isVip) viewModel.getSteps() else null
            val media = viewModel.referenceMedia().value

            generateLauncher.launch(
                AiArtGenerateActivity.createIntent(
                    activity,
                    prompt,
                    resolution,
                    styleId,
                    strength,
                    cfgScale,
                    steps,
                    media,
                    insp.contentTagId,
                    insp.isNsfw,
                    isTemplate,
                    if (isTemplate) insp.inspirationImages.toTypedArray() else emptyArray(),
                    userInput,
                    insp.prompt,
                    style.styleId,
                    isReward,
                    num,
                    "home_page",
                    viewModel.negativePrompt().value
                )
            )
        }
    }

    private fun onGuideFinished() {
    }

}
