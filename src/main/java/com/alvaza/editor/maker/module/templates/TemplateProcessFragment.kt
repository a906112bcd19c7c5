/*
 * Shows the progress screen while a template task runs on the user's photo. startProcess reads the
 * template, photo and ratio from the activity-scoped TemplateEditorViewModel, creates a task in
 * SDTaskViewModel and passes its flow to processTemplateFlow. Collectors launched in initData
 * watch the data and failure flows, and call back through updateProgress, retry and
 * finishProcessing. The back button and system back both open the exit dialog, which cancels the
 * tasks and finishes the activity. A VIP listener toggles the upgrade banner between initListener
 * and onDestroyView.
 */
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
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.common.viewmodel.SDTaskViewModel
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.module.templates.viewmodel.TemplateEditorViewModel
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.purchase.VipStatusListener
import com.alvaza.editor.maker.view.dialog.AiProcessExitDialog
import com.alvaza.editor.maker.view.dialog.SdTaskWaitTipsDialog
import com.candycut.video.editor.R
import dortara.Analytics as EventTracker
import dortara.ClickBtnInfoLogger
import dortara.DebugInfoLogger
import dortara.TplLabelLogger
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import melravik.fadeIn
import melravik.setClickEnabled
import melravik.setTouchable
import elnerel.FragmentTemplateProcessBinding

/* The names this fragment gives the views of fragment_template_process. */
internal val FragmentTemplateProcessBinding.tipsText get() = tips
internal val FragmentTemplateProcessBinding.tipsButton get() = waitTips
internal val FragmentTemplateProcessBinding.statusText get() = progressValue
internal val FragmentTemplateProcessBinding.previewImage get() = cover

class TemplateProcessFragment : BaseFragment<FragmentTemplateProcessBinding>() {

    /**
     * Shared with the activity, so the template, photo and ratio chosen on earlier screens are
     * readable here.
     */
    private val templateViewModel: TemplateEditorViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so its tasks and flows belong to this screen alone.
     */
    private val sdTaskViewModel: SDTaskViewModel by viewModels()

