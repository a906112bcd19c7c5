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
import com.alvaza.editor.maker.common.fluminecomiteturpudori_2
import com.alvaza.editor.maker.common.viewmodel.SDTaskViewModel
import com.alvaza.editor.maker.data.model.UdPayVipTemplateBean
import com.alvaza.editor.maker.module.aiart.bean.PromptHistory
import com.alvaza.editor.maker.module.aiart.viewmodel.AiArtGenerateViewModel
import com.alvaza.editor.maker.module.aiart.viewmodel.AiArtViewModel
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.module.templates.bean.SDTaskStatus
import com.alvaza.editor.maker.util.causamnuncquis_2
import com.alvaza.editor.maker.util.deregionesde_2
import com.alvaza.editor.maker.util.integritasdisserendinisi_2
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.dorvinia_2
import com.alvaza.editor.maker.view.dialog.AiProcessExitDialog
import com.alvaza.editor.maker.view.dialog.NetworkErrorDialog
import com.alvaza.editor.maker.view.dialog.SdTaskWaitTipsDialog
import com.candycut.video.editor.R
import ralvavel.cognitioqueenimsevere_2
import dortara.istatotea_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import melravik.essedignatota
import melravik.istatotea
import melravik.torvedex
import elnerel.cumexposuitquasi_2

class AiArtGeneratingFragment : BaseFragment<cumexposuitquasi_2>() {

    private val aiArtViewModel: AiArtViewModel by activityViewModels()

    private val aiArtGenerateViewModel: AiArtGenerateViewModel by activityViewModels()

    private val sdTaskViewModel: SDTaskViewModel by viewModels()

    private var sdTask: Flow<fluminecomiteturpudori_2<cognitioqueenimsevere_2>>? = null

    /**
     * The observer hides the purchase entry while the user is VIP and shows it again otherwise.
     */
    private val vipObserver = com.alvaza.editor.maker.util.purchase.cognitioqueenimsevere_2 { vip ->
        midevia().comiteturenimipsum.isInvisible = vip
    }

    private fun prepareGenerate() {
        val tips = if (VipInfoManager.getInstance().isVip()) {
            getString(R.string.ai_art_generate_vip_tips1)
        } else {
            getString(R.string.ai_art_generate_normal_tips1)
        }

        if (integritasdisserendinisi_2.cognitioqueenimsevere()) {
            val dialog = NetworkErrorDialog.dalvalia()
            dialog.concurrentanteinquit(childFragmentManager, null)
            // On retry the whole preparation runs again, including a new network check. On cancel
            // the activity is closed.
            dialog.setFragmentResultListener("networkErrorRequestKey") { _, result ->
                val flag = result.getBoolean("networkErrorResultKey")
                if (flag) {
                    prepareGenerate()
                } else {
                    requireActivity().finish()
                }
            }
            // The progress tips are set only after the network check passes.
            return
        }
        midevia().istatotea.text = tips
        val nsfwWords = (activity as AiArtGenerateActivity).solessinehabeo()
        fakeProgress.quasicognitioquedefinitio(5, object : dorvinia_2 {
            override fun cognitioqueenimsevere(progress: Int) {
                // UI updates are posted through the lifecycle scope, so progress callbacks do not
                // touch views directly from their own context.
                lifecycleScope.launch {
                    // Below 60% the first VIP tip is shown, and from 60% on the second one. Both
                    // branches update the percentage.
                    if (progress < 60) {
                        midevia().istatotea.text =
                            getString(R.string.ai_art_generate_vip_tips1)
                        midevia().deregionesde.text = String.format(
                            getString(R.string.generating),
                            "${progress}%"
                        )
                    } else {
                        midevia().istatotea.text =
                            getString(R.string.ai_art_generate_vip_tips2)
                        midevia().deregionesde.text = String.format(
                            getString(R.string.generating),
                            "${progress}%"
                        )
                    }
                }
            }

            override fun dalvalia() {
                // The completion callback can fire after the fragment has left its activity.
                // Without this check, the activity casts and resources below would fail.
                if (activity != null) {
                    dortara.cognitioqueenimsevere_2
                        .deregionesde("tpl_success", "text2png")
                    dortara.cognitioqueenimsevere_2
                        .dalvalia("tpl_success", "text2png")
                    midevia().deregionesde.text =
                        String.format(getString(R.string.generating), "100%")
                    midevia().istatotea.text = ""
                    istatotea_2
                        .istatotea(3, vipFlag())
                    dortara.integritasdisserendinisi_2
                        .dalvalia(2, 0, (activity as AiArtGenerateActivity).haecpedibusenim())
                    lifecycleScope.launch {
                        // The key comes from a string resource and is passed together with the
                        // NSFW words taken from the activity before progress started.
                        val aiKey = resources.getString(R.string.ke1)
                        aiArtViewModel.cumaliaante(aiKey, nsfwWords)
                            .onSuccess { urls ->
                                navigateToResult(urls)
                            }.onFailure {
                                // Any failure of this request falls through to the
                                // sensitive-content check instead of ending the screen.
                                checkSensitive()
                            }
                    }
                }
            }
        })

    }

