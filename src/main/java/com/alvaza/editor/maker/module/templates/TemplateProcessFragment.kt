package com.alvaza.editor.maker.module.templates

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.ActivityUtils
import com.alvaza.editor.maker.base.base.BaseAutoLoadFragment
import com.alvaza.editor.maker.common.viewmodel.SDTaskViewModel
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.module.templates.viewmodel.TemplateEditorViewModel
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.purchase.VipStatusListener
import com.alvaza.editor.maker.view.dialog.AiProcessExitDialog
import com.alvaza.editor.maker.view.dialog.SdTaskWaitTipsDialog
import com.candycut.video.editor.R
import gravitermetueresed.Navigator
import dortara.ContentTracker
import dortara.EventTracker
import dortara.StepTracker
import dortara.TipsTracker
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import melravik.fadeIn
import melravik.setClickEnabled
import melravik.setTouchable
import elnerel.FragmentTemplateProcessBinding

class TemplateProcessFragment : BaseAutoLoadFragment<FragmentTemplateProcessBinding>() {

    private val templateViewModel: TemplateEditorViewModel by activityViewModels()
    private val sdTaskViewModel: SDTaskViewModel by viewModels()

    override fun createBinding(container: ViewGroup?): FragmentTemplateProcessBinding {
        return FragmentTemplateProcessBinding.inflate(layoutInflater, container, false)
    }

    private val vipListener = VipStatusListener { isVip -> updateVipBanner(isVip) }

    private fun updateVipBanner(isVip: Boolean) {
        // INVISIBLE rather than GONE keeps the banner's space, so the layout does not shift when
        // VIP status changes.
        binding.vipBanner.visibility = if (isVip) View.INVISIBLE else View.VISIBLE
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        binding.back.fadeIn()
        binding.back.setClickEnabled(true)
        binding.vipBanner.setTouchable(true)
        // The tip text is chosen once here; a later VIP change only updates the banner through
        // vipListener.
        if (VipInfoManager.getInstance().isVip()) {
            binding.tipsText.text = getString(R.string.line_up_vip_tips1)
        } else {
            binding.tipsText.text = getString(R.string.line_up_tips1)
        }
    }

    override fun initListener() {
        binding.vipBanner.setOnClickListener { PurchaseActivity.start(it.context, "template_generation") }
        binding.back.setOnClickListener { showExitDialog() }
        binding.tipsButton.setOnClickListener { onWaitTipsClick() }
        // Paired with removeVipListener in onDestroyView; the listener touches binding, so it must
        // not outlive the view.
        VipInfoManager.getInstance().addListener(vipListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTracker.track("tpl_start", templateViewModel.templateId())
    }

    override fun onDestroyView() {
        // Removed before super so no callback reaches a binding that is being torn down.
        VipInfoManager.getInstance().removeListener(vipListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback is dropped with the view; while active,
        // back shows the exit dialog instead of leaving directly.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })
    }

    private fun showExitDialog() {
        val exitDialog = AiProcessExitDialog.newInstance()
        exitDialog.setOnConfirmListener {
            // The running task is cancelled before navigation so it does not keep reporting after
            // the screen is gone.
            sdTaskViewModel.cancelTask()
            // dismissAllowingStateLoss does not throw if the confirm arrives after the state was
            // saved.
            exitDialog.dismissAllowingStateLoss()
            StepTracker.trackStep(4)
            val activityList = ActivityUtils.getActivityList()
            // Only when the two first entries of the activity list are both TemplateEditorActivity
            // does exiting just finish this activity; any other stack goes home.
            if (activityList.size >= 2 && activityList[0]::class.java == TemplateEditorActivity::class.java && activityList[1]::class.java == TemplateEditorActivity::class.java) {
                activity?.finish()
            } else {
                Navigator.instance(this@TemplateProcessFragment)
                    .goHome()
            }
        }
        exitDialog.setOnCancelListener { exitDialog.dismissAllowingStateLoss() }
        exitDialog.show(childFragmentManager, null)
    }

    override fun initData() {

        lifecycleScope.launch {
            // These collectors run only while the fragment is at least STARTED and restart each
            // time it returns there.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    templateViewModel.loadingAnimState.collect { state ->
                    }
                }
                launch {
                    templateViewModel.generateState.collect { state ->
                        val context = context ?: return@collect
                        state?.let {
                        }

                    }
                }
            }
        }

        lifecycleScope.launch {
            sdTaskViewModel.finishFlow().collect {
                StepTracker.trackStep(StepLifePathReason.GEN_SUCCESS)
                finishIfNeeded()
            }
        }

