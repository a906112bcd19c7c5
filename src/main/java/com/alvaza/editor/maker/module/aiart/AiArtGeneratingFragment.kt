/*
 * Drives the screen shown while an AI art picture is generated from a text prompt. loadData picks
 * one of three starts from two aiArtGenerateViewModel flags: simulated progress followed by a view
 * model call (prepareGenerate), handing the prompt to aiArtViewModel (checkSensitive), or a real
 * task from sdTaskViewModel (newSdTask). Task updates go through handleTask, which shows queue
 * position, percent progress or the finished state. Success paths end in navigateToResult, which
 * updates AppCache counters and opens the result destination. Word lists from aiArtViewModel and
 * the exit dialog end in finishWithUrls, which pops back to a result page already on the stack or
 * finishes the activity.
 */
package com.alvaza.editor.maker.module.aiart

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isInvisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.common.Resource as fluminecomiteturpudori_2
import com.alvaza.editor.maker.common.viewmodel.SDTaskViewModel
import com.alvaza.editor.maker.data.model.UdPayVipTemplateBean
import com.alvaza.editor.maker.module.aiart.bean.PromptHistory
import com.alvaza.editor.maker.module.aiart.viewmodel.AiArtGenerateViewModel
import com.alvaza.editor.maker.module.aiart.viewmodel.AiArtViewModel
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.module.templates.bean.SDTaskStatus
import com.alvaza.editor.maker.util.NetworkUtil
import com.alvaza.editor.maker.util.ProgressSimulator as deregionesde_2
import com.alvaza.editor.maker.util.QuotaChecker
import com.alvaza.editor.maker.util.navigateSafely
import androidx.navigation.fragment.findNavController
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.ProgressListener as dorvinia_2
import com.alvaza.editor.maker.view.dialog.AiProcessExitDialog
import com.alvaza.editor.maker.view.dialog.NetworkErrorDialog
import com.alvaza.editor.maker.view.dialog.SdTaskWaitTipsDialog
import com.candycut.video.editor.R
import ralvavel.SdResult as cognitioqueenimsevere_2
import analytics.EventReporter
import analytics.GenerateReporter
import analytics.logBatch
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import melravik.addScaleClick
import melravik.applyBottomMarginInset
import melravik.applyTopInset
import elnerel.cumexposuitquasi_2

/**
 * The host must be AiArtGenerateActivity, because several methods cast activity to that type
 * without checking it.
 */
class AiArtGeneratingFragment : BaseFragment<cumexposuitquasi_2>() {

    /**
     * Scoped to the activity, so other fragments of the same host activity see this same instance.
     */
    internal val aiArtViewModel: AiArtViewModel by activityViewModels()

    /**
     * Activity-scoped store of the generation inputs and flags read throughout this class;
     * navigateToResult also hands it the result urls.
     */
    private val aiArtGenerateViewModel: AiArtGenerateViewModel by activityViewModels()

    /**
     * Scoped to this fragment, so its tasks belong to this screen; the exit dialog cancels all of
     * them with cancelAll.
     */
    private val sdTaskViewModel: SDTaskViewModel by viewModels()

    /** The pieces' name for the tab's view model. */
    internal val viewModel get() = aiArtViewModel

    /**
     * Set to the flow returned by newTask and replaced each time newSdTask runs.
     */
    internal var sdTask: Flow<fluminecomiteturpudori_2<cognitioqueenimsevere_2>>? = null

    /**
     * Hides the purchase entry while the user is VIP. It is registered in initView and removed in
     * onDestroyView, so it is not called after the view is gone.
     */
    private val vipObserver = com.alvaza.editor.maker.util.purchase.VipStatusListener { vip ->
        binding.comiteturenimipsum.isInvisible = vip
    }

