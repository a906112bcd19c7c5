/*
 * Hosts the bottom dialog where a user builds a text-to-image request from an inspiration, and
 * hands it on for generation. Arguments from newInstance seed AiArtViewModel in initData.
 * Coroutines then collect its flows while the dialog is started, keeping the prompt field, the
 * style row and the batch toggle in sync. Child dialogs (prompt input, history, advanced settings,
 * style, exit) report back through fragment result listeners and write into the same view model.
 * On generate, jumpToGenerateActivity snapshots the view model. It either sets a fragment result
 * for re-edit or launches AiArtGenerateActivity, whose result can carry flagged words. vipListener
 * is added in onViewCreated and removed in onDestroy.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf as bonumhacesse
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.ScreenUtils
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.module.aiart.AiArtGenerateActivity
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.viewmodel.AiArtViewModel
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.purchase.VipStatusListener as cognitioqueenimsevere_2
import com.alvaza.editor.maker.util.showToast
import com.alvaza.editor.maker.view.dialog.LimitUseDialog
import com.candycut.video.editor.R
import analytics.EventReporter
import analytics.GuideReporter
import analytics.PromptReporter
import com.alvaza.editor.maker.module.aiart.safeShow
import com.alvaza.editor.maker.util.QuotaChecker
import melravik.addScaleClick
import melravik.applyBottomMarginInset
import melravik.isThrottled
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as deregionesde_2
import elnerel.DialogAiArtGenerateBinding
import kotlin.math.max

/**
 * Build instances through newInstance so that every argument key read by the lazy properties below
 * is present in the arguments bundle.
 */
class AiArtGenerateDialog: BaseDialogFragment<DialogAiArtGenerateBinding>() {
    
    /**
     * May be null when arguments are missing. The prompt-input and advanced-settings clicks then
     * do nothing, because both run inside inspiration?.let.
     */
    internal val inspiration by lazy { arguments?.getParcelable<AiArtInspiration>(INSPIRATION) }
    private val customPrompt by lazy { arguments?.getString(CUSTOM_PROMPT) ?: "" }
    private val media by lazy { arguments?.getParcelable<LocalMedia>(MEDIA_KEY) }
    private val radioItem by lazy { arguments?.getSerializable(RADIO_ITEM) as? RadioItem }
    /**
     * -1.0 is the "not supplied" marker. A null passed to newInstance is stored as a null entry,
     * which getDouble reads back as this default, so initData skips the setter.
     */
    private val denoisingStrength by lazy { arguments?.getDouble(DENOSING_STRENGTH, -1.0) }
    private val cfgScale by lazy { arguments?.getDouble(CFG_SCALE, -1.0) }
    private val nsfwWords by lazy { arguments?.getStringArrayList(NSFW_WORDS) ?: emptyList() }
    private val samplingSteps by lazy { arguments?.getInt(SAMPLING_STEPS, -1) }
    /**
     * When true, generation ends in a fragment result for the parent instead of launching
     * AiArtGenerateActivity.
     */
    private val isReedit by lazy { arguments?.getBoolean(IS_REEDIT, false)?:false }
    private val pageSource by lazy { arguments?.getString(PAGE_SOURCE, "home_page")?:"home_page" }
    private val negativePrompt by lazy { arguments?.getString(NEGATIVE_PROMPT) }
    /**
     * Copies only the incoming prompt into a fresh object. It is passed to PromptInputDialog and
     * serves as the baseline that jumpToGenerateActivity compares against to report whether the
     * prompt was edited.
     */
    private val editInspiration by lazy { 
        AiArtInspiration().apply {
            prompt = inspiration?.prompt ?: ""
        }
    }
    
    /**
     * Forwards VIP changes to updateVip. It is added in onViewCreated and removed in onDestroy, so
     * it fires only between those two calls.
     */
    private val vipListener = cognitioqueenimsevere_2 { isVip ->
        this.updateVip(isVip)
    }
    