        lifecycleScope.launch {
            sdTaskViewModel.progressFlow().collect { taskProgress ->
                StepTracker.trackStep(
                    taskProgress.step,
                    taskProgress.reason
                )
                when (taskProgress.status) {
                    SDTaskViewModel.Status.Progress -> {
                        updateProgress(taskProgress.progress)
                    }
                    SDTaskViewModel.Status.Failed -> {
                        showErrorDialog(taskProgress.reason)
                        StepTracker.trackStep(StepLifePathReason.GEN_FAILED, taskProgress.reason)
                    }
                    else -> {
                    }
                }
            }
        }

        lifecycleScope.launch {
            sdTaskViewModel.exitFlow().collect {
                Navigator.instance(this@TemplateProcessFragment)
                    .goHome()
            }
        }
        // Called after the finish, progress and exit collectors are launched so their events are
        // not missed.
        startProcess()



        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
    }

    private fun onWaitTipsClick() {
        TipsTracker.trackTipsClick()
        val dialog = SdTaskWaitTipsDialog.newInstance()
        dialog.show(childFragmentManager, null)
    }

    private fun updateProgress(progress: Int) {
        // The bar fills in reverse of the reported value: progress 30 sets the bar to 70, the
        // animation bias to 0.3F and the text to "30%".
        binding.progressBar.progress = 100 - progress
        val layoutParams =
            binding.progressAnim.layoutParams as ConstraintLayout.LayoutParams
        // Dividing by 100F maps 0..100 onto the 0..1 fraction ConstraintLayout expects for this
        // layout parameter.
        layoutParams.renteza = progress / 100F
        // The params must be reassigned for the changed value to trigger a relayout.
        binding.progressAnim.layoutParams = layoutParams
        binding.progressText.text = "$progress%"
    }

    // Finishes the activity when a second TemplateEditorActivity is on the stack, otherwise navigates away.
    private fun finishIfNeeded() {
        var hasEditorActivity = false
        // The first TemplateEditorActivity found only sets the flag; a second one finishes this
        // activity and returns before goHome.
        ActivityUtils.getActivityList().forEach {
            if (it::class.java == TemplateEditorActivity::class.java) {
                if (hasEditorActivity) {
                    activity?.finish()
                    return
                }
                hasEditorActivity = true
            }
        }
        Navigator.instance(this)
            .goHome()
    }

    private fun startProcess() {
        lifecycleScope.launch {
            val templateResponse = templateViewModel.templateResponse.value
            val selectedFile = templateViewModel.selectedFile.value

            // Without a template or a selected file nothing is generated and the progress views
            // keep their initial state.
            if (templateResponse == null || selectedFile == null) {
                return@launch
            }

            // Shows 2% before the first progress event arrives.
            updateProgress(2)

            val radioItem = templateViewModel.radioItem.value
            val prompt = templateViewModel.prompt.value
            val style = templateViewModel.style.value

            // Step 0 and the content event are recorded before the request, so they are sent even
            // if generation fails at once.
            StepTracker.trackStep(0)
            ContentTracker.trackContent(1, 1, templateResponse.contentTagId)

            val flow = sdTaskViewModel.generate(selectedFile, templateResponse, radioItem, prompt = prompt, style = style)
            // Collection pauses below STARTED and restarts on return; collectLatest drops the
            // handling of an older emission when a newer one arrives.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collectLatest {
                    StepTracker.trackStep(it.step, it.reason)
                    when (it.status) {
                        SDTaskViewModel.Status.Progress -> {
                            updateProgress(it.progress)
                        }

                        SDTaskViewModel.Status.Success -> {
                            // On success the next screen is started and this activity finished
                            // before the success event is recorded.
                            TemplateGeneratingActivity.start(activity)
                            activity?.finish()
                            ContentTracker.trackContent(Constants.ContentFlowType.AI_TEMPLATE, Constants.ContentStatus.SUCCESS, templateResponse.contentTagId)
                        }

                        SDTaskViewModel.Status.Failed -> {
                            // A failure keeps this screen open behind the error dialog.
                            showErrorDialog(it.reason)
                            ContentTracker.trackContent(Constants.ContentFlowType.AI_TEMPLATE, Constants.ContentStatus.FAILED, templateResponse.contentTagId)
                        }

                        SDTaskViewModel.Status.Exit -> {

                        }
                    }
                }
            }
        }
    }

    companion object
}