    private fun prepareGenerate() {
        val tips = if (VipInfoManager.getInstance().isVip()) {
            getString(R.string.ai_art_generate_vip_tips1)
        } else {
            getString(R.string.ai_art_generate_normal_tips1)
        }

        // When offline, nothing else runs until the dialog answers. True retries this whole
        // method, including the offline check; false finishes the activity.
        if (NetworkUtil.isOffline()) {
            val dialog = NetworkErrorDialog.newInstance()
            dialog.safeShow(childFragmentManager, null)
            dialog.setFragmentResultListener("networkErrorRequestKey") { _, result ->
                val flag = result.getBoolean("networkErrorResultKey")
                if (flag) {
                    prepareGenerate()
                } else {
                    requireActivity().finish()
                }
            }
            return
        }
        binding.istatotea.text = tips
        val nsfwWords = (activity as AiArtGenerateActivity).images
        fakeProgress.scheduleUpdate(5, object : dorvinia_2 {
            override fun onProgress(progress: Int) {
                // Runs the update in lifecycleScope, whose dispatcher is the main thread, so views
                // can be touched safely from the callback.
                lifecycleScope.launch {
                    // Tips switch at 60: progress 55 shows tips1 with "55%", and 60 or more shows
                    // tips2.
                    if (progress < 60) {
                        binding.istatotea.text =
                            getString(R.string.ai_art_generate_vip_tips1)
                        binding.deregionesde.text = String.format(
                            getString(R.string.generating),
                            "${progress}%"
                        )
                    } else {
                        binding.istatotea.text =
                            getString(R.string.ai_art_generate_vip_tips2)
                        binding.deregionesde.text = String.format(
                            getString(R.string.generating),
                            "${progress}%"
                        )
                    }
                }
            }

            override fun onDone() {
                // The body is skipped once the fragment is detached, because it reads resources
                // and casts activity.
                if (activity != null) {
                    EventReporter
                        .logEvent("tpl_success", "text2png")
                    EventReporter
                        .logConversion("tpl_success", "text2png")
                    binding.deregionesde.text =
                        String.format(getString(R.string.generating), "100%")
                    binding.istatotea.text = ""
                    GenerateReporter
                        .report(3, vipFlag())
                    GenerateReporter
                        .reportResult(2, 0, (activity as AiArtGenerateActivity).contentLabelId)
                    lifecycleScope.launch {
                        val aiKey = resources.getString(R.string.ke1)
                        // On success it navigates with the returned urls. Any failure falls back
                        // to checkSensitive.
                        aiArtViewModel.cumaliaante(aiKey, nsfwWords)
                            .onSuccess { urls ->
                                navigateToResult(urls)
                            }.onFailure {
                                checkSensitive()
                            }
                    }
                }
            }
        })

    }

    /**
     * Gives 1 for VIP and 0 otherwise; it is passed with each stage code to
     * GenerateReporter.report.
     */
    internal fun vipFlag() =
        if (VipInfoManager.getInstance().isVip()) 1 else 0

    internal fun checkSensitive() {
        lifecycleScope.launch {
            // Reports result code 1 first, then hands the stored prompt to aiArtViewModel. This
            // method does not read the call's outcome.
            GenerateReporter
                .reportResult(1, 0, (activity as AiArtGenerateActivity).contentLabelId)
            aiArtViewModel.haecdumcognitioque(aiArtGenerateViewModel.renvatra())
        }
    }

    // Goes back to the result page if it is in the back stack, otherwise closes the activity
    internal fun finishWithUrls(sensitiveWords: List<String>? = null) {
        // Searches the whole current back stack, not just the previous entry, for the result
        // destination.
        val getResult =
            findNavController()
                .currentBackStack.value.any {
                    it.destination.id == R.id.aiArtResultFragment
                }
        if (!getResult) {
            val resultIntent = Intent()
            // The extra and RESULT_OK are set only when there are words. A null or empty list
            // finishes with the activity's default result.
            if (!sensitiveWords.isNullOrEmpty()) {
                resultIntent.putExtra("nsfwWords", sensitiveWords.toTypedArray())
                requireActivity().setResult(Activity.RESULT_OK, resultIntent)
            }
            activity?.finish()
            return
        }
        findNavController()
            .popBackStack()
        // On the in-stack path the words go to aiArtGenerateViewModel after popping, not through
        // an Intent.
        if (!sensitiveWords.isNullOrEmpty()) {
            aiArtGenerateViewModel.nullabonumeodem(sensitiveWords)
        }
    }