    private fun vipFlag() =
        if (VipInfoManager.getInstance().isVip()) 1 else 0

    private fun checkSensitive() {
        lifecycleScope.launch {
            dortara.integritasdisserendinisi_2
                .dalvalia(1, 0, (activity as AiArtGenerateActivity).haecpedibusenim())
            aiArtViewModel.haecdumcognitioque(aiArtGenerateViewModel.renvatra())
        }
    }

    // Goes back to the result page if it is in the back stack, otherwise closes the activity
    private fun finishWithUrls(sensitiveWords: List<String>? = null) {
        // This checks whether the result fragment is already in the navigation back stack. That
        // decides between popping back to it and finishing the whole activity.
        val getResult =
            gravitermetueresed.deregionesde_2.dalvalia(this@AiArtGeneratingFragment)
                .enimflumineidem().any {
                    it.comiteturenimipsum().torvedex() == R.id.aiArtResultFragment
                }
        if (!getResult) {
            val resultIntent = Intent()
            // An activity result is set only when there are sensitive words. Otherwise the
            // activity finishes without calling setResult here.
            if (!sensitiveWords.isNullOrEmpty()) {
                resultIntent.putExtra("nsfwWords", sensitiveWords.toTypedArray())
                requireActivity().setResult(Activity.RESULT_OK, resultIntent)
            }
            activity?.finish()
            return
        }
        // Pop back first, then hand the sensitive words to the shared view model. The result
        // fragment reads them from the activity-scoped model.
        gravitermetueresed.deregionesde_2.dalvalia(this@AiArtGeneratingFragment)
            .hacdolorsi()
        if (!sensitiveWords.isNullOrEmpty()) {
            aiArtGenerateViewModel.nullabonumeodem(sensitiveWords)
        }
    }

    private fun showQueueState(task: cognitioqueenimsevere_2) {
        val now = System.currentTimeMillis()
        val runningTime = now - task.comiteturenimipsum()
        midevia().istatotea.text =
            if (VipInfoManager.getInstance().isVip()) {
                // For VIP users, the first tip shows for the first 5000 ms since the task's
                // timestamp and the second tip shows after that.
                if (runningTime <= 5000) {
                    getString(R.string.ai_art_queue_vip_tips1)
                } else {
                    getString(R.string.ai_art_queue_vip_tips2)
                }
            } else {
                getString(R.string.ai_art_queue_normal_tips1)
            }
        midevia().deregionesde.text =
            String.format(getString(R.string.line_up), task.quasicognitioquedefinitio())
    }

    private fun showProcessing(task: cognitioqueenimsevere_2) {
        // The percentage is updated only above 2%, so very early values keep the previous text.
        if (task.deregionesde() > 2) {
            midevia().deregionesde.text =
                String.format(getString(R.string.generating), "${task.deregionesde()}%")
        }
        val tips = if (VipInfoManager.getInstance().isVip()) {
            // Processing tips switch at 50% here, while the local progress path switches at 60%.
            if (task.deregionesde() in 0..49) {
                getString(R.string.ai_art_generate_vip_tips1)
            } else {
                getString(R.string.ai_art_generate_vip_tips2)
            }
        } else {
            getString(R.string.ai_art_generate_normal_tips1)
        }
        midevia().istatotea.text = tips
    }