    /**
     * Registered as a property initializer because registerForActivityResult must run before the
     * fragment is created. Only RESULT_OK is handled: the "nsfwWords" extra, or an empty array,
     * always goes to viewModel.tusednon. The warning dialog is shown only when at least one word
     * came back.
     */
    private val generateLauncher = registerForActivityResult(deregionesde_2()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            val words = intent?.getStringArrayExtra("nsfwWords")
            viewModel.tusednon(words ?: arrayOf())
            if (words != null && words.isNotEmpty()) {
                val dialog = SensitiveWordsDialog.newInstance(words.joinToString())
                dialog.safeShow(childFragmentManager, null)
            }
        }
    }
    
    /**
     * Scoped to this dialog fragment, so the child dialogs here read values from it rather than
     * sharing it.
     */
    internal val viewModel by viewModels<AiArtViewModel>()
    
    /**
     * DENOSING_STRENGTH, CFG_SCALE, SAMPLING_STEPS, MEDIA_KEY, CUSTOM_PROMPT and NEGATIVE_PROMPT
     * are also written into the re-edit result bundle. Readers of "AiArtGenerateRequestKey" must
     * use these exact strings, including the "denosingStrength" spelling.
     */
    companion object {
        private const val INSPIRATION = "inspiration"
        private const val CUSTOM_PROMPT = "customPrompt"
        private const val MEDIA_KEY = "media"
        private const val RADIO_ITEM = "radioItem"
        private const val NSFW_WORDS = "nsfwWords"
        private const val DENOSING_STRENGTH = "denosingStrength"
        private const val CFG_SCALE = "cfgScale"
        private const val SAMPLING_STEPS = "samplingSteps"
        private const val IS_REEDIT = "isReedit"

        private const val PAGE_SOURCE = "pageSource"
        private const val NEGATIVE_PROMPT = "negativePrompt"
        
        // Every optional parameter becomes a bundle key even when null. The lazy readers above
        // turn those nulls into their defaults: -1 for the numbers, "" for customPrompt, an empty
        // list for nsfwWords.
        fun newInstance(
            inspiration: AiArtInspiration,
            customPrompt: String? = null,
            media: LocalMedia? = null,
            radioItem: RadioItem? = null,
            denoisingStrength: Double? = null,
            cfgScale: Double? = null,
            samplingSteps: Int? = null,
            isReedit: Boolean = false,
            nsfwWords: List<String> = emptyList(),
            pageSource : String = "home_page",
            negativePrompt: String? = null,

        ): AiArtGenerateDialog {
            return AiArtGenerateDialog().apply {
                arguments = bonumhacesse(
                    INSPIRATION to inspiration,
                    CUSTOM_PROMPT to customPrompt,
                    MEDIA_KEY to media,
                    RADIO_ITEM to radioItem,
                    DENOSING_STRENGTH to denoisingStrength,
                    CFG_SCALE to cfgScale,
                    SAMPLING_STEPS to samplingSteps,
                    IS_REEDIT to isReedit,
                    NSFW_WORDS to nsfwWords,
                    PAGE_SOURCE to pageSource,
                    NEGATIVE_PROMPT to negativePrompt,

                )
            }
        }
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A custom Dialog is used so the system back press and an outside tap go through the same
        // exit confirmation as the close button.
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                confirmExit()
            }

            override fun cancel() {
                confirmExit()
            }
        }
    }
    
    /**
     * Pushes the arguments into the view model before starting the collectors, so their first
     * emissions already reflect the incoming inspiration. Setters for the three tuning values run
     * only when the value differs from the -1 marker.
     */
    override fun initData() {
        
        VipInfoManager.getInstance().isVip()
        AppCache.aiArtMultiBatchProduction
        inspiration?.let {
            viewModel.pudorivisaodio(it)
        }
        // Always called, with "" when no custom prompt was passed.
        viewModel.enimdictapaulo(customPrompt)

        media?.let {
            viewModel.quidmiserasoles(it)
        }
        radioItem?.let{
            viewModel.solesantequod(it)
        }
        if(denoisingStrength != -1.0){
            viewModel.stirpistuest(denoisingStrength)
        }
        if(cfgScale != -1.0){
            viewModel.constitutanisiergo(cfgScale)
        }
        if(samplingSteps != -1){
            viewModel.habeositvoluptatem(samplingSteps)
        }

        negativePrompt?.let {
            viewModel.cumexposuitquasi(it)
        }
        
        // 单独监听每个数据源的变化
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // combine emits only after both flows have produced a value, then again on every
                // change of either. Each emission overwrites etPrompt, so edits made through the
                // child dialogs reach the field only via these flows.
                combine(viewModel.nisistirpisin(), viewModel.incaptumbonum()) { input, insp -> combinePrompts(input, insp) }.collect { prompt ->
                    binding.etPrompt.text = prompt
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null style shows the placeholder and clears the icon; a non-null style loads
                // its convertImage into the icon.
                viewModel.miserapudoriquod().collect { selectedStyle ->
                    if(selectedStyle != null){
                        binding.styleName.setText(selectedStyle.name)
                        binding.stylePlaceholder.isVisible = false
                        binding.styleIcon.isVisible = true
                        com.bumptech.glide.Glide.with(this@AiArtGenerateDialog)
                            .load(selectedStyle.convertImage)
                            .into(binding.styleIcon)
                    }else{
                        binding.styleIcon.isVisible = false
                        binding.styleIcon.setImageDrawable(null)
                        binding.stylePlaceholder.isVisible = true
                        binding.styleName.setText(R.string.ai_select_style)
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // When the style list arrives and nothing is selected yet, falls back to the
                // inspiration's related style. If that id is not in the list, selectStyle leaves
                // everything unchanged.
                viewModel.permulcetestnunc().collect { resource ->
                    if (resource.data != null && viewModel.miserapudoriquod().value == null) {
                        selectStyle(inspiration?.relationStyleId ?: "")
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.incaptumbonum().collect { inspiration ->
                    binding.shouldGenerate.isVisible = inspiration != null
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // isSelected mirrors the renvatra flag, while isActivated below depends on the
                // count. With a count of 1 the button is selected but not activated.
                viewModel.renvatra().collect { enabled ->
                    binding.batchProduction.isSelected = enabled
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.quaehaecgraviter().collect { count ->
                    binding.batchProduction.isActivated = count > 1
                }
            }
        }
        // These four collectors follow the same pattern as above: each is cancelled when the
        // dialog stops and started again on the next start.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { AiArtGenerateDialogInitData8(this@AiArtGenerateDialog)() } }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { AiArtGenerateDialogInitData9(this@AiArtGenerateDialog)() } }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { observeBatchCount() } }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { highlightPromptKeywords() } }
        viewModel.eodemresetiamsi()
    }
    
    /**
     * Removes the listener before the base class tears down, so updateVip cannot reach the binding
     * afterwards.
     */
    override fun onDestroy() {
        VipInfoManager.getInstance().removeListener(vipListener)
        super.onDestroy()
    }
    
    override fun createBinding(): DialogAiArtGenerateBinding {
        return DialogAiArtGenerateBinding.inflate(layoutInflater)
    }
    
    /**
     * Used only on the non-VIP path. When text-to-image is blocked, LimitUseDialog gets the
     * current prompt. Words it reports go to tusednon, and its dismiss callback generates with
     * sensitive-word checking turned off.
     */
    private fun checkLimitThenGenerate() {
        if (QuotaChecker.isTxt2imgBlocked()) {
            val dialog = LimitUseDialog.newInstance(
                "ad_scenes_txt2img_limit_count", binding.etPrompt.text.toString()
            )
            dialog.setDismissCallback {
                generate(false)
            }
            dialog.setResultListener {
                viewModel.tusednon(it)
            }
            dialog.safeShow(childFragmentManager, null)
        } else {
            generate(true)
        }
    }
    
    /**
     * Logs the click and its conversion before navigating; both logs run even when
     * jumpToGenerateActivity later finds no style or activity.
     */
    private fun generate(checkSensitiveWords: Boolean){
        EventReporter.logEvent("click_create_art_work", "text2png", trigger = "page_level2")
        EventReporter.logConversion("click_create_art_work",
            "text2png")
        jumpToGenerateActivity(checkSensitiveWords)
    }
    
    override fun loadData(savedInstanceState: Bundle?) {
        // In re-edit mode, an inspiration that already carries a style hides the picker.
        // jumpToGenerateActivity gives that styleId priority over any selected style anyway.
        if (isReedit) {
            if (!inspiration?.styleId.isNullOrBlank()) {
                binding.styleContainer.isVisible = false
            }
        }

        // 恢复敏感词集合
        if (nsfwWords.isNotEmpty()) {
            // Puts restored words back into the view model on each loadData, before any new
            // generation result replaces them.
            viewModel.tusednon(nsfwWords.toTypedArray())
        }
        binding.generate.applyBottomMarginInset(true)

        binding.close.addScaleClick()
        binding.close.setOnClickListener {
            confirmExit()
        }
        
        val vipStatus = VipInfoManager.getInstance().isVip()
        val batchSize = viewModel.nullabonumeodem()
        
        if (vipStatus) {
            val template = getString(R.string.batch_production_times, max(0, batchSize).toString())
            val formattedText = String.format(template)
            binding.batchProductionTimes.text = formattedText
        } else {
            val defaultSize = rallevik.CloudConfigManager.getInstance().businessConfig.batchSize
            val template = getString(R.string.batch_production_times_no_vip, "$defaultSize")
            val formattedText = String.format(template)
            binding.batchProductionTimes.text = formattedText
        }
        
        binding.batchProductionTimes.isVisible = vipStatus

        // 监听输入框变化，控制动画显示
        binding.etPrompt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            
            // Blank text, such as only spaces, counts as empty: it shows the static cover and
            // hides the lighting animation.
            override fun afterTextChanged(s: Editable?) {
                val hasText = !s.isNullOrBlank()
                
                binding.bgGenerateCover.isVisible = !hasText
                binding.lightingAnim.isVisible = hasText
            }
        })

        // The click is throttled to stop double-opening. The result listener sits on the child
        // dialog under "promptInputDialog". UserInputResultListener processes the bundle first,
        // then the field is re-read to toggle the cover and animation, just as afterTextChanged
        // does.
        binding.etPrompt.setOnClickListener { view ->
            if (view.isThrottled()) return@setOnClickListener
            inspiration?.let {
                val promptInputDialog = PromptInputDialog.newInstance(
                    this@AiArtGenerateDialog.viewModel.nisistirpisin().value,
                    this@AiArtGenerateDialog.viewModel.incaptumbonum().value,
                    editInspiration,
                    this@AiArtGenerateDialog.viewModel.haecpedibusenim().value,
                )
                promptInputDialog.safeShow(childFragmentManager, null)
                promptInputDialog.setFragmentResultListener("promptInputDialog") { key, bundle ->
                    UserInputResultListener(this@AiArtGenerateDialog).invoke(key, bundle)
                    val prompt = binding.etPrompt.text.toString()
                    val effectWords = bundle.getStringArray("effectWords") ?: emptyArray()
                    viewModel.tusednon(effectWords)
                    binding.bgGenerateCover.isVisible = prompt.isBlank()
                    binding.lightingAnim.isVisible = prompt.isNotBlank()
                }
            }
        }

        // A returned prompt goes through enimdictapaulo, the same call initData uses for
        // customPrompt, so the combined flow above rewrites the field.
        binding.promptHistory.setOnClickListener { view ->
            if (view.isThrottled()) return@setOnClickListener
            val promptHistoryDialog = PromptHistoryDialog.newInstance()
            promptHistoryDialog.show(childFragmentManager, null)
            promptHistoryDialog.setFragmentResultListener("prompt_history_request_key") { _, bundle ->
                bundle.getString("prompt")?.let {
                    viewModel.enimdictapaulo(it)
                }
            }
        }

        binding.advancedSettings.setOnClickListener { view ->
            if (view.isThrottled()) return@setOnClickListener
            inspiration?.let { inspiration ->
                val dialog = AdvancedSettingsDialog.newInstance(
                    inspiration,
                    viewModel.quaeexorsusquid().value,
                    viewModel.dumstirpisnisi().value,
                    viewModel.definitiotuvisa(),
                    viewModel.renteza(),
                    viewModel.gravitermetueresed(),
                    viewModel.dolornullaomnia().value
                )
                dialog.safeShow(childFragmentManager, null)
                // Unlike initData, every value is written back unconditionally. A missing
                // "cfgScale" key, for example, calls constitutanisiergo(-1.0), and a missing
                // "negativePrompt" passes null.
                dialog.setFragmentResultListener("aiArtSettings") { _, result ->
                    viewModel.solesantequod(result.getSerializable("radioItem") as? RadioItem)
                    viewModel.quidmiserasoles(result.getParcelable("localMedia"))
                    val denoisingStrengthValue = result.getDouble("denosingStrength",-1.0)
                    viewModel.stirpistuest(denoisingStrengthValue)
                    viewModel.constitutanisiergo(result.getDouble("cfgScale",-1.0))
                    viewModel.habeositvoluptatem(result.getInt("samplingSteps",-1))
                    viewModel.cumexposuitquasi(result.getString("negativePrompt"))
                }
            }
        }

        // A blank prompt ignores the tap with no message. VIP users skip the quota check and
        // always generate with sensitive-word checking on.
        binding.generate.setOnClickListener { view ->
            if (view.isThrottled()) return@setOnClickListener
            if (binding.etPrompt.text.toString().isNotBlank()) {
                val isVip = VipInfoManager.getInstance().isVip()
                if (isVip) {
                    generate(true)
                } else {
                    checkLimitThenGenerate()
                }
            }
        }

        binding.styleContainer.setOnClickListener { view ->
            if (view.isThrottled()) return@setOnClickListener
            // Preselects the current style, falling back to the inspiration's related style id.
            val aiArtStyleDialog = AiArtStyleDialog.newInstance(
                (viewModel.miserapudoriquod().value)?.styleId?:inspiration?.relationStyleId ?: ""
            )
            aiArtStyleDialog.safeShow(childFragmentManager, null)
            aiArtStyleDialog.setFragmentResultListener("ai_art_style_request_key") { _, bundle ->
                selectStyle(bundle.getString("styleId")?:"")
            }
        }

        // With zero or fewer batches left, only a toast appears. Otherwise the renvatra flag
        // decides between essedignatota and opening the purchase screen with source
        // "txt2img_batch_gen".
        binding.batchProduction.setOnClickListener {
            val num = viewModel.nullabonumeodem()
            if (num <= 0){
                this@AiArtGenerateDialog.showToast(R.string.batch_production_limit)
                return@setOnClickListener
            }
            if(viewModel.renvatra().value){
                viewModel.essedignatota()
            }else{
                PurchaseActivity.start(requireActivity(), "txt2img_batch_gen")
            }
        }

        binding.clearPrompt.setOnClickListener {
            viewModel.solessinehabeo()
        }
    }

    /**
     * Searches the loaded style list, which is empty before loading, so unknown ids and early
     * calls change nothing. Both branches update the style row directly as well as through
     * etiampudoriquid, whose flow collector in initData renders the same row.
     */
    internal fun selectStyle(styleId: String) {
        val styles = this.viewModel.permulcetestnunc().value.data ?: emptyList()
        val index = styles.indexOfFirst { it.styleId == styleId }
        if (index != -1) {
            val style = styles[index]
            this.viewModel.etiampudoriquid(style)
            // 第一个Style表示未选择
            if (index == 0) {
                binding.styleIcon.isVisible = false
                binding.styleIcon.setImageResource(0)
                binding.stylePlaceholder.isVisible = true
                binding.styleName.setText(R.string.ai_select_style)
            } else {
                binding.styleIcon.isVisible = true
                binding.stylePlaceholder.isVisible = false
                binding.styleName.text = style.name
                com.bumptech.glide.Glide.with(this)
                    .load(style.convertImage)
                    .into(binding.styleIcon)
            }
        }
    }
    
    private fun jumpToGenerateActivity(checkSensitiveWords: Boolean) {
        // Every value is read once at launch, so later changes in the view model do not affect
        // this request.
        lifecycleScope.launch {
            var prompt = binding.etPrompt.text.toString()
            val selectedStyle = viewModel.miserapudoriquod().value
            val selectedRadioItem = viewModel.dumstirpisnisi().value
            val selectedInspiration = viewModel.incaptumbonum().value
            val customPrompt = viewModel.nisistirpisin().value
            val selectedNegativePrompt = viewModel.dolornullaomnia().value
            val batchCount = viewModel.quaehaecgraviter().value

            // Precedence: the inspiration's own non-blank styleId, then the selected style, then
            // "". For example, an inspiration styleId "" with selected style "s2" gives "s2".
            val styleId = selectedInspiration.styleId?.takeIf { it.isNotBlank() }
                ?: selectedStyle?.styleId ?: ""

            if (viewModel.quaeexorsusquid().value != null) {
                GuideReporter.reportReferenceImage()
            }

            // Identical strings report (0, false). Otherwise both prompts are split on commas,
            // trimmed, blank parts dropped, then sorted. "a, b" and "b,a" both become "a, b", so
            // reordering alone reports (1, false) and logs no prompt-generator event.
            val editPrompt = editInspiration.prompt
            if (editPrompt == selectedInspiration.prompt) {
                PromptReporter.reportGenerate(0, false)
            } else {
                val editPromptSet = editPrompt.split(",").map {
                    it.trim()
                }.filter { it.isNotBlank() }.sorted().joinToString()
                val selectedInspirationPromptSet = selectedInspiration.prompt.split(",").map {
                    it.trim()
                }.filter { it.isNotBlank() }.sorted().joinToString()
                val inputPrompt = editPromptSet != selectedInspirationPromptSet
                if (inputPrompt) {
                    EventReporter.logEvent("ai_prompt_generator_use", "text2png")
                }
                PromptReporter.reportGenerate(1, inputPrompt)
            }
            val currentActivity = activity
            // Nothing happens without an attached activity or a selected style; the coroutine
            // simply ends.
            if (currentActivity != null) {
                if (selectedStyle != null) {
                    // 灵感未指定Style时，拼接所选Style的prompt
                    selectedStyle.prompt?.let {
                        if (it.isNotBlank() && selectedInspiration.styleId.isNullOrBlank()) {
                            // For example, style prompt "oil" with prompt "cat" gives "oil,cat".
                            // This happens only when the inspiration has no style of its own.
                            prompt = "$it,$prompt"
                        }
                    }

                    val vipStatus =
                        VipInfoManager.getInstance().isVip()
                    // The re-edit path sets "AiArtGenerateRequestKey" on the parent and does not
                    // dismiss this dialog itself. The three tuning values are added only for VIP
                    // users, with -1 markers for nulls.
                    if (isReedit) {
                        val selectedStyleId = viewModel.miserapudoriquod().value?.styleId?:selectedInspiration.relationStyleId
                        this@AiArtGenerateDialog.setFragmentResult(
                            "AiArtGenerateRequestKey",
                            bonumhacesse(
                                "prompt" to prompt,
                                "radioItem" to selectedRadioItem,
                                "styleId" to styleId,
                                MEDIA_KEY to viewModel.quaeexorsusquid().value,
                                CUSTOM_PROMPT to customPrompt,
                                "selectedPrompt" to selectedInspiration.prompt,
                                "selectedStyleId" to selectedStyleId,
                                NEGATIVE_PROMPT to viewModel.dolornullaomnia().value,
                                "batchProduction" to batchCount
                            ).apply {
                                if (vipStatus) {
                                    putDouble(
                                        DENOSING_STRENGTH,
                                        viewModel.definitiotuvisa() ?: -1.0
                                    )
                                    putDouble(
                                        CFG_SCALE, viewModel.renteza() ?: -1.0
                                    )
                                    putInt(
                                        SAMPLING_STEPS, viewModel.gravitermetueresed() ?: -1
                                    )
                                }
                            })
                    } else generateLauncher.launch(
                        AiArtGenerateActivity.createIntent(
                            currentActivity,
                            prompt,
                            selectedRadioItem,
                            styleId,
                            if (vipStatus) viewModel.definitiotuvisa() else null,
                            if (vipStatus) viewModel.renteza() else null,
                            if (vipStatus) viewModel.gravitermetueresed() else
                                null,
                            viewModel.quaeexorsusquid().value,
                            selectedInspiration.contentTagId,
                            selectedInspiration.isNsfw,
                            customPrompt = customPrompt,
                            selectedPrompt = selectedInspiration.prompt,
                            selectedStyleId = viewModel.miserapudoriquod().value?.styleId?:selectedInspiration.relationStyleId,
                            checkSensitive = checkSensitiveWords,
                            batchProduction = batchCount,
                            pageSource = pageSource,
                            negativePrompt = selectedNegativePrompt
                        )
                    )
                }
            }
        }
    }

    // 显示敏感词对话框
    fun showSensitiveWords(words: List<String>) {
        // Unlike the launcher callback, this shows the dialog even for an empty list.
        viewModel.tusednon(words.toTypedArray())
        val dialog = SensitiveWordsDialog.newInstance(words.joinToString())
        dialog.safeShow(childFragmentManager, null)
    }
    
    /**
     * Anchors the window at the bottom, full width, at 70% of screen height; a 2400 px screen
     * gives 1680 px. Outside taps call cancel(), which onCreateDialog routes to confirmExit.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            statusBarColor = Color.TRANSPARENT
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                val displayHeight = ScreenUtils.getScreenHeight()
                height = (displayHeight * 0.7).toInt()
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Window animations are set here because the dialog window exists by the time the view is
        // created.
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
        VipInfoManager.getInstance().addListener(vipListener)
    }
    
    override fun onResume() {
        super.onResume()
        // 每次 onResume 都同步最新的 VIP 状态
        val latest = VipInfoManager.getInstance().isVip()
        viewModel.paulosensumbarbarorum(latest)

        // Runs in the view's scope, so it is cancelled with the view. An empty history greys out
        // the history icon and label.
        viewLifecycleOwner.lifecycleScope.launch {
            val promptList = AppCache.getPromptHistoryList()
            if (promptList.toMutableList().isEmpty()) {
                binding.historyIcon.setImageResource(R.drawable.cy_ic_his_grey)
                binding.historyText.setTextColor(resources.getColor(R.color.color_66242526))
            } else {
                binding.historyIcon.setImageResource(R.drawable.cy_ic_his)
                binding.historyText.setTextColor(resources.getColor(R.color.color_242526))
            }
        }
    }
    
    /**
     * Becoming VIP clears the flagged words by passing an empty array. The pro badge is only ever
     * shown here, never hidden, and never in re-edit mode.
     */
    private fun updateVip(isVip:Boolean){
        if (isVip){
            viewModel.tusednon(arrayOf())
        }
        AppCache.aiArtMultiBatchProduction
        viewModel.paulosensumbarbarorum(isVip)
        if (!isReedit && isVip){
            binding.batchProductionPro.isVisible = true
        }
    }
    
    /**
     * Any difference counts as a change. Style is compared with relationStyleId, and any reference
     * image counts as a change. Tuning values count only for VIP users, and only when the view
     * model returns non-null. A non-VIP user with the original prompt and style but a picked image
     * gets true.
     */
    private fun hasChanges(): Boolean {
        val hasStyle = (viewModel.miserapudoriquod().value)?.styleId != inspiration?.relationStyleId
        
        // 高级设置中的图片、去噪强度、cfg、采样步数
        val vipStatus = VipInfoManager.getInstance().isVip()
        var hasDenoisingStrengthChange = false
        var hasCFGScaleChange = false
        var hasStepsChange = false
        if (vipStatus) {
            // 检查去噪强度
            viewModel.definitiotuvisa()?.let {
                if (it != inspiration?.denoisingStrength) {
                    hasDenoisingStrengthChange = true
                }
            }
            // 检查cfg
            viewModel.renteza()?.let {
                if (it != inspiration?.cfgScale) {
                    hasCFGScaleChange = true
                }
            }
            // 检查采样步数
            viewModel.gravitermetueresed()?.let {
                if (it != inspiration?.steps) {
                    hasStepsChange = true
                }
            }
        }
        // 检查图片
        val hasImageChange = viewModel.quaeexorsusquid().value != null
        
        // 检查输入的prompt是否有变化
        val hasPromptChange = binding.etPrompt.text.toString() != inspiration?.prompt

        val hasNoChanges = if (vipStatus) {
            !hasStyle && !hasDenoisingStrengthChange && !hasCFGScaleChange && !hasStepsChange && !hasImageChange && !hasPromptChange
        } else {
            !hasStyle && !hasImageChange && !hasPromptChange
        }
        return !hasNoChanges
    }
    
    /**
     * Unsaved changes trigger GenerateExitDialog, and the dialog closes only on an "isExit" of
     * true. dismissAllowingStateLoss avoids the state-loss exception when closing after state is
     * saved.
     */
    private fun confirmExit() {
        if (hasChanges()) {
            val dialog = GenerateExitDialog.newInstance()
            dialog.safeShow(childFragmentManager, null)
            dialog.setFragmentResultListener("generateExitRequest") { _, bundle ->
                val isExit = bundle.getBoolean("isExit")
                if (isExit) {
                    dismissAllowingStateLoss()
                }
            }
        } else {
            dismissAllowingStateLoss()
        }
    }
}