    override fun createBinding(container: ViewGroup?): FragmentTemplateProcessBinding {
        return FragmentTemplateProcessBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Held in a field so that the instance passed to addListener is the same one that
     * onDestroyView removes.
     */
    private val vipListener = VipStatusListener { isVip -> updateVipBanner(isVip) }

    private fun updateVipBanner(isVip: Boolean) {
        // INVISIBLE keeps the banner's space in the layout, so the views around it do not shift
        // when the VIP state changes.
        binding.vipBanner.visibility = if (isVip) View.INVISIBLE else View.VISIBLE
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        binding.back.fadeIn()
        binding.back.setClickEnabled(true)
        binding.vipBanner.setTouchable(true)
        // The tips text is chosen once, when the view is set up. A later VIP change only updates
        // the banner.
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
        // Added for each view and removed in onDestroyView, so the listener never touches a
        // binding from a destroyed view.
        VipInfoManager.getInstance().addListener(vipListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so the start is tracked once even if the view
        // is recreated.
        EventTracker.track("tpl_start", templateViewModel.reportCategory)
    }

    override fun onDestroyView() {
        VipInfoManager.getInstance().removeListener(vipListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed with the view. System back then
        // leads to the same dialog as the back button.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })
    }

    private fun showExitDialog() {
        val exitDialog = AiProcessExitDialog.newInstance()
        // Tasks are cancelled before the activity finishes, so no further task updates reach this
        // screen.
        exitDialog.onExit = {
            sdTaskViewModel.cancelAll()
            exitDialog.dismissAllowingStateLoss()
            DebugInfoLogger.tpl2img(4)
            val activityList = ActivityUtils.getActivityList()
            if (activityList.size >= 2 && activityList[0]::class.java == TemplateEditorActivity::class.java && activityList[1]::class.java == TemplateEditorActivity::class.java) {
                activity?.finish()
            } else {
                activity?.finish()
            }
        }
        exitDialog.onContinue = { exitDialog.dismissAllowingStateLoss() }
        exitDialog.show(childFragmentManager, null)
    }

    override fun initData() {
        // Upload failures come on the data flow, a task that could not be created on the failure
        // flow; the task's own states are collected in startProcess.
        lifecycleScope.launch {
            sdTaskViewModel._dataFlow.collect(AiProcessStatusCollector(this@TemplateProcessFragment))
        }
        lifecycleScope.launch {
            sdTaskViewModel._onTaskFailedFlow.collect(NetworkErrorCollector(this@TemplateProcessFragment))
        }
        // The photo being processed, at the chosen ratio.
        lifecycleScope.launch { CollectPreviewBitmaps(this@TemplateProcessFragment) }
        lifecycleScope.launch { CollectRatios(this@TemplateProcessFragment) }
        // Called after the collectors are launched, so they are already listening when the new
        // task begins reporting.
        startProcess()
    }

    private fun onWaitTipsClick() {
        ClickBtnInfoLogger.log(1)
        val dialog = SdTaskWaitTipsDialog.newInstance()
        dialog.show(childFragmentManager, null)
    }

    internal fun updateProgress(progress: Int) {
        // The bar shows what remains while the animation moves across. For example, progress 30
        // sets the bar to 70, the bias to 0.3 and the text to "30%". Bias is only meaningful for
        // progress from 0 to 100.
        binding.progressBar.progress = 100 - progress
        val layoutParams =
            binding.progressAnim.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.horizontalBias = progress / 100F
        binding.progressAnim.layoutParams = layoutParams
        binding.progressText.text = "$progress%"
    }

    // Finishes the activity when a second TemplateEditorActivity is on the stack, otherwise navigates away.
    private fun finishIfNeeded() {
        // Set on the first TemplateEditorActivity in the list. Reaching a second one finishes the
        // activity and stops the walk; otherwise the activity is finished after the loop.
        var hasEditorActivity = false
        ActivityUtils.getActivityList().forEach {
            if (it::class.java == TemplateEditorActivity::class.java) {
                if (hasEditorActivity) {
                    activity?.finish()
                    return
                }
                hasEditorActivity = true
            }
        }
        activity?.finish()
    }

    private fun startProcess() {
        lifecycleScope.launch {
            // Reads the current values once. If either is null, no task is created and the
            // progress is left untouched.
            val templateResponse = templateViewModel.template.value
            val selectedFile = templateViewModel.sourceFile.value

            if (templateResponse == null || selectedFile == null) {
                return@launch
            }

            // Shows 2% before the task exists, so the bar does not start out empty.
            updateProgress(2)

            val radioItem = templateViewModel.selectedRatio.value

            DebugInfoLogger.tpl2img(0)
            TplLabelLogger.log(1, 1, templateResponse.contentTagId)

            // The task is created once per call. repeatOnLifecycle then restarts
            // processTemplateFlow on this same flow each time the fragment returns to STARTED.
            val flow = sdTaskViewModel.newTemplateTask(selectedFile, templateResponse, radioItem)
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                processTemplateFlow(flow, this@TemplateProcessFragment, templateResponse)
            }
        }
    }

    /* The names the process collectors call this fragment's state and steps by. */
    internal val viewModel get() = templateViewModel
    /**
     * Both names return the same activity-scoped model.
     */
    internal val editorModel get() = templateViewModel

    /** Runs the task again from the same photo (after a network error or a failed task). */
    internal fun retry() = startProcess()

    /**
     * Does the same as retry: it starts a fresh task from the same photo.
     */
    internal fun retryGenerate() = startProcess()

    /** Leaves the processing screen (the task could not be run). */
    internal fun finishProcessing() = finishIfNeeded()

    /**
     * Does the same as finishProcessing.
     */
    internal fun dismissGenerate() = finishIfNeeded()

    companion object
}