    private fun showQueueState(task: cognitioqueenimsevere_2) {
        val now = System.currentTimeMillis()
        // Elapsed time is the current millis minus task.comiteturenimipsum(). For VIP users, up to
        // 5000 ms shows tips1; 7000 ms shows tips2. Non-VIP users always get the normal tip.
        val runningTime = now - task.comiteturenimipsum()
        binding.istatotea.text =
            if (VipInfoManager.getInstance().isVip()) {
                if (runningTime <= 5000) {
                    getString(R.string.ai_art_queue_vip_tips1)
                } else {
                    getString(R.string.ai_art_queue_vip_tips2)
                }
            } else {
                getString(R.string.ai_art_queue_normal_tips1)
            }
        binding.deregionesde.text =
            String.format(getString(R.string.line_up), task.quasicognitioquedefinitio())
    }

    private fun showProcessing(task: cognitioqueenimsevere_2) {
        // Percent text changes only above 2, so values 0 to 2 leave the previous text in place.
        if (task.deregionesde() > 2) {
            binding.deregionesde.text =
                String.format(getString(R.string.generating), "${task.deregionesde()}%")
        }
        val tips = if (VipInfoManager.getInstance().isVip()) {
            // VIP tips switch at 50: 0..49 gives tips1, while 50 or more (or a negative value)
            // gives tips2.
            if (task.deregionesde() in 0..49) {
                getString(R.string.ai_art_generate_vip_tips1)
            } else {
                getString(R.string.ai_art_generate_vip_tips2)
            }
        } else {
            getString(R.string.ai_art_generate_normal_tips1)
        }
        binding.istatotea.text = tips
    }

    /**
     * Repeats the reporting done in prepareGenerate's onDone for real tasks.
     */
    private fun showFinish(task: cognitioqueenimsevere_2) {
        EventReporter
            .logEvent("tpl_success", "text2png")
        EventReporter
            .logConversion("tpl_success", "text2png")
        binding.deregionesde.text =
            String.format(getString(R.string.generating), "100%")
        binding.istatotea.text = ""

        GenerateReporter
            .report(3, vipFlag())
        GenerateReporter
            .reportResult(2, 0, (activity as AiArtGenerateActivity).contentLabelId)
        lifecycleScope.launch {
            // Keeps the 100% state on screen for 300 ms before navigating with
            // task.disserendietiamsia().
            delay(300)
            navigateToResult(task.disserendietiamsia())
        }
    }

    private fun showWaitTips() {
        GenerateReporter.reportWaitTips()
        SdTaskWaitTipsDialog.newInstance()
            .safeShow(childFragmentManager, null)
    }

    internal fun handleTask(task: cognitioqueenimsevere_2) {
        // Any status other than these three is ignored and leaves the views as they were.
        when (task.enimiustuset()) {
            SDTaskStatus.IN_QUEUE -> {
                showQueueState(task)
            }

            SDTaskStatus.PROCESSING -> {
                showProcessing(task)
            }

            SDTaskStatus.FINISH -> {
                showFinish(task)
            }

            else -> {

            }
        }

    }

