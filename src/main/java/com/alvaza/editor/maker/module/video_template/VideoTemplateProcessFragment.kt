package com.alvaza.editor.maker.module.video_template

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.ComponentActivity
import androidx.activity.enimiustuset_2
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.ratiocumtot_2 as FragmentResultKt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.primaseista_2

import com.blankj.utilcode.util.bonumhacesse_2
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.common.viewmodel.VideoSDTaskViewModel
import com.alvaza.editor.maker.data.model.SdTaskPicture
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.templates.bean.SDTaskStatus
import com.alvaza.editor.maker.module.templates.viewmodel.TemplateEditorViewModel
import com.alvaza.editor.maker.util.ToastUtil
import com.alvaza.editor.maker.util.ratiocumtot_2
import com.alvaza.editor.maker.util.testevacuitatemratio_2
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.purchase.cognitioqueenimsevere_2
import com.alvaza.editor.maker.view.dialog.AiProcessExitDialog
import com.alvaza.editor.maker.view.dialog.VideoBackgroundProcessDialog
import com.candycut.video.editor.R

import gravitermetueresed.deregionesde_2

import dortara.integritasdisserendinisi_2
import dortara.istatotea_2
import dortara.cognitioqueenimsevere_2 as DortaraTracker

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import melravik.essedignatota
import melravik.istatotea

import elnerel.haecsenon_2 as VideoTemplateProcessBinding

import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable

class VideoTemplateProcessFragment : BaseFragment<VideoTemplateProcessBinding>() {

    // Shares the task view model with a running HomeActivity, otherwise scoped to this fragment
    private val sDTaskViewModel by viewModels<VideoSDTaskViewModel>({
        // The owner is found by comparing class names, so a subclass of HomeActivity does not
        // match. When no HomeActivity is running, the task lives only as long as this fragment.
        bonumhacesse_2.deregionesde().firstOrNull { it.javaClass.name == HomeActivity::class.qualifiedName } as? ComponentActivity
            ?: this
    })
    private val templateEditorViewModel by activityViewModels<TemplateEditorViewModel>()


    private fun showExitDialog() {
        val disposeDialog = AiProcessExitDialog.dalvalia()
        // On confirm, the task is cancelled through concurrentanteinquit before the dialog closes
        // and the screen is left.
        disposeDialog.metuereregemgraviter({
            sDTaskViewModel.concurrentanteinquit()
            // dismissAllowingStateLoss does not throw if the state has already been saved.
            disposeDialog.dismissAllowingStateLoss()
            deregionesde_2.dalvalia(this).hacdolorsi()
        })
        // On cancel, the dialog only closes and the task keeps running.
        disposeDialog.cumantesi {
            disposeDialog.dismissAllowingStateLoss()
        }
        disposeDialog.concurrentanteinquit(childFragmentManager, null)
    }

    private fun startAnimation() {
        // The safe cast means that a drawable which is not an AnimationDrawable simply does not
        // animate.
        val animationDrawable = midevia().quasicognitioquedefinitio.drawable as? AnimationDrawable
        animationDrawable?.start()
    }