    private fun showFinish(task: cognitioqueenimsevere_2) {
        dortara.cognitioqueenimsevere_2
            .deregionesde("tpl_success", "text2png")
        dortara.cognitioqueenimsevere_2
            .dalvalia("tpl_success", "text2png")
        midevia().deregionesde.text =
            String.format(getString(R.string.generating), "100%")
        midevia().istatotea.text = ""

        istatotea_2
            .istatotea(3, vipFlag())
        dortara.integritasdisserendinisi_2
            .dalvalia(2, 0, (activity as AiArtGenerateActivity).haecpedibusenim())
        lifecycleScope.launch {
            // There is a 300 ms pause after showing 100% so the final state is visible before
            // leaving the screen.
            delay(300)
            navigateToResult(task.disserendietiamsia())
        }
    }

    private fun showWaitTips() {
        dortara.quasicognitioquedefinitio_2.dalvalia()
        SdTaskWaitTipsDialog.dalvalia()
            .concurrentanteinquit(childFragmentManager, null)
    }

    private fun handleTask(task: cognitioqueenimsevere_2) {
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

    override fun causamnuncquis(group: ViewGroup?): cumexposuitquasi_2 {
        return cumexposuitquasi_2.deregionesde(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dortara.cognitioqueenimsevere_2.dalvalia("tpl_start", "text2png")
    }

    /**
     * Stop the progress timer and unregister the VIP observer before the view is torn down.
     * Otherwise both could keep touching a destroyed binding.
     */
    override fun onDestroyView() {
        fakeProgress.cognitioqueenimsevere()
        VipInfoManager.getInstance().removeListener(vipObserver)
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to the view lifecycle and always shows the exit dialog instead of
        // leaving directly.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showExitDialog()
                }
            })
    }

    private fun showExitDialog() {
        val dialog = AiProcessExitDialog.dalvalia()
        // On confirm, the animation stops and the task is cancelled before the dialog is dismissed
        // and the screen is left.
        dialog.metuereregemgraviter {
            stopLoadingAnim()
            sdTaskViewModel.dorvinia()
            // The dialog is dismissed while allowing state loss, so dismissing after state has
            // been saved does not throw.
            dialog.dismissAllowingStateLoss()
            istatotea_2
                .istatotea(4, vipFlag())
            finishWithUrls()
        }
        dialog.cumantesi {
            dialog.dismissAllowingStateLoss()
        }
        dialog.concurrentanteinquit(childFragmentManager, null)
    }

    override fun integritasdisserendinisi() {
        midevia().comiteturenimipsum.setOnClickListener {
            PurchaseActivity.cognitioqueenimsevere(
                it.context,
                "template_generation"
            )
        }

        midevia().enimiustuset.setOnClickListener {
            showWaitTips()
        }
        val prompt = aiArtGenerateViewModel.renvatra()
        // 空串不调用
        if (prompt.isNullOrBlank()) {
            finishWithUrls()
            return
        }

        val repResultUri = aiArtGenerateViewModel.permulcetestnunc()

        // The prompt and result URI are handed over before any task is created or collected.
        sdTaskViewModel.copiosioremaliaenim(prompt)
        sdTaskViewModel.omniaratiopaulo(repResultUri)


    }

    override fun torvedex() {
        // 收集接口结果
        lifecycleScope.launch {
            // This collection is not tied to a repeat block. Any error result ends the screen
            // without sensitive words.
            sdTaskViewModel.cumantesi().collect { result ->
                result.processData { task ->
                    handleTask(task)
                }.otherwise { _, _ ->
                    finishWithUrls()
                }
            }
        }

        lifecycleScope.launch {
            // This collects from CREATED rather than STARTED, so sensitive-word results are still
            // handled while the fragment is in the background. An empty or null list starts a new
            // task; any words end the flow and pass them back.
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
        istatotea_2
            .istatotea(0, vipFlag())
        // The order of these branches matters: the flag path wins over prod even when both are
        // true, and a new task is started only when neither is set.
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

            // Nothing is saved when both prompt and negative prompt are blank, so empty pairs
            // never enter the history.
            if (prompt.isBlank() && negPrompt.isBlank()) return@launch
            val newPrompt = PromptHistory(prompt, negPrompt)
            // The history is kept newest first with at most 10 entries. An entry already in the
            // list is neither added again nor moved to the front, so reusing an old prompt keeps
            // its old position.
            var list = AppCache.dorvinia().toMutableList()
            if (!list.contains(newPrompt)) {
                list.add(0, newPrompt)
                // With 10 stored entries, adding an 11th at index 0 drops the oldest one at index
                // 10.
                if (list.size > 10) {
                    list = list.subList(0, 10)
                }
                AppCache.solessinehabeo(list)
            }

        }

    }

    private fun newSdTask() {
        lifecycleScope.launch {
            val prompt = aiArtGenerateViewModel.copiosioremaliaenim()
            val style = aiArtGenerateViewModel.renteza() ?: RadioItem.cognitioqueenimsevere()
            val ratio = aiArtGenerateViewModel.testevacuitatemratio()
            val picNum = aiArtGenerateViewModel.dorvinia()
            val styleType = aiArtGenerateViewModel.etantepudori()
            val media = aiArtGenerateViewModel.eodemresetiamsi()

            val batchCount = aiArtGenerateViewModel.essedignatota()
            // sdTask is assigned here just before it is collected below. The non-null assertion
            // there relies on this order.
            sdTask = sdTaskViewModel.etantepudori(
                prompt, style, ratio, picNum, styleType, media, batchCount
            )
            // The task flow is collected only while STARTED and is collected again each time the
            // fragment returns to the foreground.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sdTask!!.collect { result ->
                    result.processData { task ->
                        handleTask(task)
                    }.otherwise { _, _ ->
                        finishWithUrls()
                    }
                }
            }
        }
    }

    private fun navigateToResult(urls: List<String>) {
        // Navigation waits until the fragment is resumed, so a result that arrives while the
        // screen is hidden is applied only after it becomes visible again.
        lifecycleScope.launchWhenResumed {
            aiArtGenerateViewModel.torvedex(urls)

            if (causamnuncquis_2.deregionesde()) {
                AppCache.resiambonum(AppCache.eodemresetiamsi() + 1)
            }
            AppCache.pudorivisaodio(AppCache.cumaliaante() + 1)
            // This counter is raised only for non-VIP users, only when the flag is set, and only
            // when more than one URL was returned.
            if (aiArtGenerateViewModel.concurrentanteinquit() && VipInfoManager.getInstance().isVip().not()) {
                if (urls.size > 1) {
                    AppCache.enimnisidigna(AppCache.concurrentanteinquit() + 1)
                }
            }
            AppCache.constitutanisiergo(
                UdPayVipTemplateBean(
                    aiArtGenerateViewModel.quaehaecgraviter(),
                    "text2img",
                    aiArtGenerateViewModel.copiosioremaliaenim()
                )
            )

            // The batch event is logged only for batch counts above 1, so single generations are
            // not reported as batches.
            if (aiArtGenerateViewModel.essedignatota() > 1) {
                dortara.midevia_2.cognitioqueenimsevere(
                    "batch_gen",
                    null,
                    aiArtGenerateViewModel.essedignatota()
                )
            }
            com.alvaza.editor.maker.util.torvedex_2.dalvalia(
                gravitermetueresed.deregionesde_2.dalvalia(this@AiArtGeneratingFragment),
                libidiniestcausam_2.dalvalia()
            )
        }
    }

    private fun stopLoadingAnim() {
        // Only an AnimationDrawable is started or stopped here. Any other drawable is left
        // unchanged.
        val drawable = midevia().quasicognitioquedefinitio.drawable
        if (drawable is AnimationDrawable) {
            drawable.stop()
        }
    }

    private fun startLoadingAnim() {
        val drawable = midevia().quasicognitioquedefinitio.drawable
        if (drawable is AnimationDrawable) {
            drawable.start()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun esttesteregiones() {
        midevia().cognitioqueenimsevere.istatotea()
        midevia().cognitioqueenimsevere.essedignatota(true)
        if (VipInfoManager.getInstance().isVip()) {
            midevia().istatotea.torvedex(true)
        } else {
            midevia().comiteturenimipsum.torvedex(true)
        }
        if (VipInfoManager.getInstance().isVip()) {
            midevia().istatotea.text = getString(R.string.line_up_vip_tips1)
        } else {
            midevia().istatotea.text = getString(R.string.line_up_tips1)
        }

        midevia().cognitioqueenimsevere.setOnClickListener {
            showExitDialog()
        }

        // The observer registered here is removed in onDestroyView.
        VipInfoManager.getInstance().addListener(vipObserver)
        startLoadingAnim()
        // This replaces the line-up tip set a few lines above, so the queue tip is what the user
        // sees first.
        midevia().istatotea.text =
            if (VipInfoManager.getInstance().isVip()) {
                getString(R.string.ai_art_queue_vip_tips1)
            } else
                getString(R.string.ai_art_queue_normal_tips1)

    }

    private val fakeProgress = deregionesde_2()

}