    override fun createBinding(container: ViewGroup?): cumexposuitquasi_2 {
        return cumexposuitquasi_2.deregionesde(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lives in onCreate, so it is logged once per fragment instance, not each time the view is
        // recreated.
        EventReporter.logConversion("tpl_start", "text2png")
    }

    override fun onDestroyView() {
        // Cancels the simulated progress so its callbacks stop updating this view's binding, then
        // unregisters the VIP listener added in initView.
        fakeProgress.cancel()
        VipInfoManager.getInstance().removeListener(vipObserver)
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses open the exit dialog. The callback is tied to viewLifecycleOwner, so it is
        // removed along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showExitDialog()
                }
            })
    }

    private fun showExitDialog() {
        val dialog = AiProcessExitDialog.newInstance()
        // Exit order: stop the animation, cancel every task in this fragment's SDTaskViewModel,
        // dismiss the dialog, report stage 4, then leave through finishWithUrls without words.
        dialog.onExit = {
            stopLoadingAnim()
            sdTaskViewModel.cancelAll()
            dialog.dismissAllowingStateLoss()
            GenerateReporter
                .report(4, vipFlag())
            finishWithUrls()
        }
        // Continuing only closes the dialog, so the running task and progress are untouched.
        dialog.onContinue = {
            dialog.dismissAllowingStateLoss()
        }
        dialog.safeShow(childFragmentManager, null)
    }

    override fun initData() {
        // Both click listeners are set before the prompt check, so they exist even when the screen
        // closes at once.
        binding.comiteturenimipsum.setOnClickListener {
            PurchaseActivity.start(
                it.context,
                "template_generation"
            )
        }

        binding.enimiustuset.setOnClickListener {
            showWaitTips()
        }
        val prompt = aiArtGenerateViewModel.renvatra()
        // 空串不调用
        if (prompt.isNullOrBlank()) {
            finishWithUrls()
            return
        }

        // The permulcetestnunc value is stored on sdTaskViewModel as the negative prompt, next to
        // the prompt.
        val repResultUri = aiArtGenerateViewModel.permulcetestnunc()

        sdTaskViewModel.setPrompt(prompt)
        sdTaskViewModel.setNegativePrompt(repResultUri)


    }

    override fun loadData() {
        // 收集接口结果
        lifecycleScope.launch {
            // processData passes each unpacked task to handleTask. The otherwise branch emits Unit
            // through InitDataErrorCollector.
            sdTaskViewModel.taskFailures().collect { result ->
                result.processData { task ->
                    handleTask(task)
                }.otherwise { _, _ ->
                    InitDataErrorCollector(this@AiArtGeneratingFragment).emit(Unit)
                }
            }
        }

        lifecycleScope.launch {
            // Collects while at least CREATED. A null or empty list starts a new task, and any
            // words close the screen through finishWithUrls with those words.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                aiArtViewModel.bubaoaccidere.collect { nsfwWords ->
                    if (nsfwWords.isNullOrEmpty()) {
                        newSdTask()
                    } else {
                        finishWithUrls(nsfwWords)
                    }
                }
            }
        }

        val flag = aiArtGenerateViewModel.gravitermetueresed()
        val prod = aiArtGenerateViewModel.primaseista()
        GenerateReporter
            .report(0, vipFlag())
        // gravitermetueresed wins over primaseista, and with both false a real task is created.
        // For example, flag false with prod true runs checkSensitive.
        when {
            flag -> {
                prepareGenerate()
            }

            prod -> {
                checkSensitive()
            }
            else -> {
                newSdTask()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            val prompt = aiArtGenerateViewModel.cumaliaante()
            val negPrompt = aiArtGenerateViewModel.nisistirpisin()

            // A pair whose prompt and negative prompt are both blank is never saved.
            if (prompt.isBlank() && negPrompt.isBlank()) return@launch
            val newPrompt = PromptHistory(prompt, negPrompt)
            var list = AppCache.getPromptHistoryList().toMutableList()
            // A new pair is put first and the list is cut to 10, so an 11th entry pushes out the
            // oldest. A pair already present (by equals) leaves the stored list as it was, without
            // moving it.
            if (!list.contains(newPrompt)) {
                list.add(0, newPrompt)
                if (list.size > 10) {
                    list = list.subList(0, 10)
                }
                AppCache.setPromptHistoryList(list)
            }

        }

    }

    internal fun newSdTask() {
        lifecycleScope.launch {
            val prompt = aiArtGenerateViewModel.copiosioremaliaenim()
            // Uses RadioItem.cognitioqueenimsevere() when no style is stored.
            val style = aiArtGenerateViewModel.renteza() ?: RadioItem.cognitioqueenimsevere()
            val ratio = aiArtGenerateViewModel.testevacuitatemratio()
            val picNum = aiArtGenerateViewModel.dorvinia()
            val styleType = aiArtGenerateViewModel.etantepudori()
            val media = aiArtGenerateViewModel.eodemresetiamsi()

            val batchCount = aiArtGenerateViewModel.essedignatota()
            // sdTask is assigned here just before collectSdTask collects it below.
            sdTask = sdTaskViewModel.newTask(
                prompt, style, ratio, picNum, styleType, media, batchCount
            )
            // repeatOnLifecycle restarts collectSdTask each time the lifecycle returns to STARTED
            // and cancels it when the lifecycle drops below STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectSdTask()
            }
        }
    }

    private fun navigateToResult(urls: List<String>) {
        // The block waits until the fragment is resumed, so counters and navigation never run
        // while it is paused.
        lifecycleScope.launchWhenResumed {
            aiArtGenerateViewModel.torvedex(urls)

            // textToRewardCount grows only when the quota check reports the limit reached, while
            // textToGenerateCount grows on every call.
            if (QuotaChecker.isTxt2imgLimitReached()) {
                AppCache.textToRewardCount = AppCache.textToRewardCount + 1
            }
            AppCache.textToGenerateCount = AppCache.textToGenerateCount + 1
            // The multi-batch count grows only for non-VIP users with concurrentanteinquit true
            // and more than one url.
            if (aiArtGenerateViewModel.concurrentanteinquit() && VipInfoManager.getInstance().isVip().not()) {
                if (urls.size > 1) {
                    AppCache.aiArtMultiBatchProduction = AppCache.aiArtMultiBatchProduction + 1
                }
            }
            AppCache.saveUdPayVipTemplate(
                UdPayVipTemplateBean(
                    aiArtGenerateViewModel.quaehaecgraviter(),
                    "text2img",
                    aiArtGenerateViewModel.copiosioremaliaenim()
                )
            )

            // The batch event is logged only for batch counts above 1. For example, a count of 4
            // logs batch_gen with 4.
            if (aiArtGenerateViewModel.essedignatota() > 1) {
                EventReporter.logBatch(
                    "batch_gen",
                    null,
                    aiArtGenerateViewModel.essedignatota()
                )
            }
            findNavController().navigateSafely(
                AiArtResultDirections.actionAiArtResult()
            )
        }
    }

    /** Shows preset pictures (a fake generation) on the result screen. */
    internal fun showImages(urls: List<String>) = navigateToResult(urls)

    private fun stopLoadingAnim() {
        val drawable = binding.quasicognitioquedefinitio.drawable
        // Does nothing when the image's drawable is not an AnimationDrawable; startLoadingAnim
        // below has the same guard.
        if (drawable is AnimationDrawable) {
            drawable.stop()
        }
    }

    private fun startLoadingAnim() {
        val drawable = binding.quasicognitioquedefinitio.drawable
        if (drawable is AnimationDrawable) {
            drawable.start()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        binding.cognitioqueenimsevere.addScaleClick()
        binding.cognitioqueenimsevere.applyTopInset(true)
        // VIP users get the bottom inset on the tip text, and other users get it on the purchase
        // entry.
        if (VipInfoManager.getInstance().isVip()) {
            binding.istatotea.applyBottomMarginInset(true)
        } else {
            binding.comiteturenimipsum.applyBottomMarginInset(true)
        }
        if (VipInfoManager.getInstance().isVip()) {
            binding.istatotea.text = getString(R.string.line_up_vip_tips1)
        } else {
            binding.istatotea.text = getString(R.string.line_up_tips1)
        }

        binding.cognitioqueenimsevere.setOnClickListener {
            showExitDialog()
        }

        // Paired with removeListener in onDestroyView, so each view creation registers the
        // observer once.
        VipInfoManager.getInstance().addListener(vipObserver)
        startLoadingAnim()
        // This assignment replaces the line_up tip set above, so the view starts with the queue
        // tip.
        binding.istatotea.text =
            if (VipInfoManager.getInstance().isVip()) {
                getString(R.string.ai_art_queue_vip_tips1)
            } else
                getString(R.string.ai_art_queue_normal_tips1)

    }

    /**
     * Shared by prepareGenerate and onDestroyView. It is created when the fragment is constructed,
     * so it exists before any lifecycle callback uses it.
     */
    private val fakeProgress = deregionesde_2()

}
