/*
 * Drives the waiting screen of a video template job. It copies the template, source file and
 * chosen options from the activity-wide editor view model into a task view model, starts the job,
 * and turns the task's state stream into on-screen progress text. On success it stores one picture
 * entry per returned URL and navigates to the result screen. On error it shows a toast and pops
 * back, and both outcomes clear the task. The back button and the close view both open an exit
 * dialog that can cancel the task.
 */
package com.alvaza.editor.maker.module.video_template

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.blankj.utilcode.util.ActivityUtils
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.common.viewmodel.VideoSDTaskViewModel
import com.alvaza.editor.maker.data.model.SdTaskPicture
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.templates.bean.SDTaskStatus
import com.alvaza.editor.maker.module.templates.viewmodel.TemplateEditorViewModel
import com.alvaza.editor.maker.util.ToastUtil
import com.alvaza.editor.maker.util.navigateSafely
import com.alvaza.editor.maker.util.showToast
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.purchase.VipStatusListener as cognitioqueenimsevere_2
import com.alvaza.editor.maker.view.dialog.AiProcessExitDialog
import com.alvaza.editor.maker.view.dialog.VideoBackgroundProcessDialog
import com.candycut.video.editor.R

import dortara.TplLabelLogger as integritasdisserendinisi_2
import dortara.DebugInfoLogger as istatotea_2
import dortara.FunnelLogger as DortaraTracker

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import melravik.applyTopInset as essedignatota
import melravik.istatotea

import elnerel.haecsenon_2 as VideoTemplateProcessBinding

import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

/**
 * Screen shown while the job runs. Its init hooks come from BaseFragment, and the task view model
 * it uses can outlive it when HomeActivity owns that view model.
 */
class VideoTemplateProcessFragment : BaseFragment<VideoTemplateProcessBinding>() {

    // Shares the task view model with a running HomeActivity, otherwise scoped to this fragment
    private val sDTaskViewModel by viewModels<VideoSDTaskViewModel>({
        // The lookup runs once, on first access of the lazy delegate, and compares class names. If
        // no HomeActivity is in the activity list, the fragment owns the view model and it is
        // cleared along with this fragment.
        ActivityUtils.getActivityList().firstOrNull { it.javaClass.name == HomeActivity::class.qualifiedName } as? ComponentActivity
            ?: this
    })
    /**
     * Activity-scoped, so it carries the template, source file, ratio, gender and skin values set
     * on earlier screens, and it receives the results this screen produces.
     */
    private val templateEditorViewModel by activityViewModels<TemplateEditorViewModel>()


    private fun showExitDialog() {
        val disposeDialog = AiProcessExitDialog.newInstance()
        // Cancelling comes before popping, so the task stops even when its view model outlives
        // this fragment. dismissAllowingStateLoss avoids a failure if state was already saved.
        disposeDialog.onExit = {
            sDTaskViewModel.cancelSDTask()
            disposeDialog.dismissAllowingStateLoss()
            findNavController().popBackStack()
        }
        disposeDialog.onContinue = {
            disposeDialog.dismissAllowingStateLoss()
        }
        // Shown through the child manager, so the dialog belongs to this fragment.
        disposeDialog.show(childFragmentManager, null)
    }

    private fun startAnimation() {
        // If the image's drawable is not an AnimationDrawable, the cast yields null and no
        // animation starts.
        val animationDrawable = midevia().quasicognitioquedefinitio.drawable as? AnimationDrawable
        animationDrawable?.start()
    }

