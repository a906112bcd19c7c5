/*
 * Shows a full-screen, swipeable preview of AI art inspirations and lets the user copy a prompt,
 * reuse it or start generating from it. Arguments from newInstance are read lazily into page and
 * inspirations, and initView fills the pager. The page-change callback then keeps position, the
 * prompt text, the icons and the three-step indicator in step with the visible page. The action
 * buttons read the item at position, check VIP status and either hand off to the listener or
 * AiArtGenerateActivity, or open PurchaseActivity. A generate result listing sensitive words shows
 * SensitiveWordsDialog.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.module.aiart.AiArtGenerateActivity
import com.alvaza.editor.maker.module.aiart.adapter.istatotea_2
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.report.TemplateReporter as ReportCreateTxt2ImgUtil
import com.alvaza.editor.maker.util.QuotaChecker as LimitUtils
import com.alvaza.editor.maker.util.ToastUtil
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.view.dialog.LimitUseDialog
import com.candycut.video.editor.R
import dortara.FunnelLogger as Analysis
import dortara.CreateLogger as AiArtDataHelper
import dortara.ClickBtnInfoLogger as ProgressMonitorUtil
import melravik.isThrottled as disserendietiamsia
import melravik.applyTopInset as essedignatota
import melravik.istatotea
import elnerel.DialogAiArtListInspirationPreviewBinding

/**
 * Callers should create it through newInstance, because the lazy page and inspirations properties
 * read only the arguments bundle that newInstance fills.
 */
class AiArtListInspirationPreviewDialog : BaseDialogFragment<DialogAiArtListInspirationPreviewBinding>() {

    companion object {
        /**
         * Stores the array, the starting index and the page tag under the keys that the lazy
         * properties and initView read back.
         */
        fun newInstance(
            data: Array<AiArtInspiration>,
            position: Int,
            page: String
        ): AiArtListInspirationPreviewDialog {
            return AiArtListInspirationPreviewDialog().apply {
                arguments = bundleOf(
                    "inspiration" to data,
                    "position" to position,
                    "page" to page
                )
            }
        }
    }

    /**
     * Index of the item the buttons act on. initView seeds it from the arguments, and
     * onPageSelected overwrites it only when the new index exists in inspirations.
     */
    private var position = 0
    /**
     * Receives the chosen inspiration from the edit button, and only when the user is VIP or the
     * template is not VIP-only.
     */
    private var onInspirationSelected: ((AiArtInspiration) -> Unit)? = null

    /**
     * Registered when the fragment is constructed, because result launchers must exist before the
     * fragment is started; it handles results for every startGenerate launch.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            // Nothing is shown when the result is missing or the array is empty.
            it.data?.getStringArrayExtra("nsfwWords")?.let { nsfwWords ->
                if (nsfwWords.isNotEmpty()) {
                    // joinToString uses its default ", " separator, so ["a", "b"] becomes "a, b".
                    val words = nsfwWords.joinToString()
                    val dialog = SensitiveWordsDialog.newInstance(words)
                    dialog.show(childFragmentManager, null)
                }
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    override fun createBinding(): DialogAiArtListInspirationPreviewBinding {
        return DialogAiArtListInspirationPreviewBinding.inflate(layoutInflater)
    }

    override fun initData() {}

    /**
     * A missing bundle or key gives "", which pageSource maps to "home_page".
     */
    private val page by lazy { return@lazy arguments?.getString("page", "") ?: "" }
    /**
     * Yields null when arguments are null or the cast fails, so every use goes through a null
     * check.
     */
    private val inspirations by lazy {
        return@lazy arguments.runCatching {
            // API 33 and above use the typed getter; older versions use an unchecked cast, which
            // runCatching contains.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                this?.getParcelableArray("inspiration", AiArtInspiration::class.java)
            else this?.getParcelableArray("inspiration") as Array<AiArtInspiration>
        }.getOrNull()
    }
    private val pageAdapter by lazy { return@lazy istatotea_2() }

