/*
 * Turns each Resource update of a generation task into changes on the template process screen.
 * LOADING shows the queue position or the progress, with tips that differ for VIP users. SUCCESS
 * stores the result URLs in the fragment's editorModel and navigates to the template edit screen.
 * ERROR shows a failure dialog whose answer either retries or dismisses. All UI work goes through
 * the fragment passed in, so its binding must be live when emit runs.
 */
package com.alvaza.editor.maker.module.templates

import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.data.model.SdTaskPicture
import com.alvaza.editor.maker.module.templates.bean.SDTaskStatus
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.util.navigateSafely
import com.alvaza.editor.maker.view.dialog.GenerateFailedDialog
import com.candycut.video.editor.R
import ralvavel.SdResult as GenerateTaskState
import dortara.Analytics as EventTracker
import dortara.TplLabelLogger
import dortara.DebugInfoLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import elnerel.FragmentTemplateProcessBinding

/**
 * isVip picks the VIP tip strings; response supplies the content tag id logged on success.
 */
class StartProcessCollector(
    private val fragment: TemplateProcessFragment, private val isVip: Boolean,
    private val response: AiTemplateResponse
) :
    FlowCollector<Resource<GenerateTaskState>> {
    override suspend fun emit(value: Resource<GenerateTaskState>) {
        // Statuses other than LOADING, SUCCESS and ERROR reach the empty else and are ignored.
        when (value.status) {
            Status.LOADING -> {
                // A LOADING value with null data leaves the screen unchanged.
                value.data?.let {
                    val binding = fragment.binding as FragmentTemplateProcessBinding
                    val now = System.currentTimeMillis()
                    if (it.status == SDTaskStatus.IN_QUEUE) {
                        if (isVip) {
                            // The gap is in milliseconds and the test is strict: a task queued
                            // 6000 ms ago shows tips2, one queued exactly 5000 ms ago still shows
                            // tips1.
                            if (now - it.startTimestamp > 5 * 1000) {
                                binding.tipsText.text =
                                    fragment.getString(R.string.line_up_vip_tips2)
                            } else {
                                binding.tipsText.text = fragment.getString(R.string.line_up_vip_tips1)
                            }
                        } else {
                            binding.tipsText.text = fragment.getString(R.string.line_up_tips1)
                        }
                        binding.statusText.text = String.format(
                            fragment.getString(R.string.line_up), it.pos
                        )
                    } else {
                        // Any state other than IN_QUEUE counts as generating.
                        binding.statusText.text =
                            String.format(fragment.getString(R.string.generating), "")
                        // Progress values 0 to 2 leave the bar as it is; 3 and above are passed
                        // on.
                        if (it.process > 2) {
                            fragment.updateProgress(it.process)
                        }
                        if (isVip) {
                            // Progress of 50 or more shows tips2, and 49 or less shows tips1.
                            if (it.process > 49) {
                                binding.tipsText.text =
                                    fragment.getString(R.string.progress_vip_tips2)
                            } else {
                                binding.tipsText.text =
                                    fragment.getString(R.string.progress_vip_tips1)
                            }
                        } else {
                            binding.tipsText.text = fragment.getString(R.string.progress_tips1)
                        }
                    }
                }
            }

            Status.SUCCESS -> {
                val urls = value.data?.urls
                // SUCCESS with null data or null urls does nothing: no tracking, no progress and
                // no navigation.
                urls?.let {
                    EventTracker.track(
                        "tpl_success",
                        fragment.editorModel.reportCategory
                    )
                    fragment.updateProgress(100)
                    DebugInfoLogger.tpl2img(3)
                    // The rest runs 200 ms later on the fragment's lifecycle scope, so it is
                    // cancelled if that lifecycle ends first.
                    fragment.lifecycleScope.launch {
                        delay(200)
                        TplLabelLogger.log(2, 1, response.contentTagId)
                        // Any exception while building the pictures or navigating is caught and
                        // dropped, so the screen stays where it is.
                        runCatching {
                            val pictures = mutableListOf<SdTaskPicture>()
                            // Each URL becomes one SdTaskPicture that shares the task's taskId and
                            // hdTaskId; value.data is non-null here because urls was read from it.
                            urls.forEach {
                                val sdTaskPicture = SdTaskPicture(
                                    value.data!!.taskId,
                                    value.data!!.hdTaskId, it
                                )
                                pictures.add(sdTaskPicture)
                            }
                            fragment.editorModel.setResultUrl(pictures)
                            fragment.findNavController().navigateSafely(
                                TemplateEditDirections.actionTemplateEditFragment()
                            )
                        }
                    }
                }
            }

            Status.ERROR -> {
                DebugInfoLogger.tpl2img(2)
                EventTracker.report(
                    "tpl_fail",
                    fragment.editorModel.reportCategory,
                    fragment.editorModel.template.value?.id
                )
                val failedDialog = GenerateFailedDialog.newInstance()
                failedDialog.show(fragment.childFragmentManager, null)
                // The dialog's result decides what happens next. A true generateFailedResultKey
                // retries, while false or a missing key dismisses, because getBoolean defaults to
                // false.
                failedDialog.setFragmentResultListener(
                    "generateFailedRequestKey"
                ) { _, bundle ->
                    val ok =
                        bundle.getBoolean("generateFailedResultKey")
                    if (ok) {
                        fragment.retryGenerate()
                    } else {
                        fragment.dismissGenerate()
                    }
                }
            }
            else -> {

            }
        }
    }

}