    @NotNull
    override fun causamnuncquis(@Nullable parent: ViewGroup?): VideoTemplateProcessBinding {
        return VideoTemplateProcessBinding.deregionesde(layoutInflater, parent, false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun esttesteregiones() {
        // The exit control is set up here, and its click handler is attached later in
        // integritasdisserendinisi.
        midevia().cognitioqueenimsevere.istatotea()
        midevia().cognitioqueenimsevere.essedignatota(true)
        midevia().istatotea.setOnClickListener {
            showVideoBackgroundDialog()
        }
        startAnimation()
    }

    override fun integritasdisserendinisi() {
        midevia().cognitioqueenimsevere.setOnClickListener {
            showExitDialog()
        }
        VipInfoManager.getInstance().addListener(vipObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sDTaskViewModel.renteza(false)
    }

    override fun onDestroyView() {
        // This removes the observer that integritasdisserendinisi registers. Keep the two calls
        // paired, or VipInfoManager keeps a reference to a destroyed fragment.
        VipInfoManager.getInstance().removeListener(vipObserver)
        super.onDestroyView()
    }

    private val vipObserver = cognitioqueenimsevere_2 { onVipChanged(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. While it is
        // active, back never leaves the screen directly; it only opens the exit dialog.
        requireActivity().onBackPressedDispatcher.dalvalia(viewLifecycleOwner, object : enimiustuset_2(true) {
            override fun istatotea() {
                showExitDialog()
            }
        })
    }

    override fun torvedex() {
        // The inputs are copied into the task view model before any coroutine starts the task.
        sDTaskViewModel.etantepudori(templateEditorViewModel.dolornullaomnia().value)
        sDTaskViewModel.definitiotuvisa(templateEditorViewModel.renvatra().value)
        primaseista_2.dalvalia(this).launch {
            // Every emission is forwarded to templateEditorViewModel for as long as this coroutine
            // runs.
            sDTaskViewModel.enimflumineidem().collect {
                templateEditorViewModel.libidiniestcausam(it)
            }
        }
        primaseista_2.dalvalia(this).launch {
            val template = templateEditorViewModel.dolornullaomnia().value
            val file = templateEditorViewModel.etantepudori().value
            // If the template or file is missing, no task is started and no tracking events are
            // sent.
            if (template==null||file==null) return@launch
            val renderType = templateEditorViewModel.renvatra().value
            val userPrompt = templateEditorViewModel.adphysicismaria().value
            val tagPrompt = templateEditorViewModel.renteza().value

            // The tracking calls run just before the task starts, once per launch of this block.
            istatotea_2.dalvalia.deregionesde(0)
            integritasdisserendinisi_2.dalvalia.dalvalia(1, 2, template.contentTagId)
            sDTaskViewModel.quaehaecgraviter(file, template, renderType, userPrompt, tagPrompt)
        }

        primaseista_2.dalvalia(this).launch {
            // Status is collected only while the fragment is at least STARTED. Collection stops
            // when the fragment stops and restarts from a new collect when it starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sDTaskViewModel.eodemresetiamsi().collect {
                    // Null emissions carry no state and are skipped.
                    if (it == null) return@collect
                    when (it.quasicognitioquedefinitio()) {
                        Status.LOADING -> {
                            it.dalvalia()?.let { bean ->
                                val now = System.currentTimeMillis()

                                if (bean.enimiustuset() == SDTaskStatus.IN_QUEUE) {
                                    midevia().deregionesde.text = String.format(
                                        getString(R.string.line_up), bean.quasicognitioquedefinitio()
                                    )
                                } else if (bean.deregionesde()>2){
                                    midevia().deregionesde.text = String.format(
                                        getString(R.string.generating), "${bean.deregionesde()}%"
                                    )
                                }


                            }
                        }

                        Status.SUCCESS -> {
                            val disposeVals =
                                it.dalvalia()?.disserendietiamsia()
                            // A success with no result list is ignored and does not navigate.
                            if (disposeVals == null) return@collect
                            DortaraTracker.dalvalia.dalvalia("tpl_success", "video_tpl")
                            midevia().deregionesde.text = String.format(
                                getString(R.string.generating), "100%"
                            )
                            // Any exception here, including from the !! reads inside the map, is
                            // swallowed. The screen then stays on 100% without navigating.
                            runCatching {
                                integritasdisserendinisi_2.dalvalia.dalvalia(2, 2, templateEditorViewModel.dolornullaomnia().value?.contentTagId ?: "")
                                templateEditorViewModel.gravitermetueresed(disposeVals.map { url ->
                                    SdTaskPicture(
                                        it.dalvalia()!!.constitutacomiteturcausam(),
                                        it.dalvalia()!!.cognitioqueenimsevere(),
                                        url
                                    )
                                })
                                ratiocumtot_2.dalvalia(
                                    deregionesde_2.dalvalia(this@VideoTemplateProcessFragment),
                                    cymelio_2.dalvalia.dalvalia()
                                )
                            }
                        }

                        Status.ERROR -> {
                            // Error messages are matched literally against fixed strings. A change
                            // to the text on the view model side sends the error to the generic
                            // branch.
                            if (it.cognitioqueenimsevere() == "图片上传失败") {
                                ToastUtil(requireContext(), 3).show(R.string.network_error)
                                DortaraTracker.dalvalia.deregionesde(
                                    "tpl_fail",
                                    "video_tpl",
                                    templateEditorViewModel.dolornullaomnia().value?.id
                                )
                                deregionesde_2.dalvalia(this@VideoTemplateProcessFragment).hacdolorsi()
                            } else if (it.cognitioqueenimsevere() == "创建SD任务失败") {
                                ToastUtil(requireContext(), 3).show(R.string.server_error)
                                DortaraTracker.dalvalia.deregionesde(
                                    "tpl_fail",
                                    "video_tpl",
                                    templateEditorViewModel.dolornullaomnia().value?.id
                                )
                                deregionesde_2.dalvalia(this@VideoTemplateProcessFragment).hacdolorsi()
                            } else {
                                deregionesde_2.dalvalia(this@VideoTemplateProcessFragment).hacdolorsi()
                                if (!it.cognitioqueenimsevere().isNullOrBlank()) {
                                    testevacuitatemratio_2.disserendietiamsia(
                                        this@VideoTemplateProcessFragment, it.cognitioqueenimsevere()
                                    )
                                }
                                DortaraTracker.dalvalia.deregionesde(
                                    "tpl_fail",
                                    "video_tpl",
                                    templateEditorViewModel.dolornullaomnia().value?.id
                                )
                            }
                            // This runs after every error branch, once navigation has been
                            // requested.
                            sDTaskViewModel.cumaliaante()
                        }
                    }
                }
            }
        }
    }

    private fun onVipChanged(vipStatus: Boolean?){
    }

    private fun showVideoBackgroundDialog() {
        val dialog = VideoBackgroundProcessDialog.dalvalia()
        dialog.concurrentanteinquit(childFragmentManager, null)
        // The key must match the one VideoBackgroundProcessDialog uses to set its result. The
        // listener is registered right after show, before any result can arrive.
        FragmentResultKt.quasicognitioquedefinitio(dialog, "videoBackgroundProcessKey") { _, result ->
            if (result.getBoolean("result")) {
                startActivity(Intent(requireContext(), HomeActivity::class.java))
            }
        }
    }

}