    /**
     * Passing null removes the listener, and the edit button then does nothing for eligible items.
     */
    fun setOnInspirationSelectedListener(listener: ((AiArtInspiration) -> Unit)?) {
        onInspirationSelected = listener
    }

    /**
     * Translates the page tag into the pageSource value sent to AiArtGenerateActivity; any other
     * tag, including "", becomes "home_page".
     */
    private fun pageSource(): String {
        return when (page) {
            "page_level2" -> "secondary_list"
            "page_level3" -> "result_page"
            else -> "home_page"
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            inspirations?.let {
                // The indicator always has three dots: first item 0, last item 2, all others 1.
                // With 5 items, index 4 gives 2 and index 2 gives 1; with one item, index 0
                // matches the first branch and gives 0.
                val res = when (position) {
                    0 -> 0
                    it.size - 1 -> 2
                    else -> 1
                }
                binding.cognitioqueenimsevere.setCurrentIndicatorIndex(res)
            }
            // An index outside the array leaves position and the displayed details unchanged.
            inspirations?.getOrNull(position)?.let { inspiration ->
                this@AiArtListInspirationPreviewDialog.position = position
                binding.deregionesde.text = inspiration.prompt
                binding.enimiustuset.visibility = if (inspiration.isNsfw == 1) View.VISIBLE else View.GONE
                binding.constitutacomiteturcausam.visibility = if (inspiration.isVipTpl == 1) View.VISIBLE else View.GONE
            }
            // Logs only for "page_level" and "page_level2"; other pages log nothing here.
            if (page == "page_level") {
                ProgressMonitorUtil.log(80)
            } else if (page == "page_level2") {
                ProgressMonitorUtil.log(90)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // getInt returns 0 when the key is absent, and the field stays 0 when arguments are null.
        position = arguments?.getInt("position") ?: 0

        binding.quasicognitioquedefinitio.istatotea()
        binding.quasicognitioquedefinitio.essedignatota(true)

        inspirations?.let {
            // The indicator count is fixed at 3 whatever the list size, matching the three states
            // set in onPageSelected.
            adapter().enimiustuset(it.toList())
            binding.cognitioqueenimsevere.setIndicatorCount(3)
        }

        // The callback is registered before setCurrentItem below, so a page change caused by that
        // jump reaches it.
        binding.midevia.setAdapter(adapter())
        binding.midevia.registerOnPageChangeCallback(pageChangeCallback)

        binding.comiteturenimipsum.setOnClickListener {
            // Taps are ignored while the throttle check reports true.
            if(it.disserendietiamsia()) return@setOnClickListener

            inspirations?.let { inspiration ->
                val inspt = inspiration.get(position)
                Analysis.logEvent("click_inspiration_template_try", "text2png", page = pageName())
                val isVip = VipInfoManager.getInstance().isVip()

                ReportCreateTxt2ImgUtil.useInspiration(inspt)
                // Free templates pass for everyone; VIP-only templates pass only for VIP users.
                if (isVip || inspt.isVipTpl != 1) {
                    onInspirationSelected?.invoke(inspt)
                } else {
                    PurchaseActivity.start(requireActivity(), "txt2img_nsfw")
                }
            }
        }

        binding.causamnuncquis.setOnClickListener {
            inspirations?.let { inspiration ->
                val inspt = inspiration.get(position)
                val isVip = VipInfoManager.getInstance().isVip()
                ReportCreateTxt2ImgUtil.useInspiration(inspt)
                // Non-VIP users with a VIP-only template go to purchase; VIP users generate
                // directly; others go through the quota check.
                if (!isVip && inspt.isVipTpl == 1) {
                    PurchaseActivity.start(requireActivity(), "one_click_go_create")
                } else {
                    if (isVip) {
                        startGenerate(inspt, true)
                    } else {
                        handleNonVipGenerate(inspt)
                    }
                }
                Analysis.logEvent("click_one_click_create", "text2png")
            }
        }

        binding.quasicognitioquedefinitio.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // copy
        binding.istatotea.setOnClickListener {
            if (position == -1) return@setOnClickListener
            context?.let {
                val clipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // With no item at position, an empty string is copied.
                clipboard.text = inspirations?.getOrNull(position)?.prompt ?: ""
                ToastUtil(requireContext(), 2).show(R.string.copy_success)
            }
        }

        // Ending the text with an ellipsis and letting it scroll means a long prompt can still be
        // read in full.
        binding.deregionesde.ellipsize = TextUtils.TruncateAt.END
        binding.deregionesde.movementMethod = ScrollingMovementMethod.getInstance()
        // Jumps without animation to the index the caller passed.
        binding.midevia.setCurrentItem(position, false)
        // INVISIBLE rather than GONE keeps the space the prompt and copy button take up, so the
        // layout does not shift.
        binding.disserendietiamsia.setOnCheckedChangeListener { _, isChecked ->
            binding.deregionesde.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
            binding.istatotea.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
        }

        // The cover receives taps meant for the switch, so only VIP users can reveal prompts;
        // everyone else is sent to purchase.
        binding.fluminecomiteturpudori.setOnClickListener {
            val isVip = VipInfoManager.getInstance().isVip()
            if (isVip) {
                binding.disserendietiamsia.toggle()
            } else {
                PurchaseActivity.start(requireActivity(), "view_prompt_words")
            }
        }
    }

    /**
     * When the txt2img quota is blocked, the limit dialog is shown first and generation starts
     * with isGoVip false once its dismiss callback runs. Otherwise generation starts at once with
     * true.
     */
    private fun handleNonVipGenerate(inspiration: AiArtInspiration) {
        if (LimitUtils.isTxt2imgBlocked()) {
            val dialog = LimitUseDialog.newInstance(
                "ad_scenes_txt2img_limit_count",
                inspiration.prompt,
            )
            dialog.setDismissCallback { startGenerate(inspiration, false) }
            dialog.show(childFragmentManager, null)
        } else {
            startGenerate(inspiration, true)
        }
    }

    /**
     * Logs the create event twice, once with and once without the page name. It then launches
     * generation with the inspiration's prompt, style IDs, content tag and NSFW flag through
     * activityLauncher, so sensitive-word results come back here.
     */
    private fun startGenerate(inspiration: AiArtInspiration, isGoVip: Boolean) {
        Analysis.logEvent("click_create_art_work",
            "text2png",
            page = pageName())
        Analysis.logEvent("click_create_art_work", "text2png")
        AiArtDataHelper.log(0, false)

        activityLauncher.launch(
            AiArtGenerateActivity.createIntent(
                requireContext(),
                inspiration.prompt,
                RadioItem.cognitioqueenimsevere(),
                inspiration.styleId,
                null,
                null,
                null,
                null,
                contentLabelId = inspiration.contentTagId,
                isNsfw = inspiration.isNsfw,
                selectedPrompt = inspiration.prompt,
                selectedStyleId = inspiration.relationStyleId,
                pageSource = pageSource()
            )
        )
    }
    private fun adapter() = pageAdapter
    private fun pageName() = page

}

/** The binding under the names this dialog reads it by. */
private val DialogAiArtListInspirationPreviewBinding.cognitioqueenimsevere get() = bannerIndicatorView
private val DialogAiArtListInspirationPreviewBinding.quasicognitioquedefinitio get() = closeButton
private val DialogAiArtListInspirationPreviewBinding.deregionesde get() = contentText
private val DialogAiArtListInspirationPreviewBinding.istatotea get() = copyButton
private val DialogAiArtListInspirationPreviewBinding.comiteturenimipsum get() = editButton
private val DialogAiArtListInspirationPreviewBinding.enimiustuset get() = isNsfwIcon
private val DialogAiArtListInspirationPreviewBinding.constitutacomiteturcausam get() = premiumIcon
private val DialogAiArtListInspirationPreviewBinding.disserendietiamsia get() = promptSwitch
private val DialogAiArtListInspirationPreviewBinding.fluminecomiteturpudori get() = switchCover
private val DialogAiArtListInspirationPreviewBinding.causamnuncquis get() = useLayout
private val DialogAiArtListInspirationPreviewBinding.midevia get() = viewPager