    @NotNull
    override fun createBinding(@Nullable parent: ViewGroup?): VideoTemplateProcessBinding {
        return VideoTemplateProcessBinding.deregionesde(layoutInflater, parent, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        midevia().cognitioqueenimsevere.istatotea()
        midevia().cognitioqueenimsevere.essedignatota(true)
        // Tapping this view opens the background-processing dialog handled in
        // showVideoBackgroundDialog.
        midevia().istatotea.setOnClickListener {
            showVideoBackgroundDialog()
        }
        startAnimation()
    }

    override fun initListener() {
        midevia().cognitioqueenimsevere.setOnClickListener {
            showExitDialog()
        }
        // Paired with the removal in onDestroyView, so the manager keeps no listener past this
        // view.
        VipInfoManager.getInstance().addListener(vipObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This first access resolves the task view model's owner before any view or data setup
        // uses it.
        sDTaskViewModel.setEnabled(false)
    }

    override fun onDestroyView() {
        VipInfoManager.getInstance().removeListener(vipObserver)
        super.onDestroyView()
    }

    /**
     * Kept as a property so the same listener instance is both added and removed.
     */
    private val vipObserver = cognitioqueenimsevere_2 { onVipChanged(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so it is dropped with the view. While it is active, system
        // back shows the exit dialog instead of leaving the screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })
    }

    override fun initData() {
        // Copied before the task starts, so the task view model sees the same template and ratio
        // as the request below.
        sDTaskViewModel.setTemplate(templateEditorViewModel.template.value)
        sDTaskViewModel.setSelectedRatio(templateEditorViewModel.selectedRatio.value)
        // Runs in the fragment's scope rather than the view's, so URLs keep flowing into the
        // editor view model while the fragment is stopped, until the fragment is destroyed.
        lifecycleScope.launch {
            sDTaskViewModel.url.collect {
                templateEditorViewModel.setAwsImageData(it)
            }
        }
        lifecycleScope.launch {
            val template = templateEditorViewModel.template.value
            val file = templateEditorViewModel.sourceFile.value
            // Without a template or a source file, no task is created and the screen stays open
            // with only the back and close paths available.
            if (template==null||file==null) return@launch
            val renderType = templateEditorViewModel.selectedRatio.value
            val userPrompt = templateEditorViewModel.gender.value
            val tagPrompt = templateEditorViewModel.skin.value

            // Start events are logged before the request is made.
            istatotea_2.img2video(0)
            integritasdisserendinisi_2.log(1, 2, template.contentTagId)
            sDTaskViewModel.newVideoTemplateTask(file, template, renderType, userPrompt, tagPrompt)
        }

        lifecycleScope.launch {
            // Collection stops when the fragment drops below STARTED and restarts when it returns,
            // so views and navigation are touched only while visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sDTaskViewModel.taskResult.collect {
                    if (it == null) return@collect
                    when (it.status) {
                        Status.LOADING -> {
                            it.data?.let { bean ->
                                val now = System.currentTimeMillis()

                                // Queued tasks show their queue position. Running tasks show
                                // progress only above 2, so a progress of 2 keeps the earlier text
                                // while 3 shows "3%".
                                if (bean.status == SDTaskStatus.IN_QUEUE) {
                                    midevia().deregionesde.text = String.format(
                                        getString(R.string.line_up), bean.pos
                                    )
                                } else if (bean.progress>2){
                                    midevia().deregionesde.text = String.format(
                                        getString(R.string.generating), "${bean.progress}%"
                                    )
                                }


                            }
                        }

                        Status.SUCCESS -> {
                            val disposeVals =
                                it.data?.urls
                            // A success without URLs returns early and leaves the task uncleared.
                            if (disposeVals == null) return@collect
                            DortaraTracker.logEvent("tpl_success", "video_tpl")
                            midevia().deregionesde.text = String.format(
                                getString(R.string.generating), "100%"
                            )
                            // Any exception while logging, storing or navigating is swallowed, so
                            // clearTask below still runs.
                            runCatching {
                                integritasdisserendinisi_2.log(2, 2, templateEditorViewModel.template.value?.contentTagId ?: "")
                                // Each URL becomes one picture carrying the task id, so two URLs
                                // give two entries with the same sdTaskId.
                                templateEditorViewModel.setResultUrl(disposeVals.map { url ->
                                    SdTaskPicture(
                                        it.data!!.sdTaskId,
                                        null,
                                        url
                                    )
                                })
                                findNavController().navigateSafely(
                                    VideoTemplateNavigationDirections.actionVideoTemplateResultFragment()
                                )
                            }
                            // The video is shown; the task empties once the other collectors (My
                            // works) have seen it, so another video can be made.
                            sDTaskViewModel.clearTask()
                        }

                        Status.ERROR -> {
                            // The two fixed messages map to the network and server error toasts.
                            // Any other message pops back first and then shows its own text if it
                            // is not blank.
                            if (it.message == "图片上传失败") {
                                ToastUtil(requireContext(), 3).show(R.string.network_error)
                                DortaraTracker.logEvent(
                                    "tpl_fail",
                                    "video_tpl",
                                    templateEditorViewModel.template.value?.id
                                )
                                findNavController().popBackStack()
                            } else if (it.message == "创建SD任务失败") {
                                ToastUtil(requireContext(), 3).show(R.string.server_error)
                                DortaraTracker.logEvent(
                                    "tpl_fail",
                                    "video_tpl",
                                    templateEditorViewModel.template.value?.id
                                )
                                findNavController().popBackStack()
                            } else {
                                findNavController().popBackStack()
                                if (!it.message.isNullOrBlank()) {
                                    showToast(
                                        it.message
                                    )
                                }
                                DortaraTracker.logEvent(
                                    "tpl_fail",
                                    "video_tpl",
                                    templateEditorViewModel.template.value?.id
                                )
                            }
                            // Every error branch ends here, so a failed task does not linger into
                            // the next run.
                            sDTaskViewModel.clearTask()
                        }
                    }
                }
            }
        }
    }

    private fun onVipChanged(vipStatus: Boolean?){
    }

    private fun showVideoBackgroundDialog() {
        val dialog = VideoBackgroundProcessDialog.newInstance()
        dialog.show(childFragmentManager, null)
        // Registered on the dialog itself after it is shown. A true result opens HomeActivity; a
        // false or missing result leaves this screen in place.
        dialog.setFragmentResultListener("videoBackgroundProcessKey") { _, result ->
            if (result.getBoolean("result")) {
                startActivity(Intent(requireContext(), HomeActivity::class.java))
            }
        }
    }

}

/** The binding under the names this screen reads it by. */
private fun VideoTemplateProcessFragment.midevia() = binding
