/*
 * A screen where the user picks a gender (any, female, male) and a skin tone (default, white,
 * yellow, black), then moves on. Each tap on a choice first marks that view selected and clears
 * the others in its group. It then passes the view's tag string to the shared view model. The
 * first tap in each group also starts a collector that mirrors the view model's value back onto
 * the same views. Until that first tap no collector runs, so the views do not reflect the
 * view-model value.
 */
package com.alvaza.editor.maker.module.video_template

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.module.templates.viewmodel.TemplateEditorViewModel
import com.candycut.video.editor.R
import kotlinx.coroutines.launch
import melravik.FastClickUtils
import elnerel.cumcurista

class VideoGenderSelectorFragment :
    BaseFragment<cumcurista>() {

    /**
     * Scoped to the host activity through activityViewModels, so the chosen values outlive this
     * fragment and are shared with other fragments in the same activity.
     */
    private val viewModel: TemplateEditorViewModel by activityViewModels()
    /**
     * These flags make sure each collector is launched at most once per fragment instance. Each
     * flag is set before its launch, and nothing resets it.
     */
    private var genderCollecting = false
    private var skinCollecting = false

    override fun createBinding(
        container: ViewGroup?
    ): cumcurista {
        return cumcurista.deregionesde(layoutInflater, container, false)
    }

    override fun initView() {
        // The tags are the values sent to the view model. genderAnyIv and skinDefaultIv get no
        // tag, so `as? String` yields null for them.
        binding.femaleIv.tag = "female"
        binding.maleIv.tag = "male"

        binding.blackSkinIv.tag = "black_skin"
        binding.yellowSkinIv.tag = "yellow_skin"
        binding.whiteSkinIv.tag = "white_skin"
    }

    override fun initListener() {
        binding.backBtn.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.nextBtn.setOnClickListener {
            // Navigation does not check whether anything was chosen; the picks live only in the
            // view model.
            findNavController().navigate(R.id.actionVideoTemplateProcessFragment)
        }

        // One listener is shared by the three gender views. A click is dropped when
        // FastClickUtils.isFastClick returns true for that view.
        val listener = View.OnClickListener {
            if (FastClickUtils.isFastClick(it)) {
                return@OnClickListener
            }

            updateGender(it)
        }

        arrayOf(
            binding.genderAnyIv, binding.femaleIv, binding.maleIv
        ).forEach {
            it.setOnClickListener(listener)
        }

        val listener2 = View.OnClickListener { view ->
            if (FastClickUtils.isFastClick(view)) {
                return@OnClickListener
            }
            updateSkin(view)
        }

        arrayOf(
            binding.skinDefaultIv,
            binding.whiteSkinIv,
            binding.yellowSkinIv,
            binding.blackSkinIv
        ).forEach {
            it.setOnClickListener(listener2)
        }
    }

    override fun initData() {}

    /**
     * Exactly one of the three views ends up selected. For example, tapping maleIv sets
     * genderAnyIv false, femaleIv false and maleIv true, then calls setGender("male").
     */
    private fun updateGender(view: View) {
        binding.genderAnyIv.isSelected = view == binding.genderAnyIv
        binding.femaleIv.isSelected = view == binding.femaleIv
        binding.maleIv.isSelected = view == binding.maleIv

        viewModel.setGender(view.tag as? String)

        if (!genderCollecting) {
            genderCollecting = true
            lifecycleScope.launch {
                // The collect call runs only while the lifecycle is at least STARTED. It is
                // cancelled below that state and restarted when the lifecycle returns to STARTED.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.gender.collect { g ->
                        when (g) {
                            "female" -> {
                                binding.femaleIv.isSelected = true
                                binding.maleIv.isSelected = false
                                binding.genderAnyIv.isSelected = false
                            }

                            "male" -> {
                                binding.femaleIv.isSelected = false
                                binding.maleIv.isSelected = true
                                binding.genderAnyIv.isSelected = false
                            }

                            else -> {
                                // This branch handles null, which comes from the untagged
                                // genderAnyIv, and any other string. Both select the "any" view.
                                binding.femaleIv.isSelected = false
                                binding.maleIv.isSelected = false
                                binding.genderAnyIv.isSelected = true
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the same pattern as updateGender, over four skin views and viewModel.skin.
     */
    private fun updateSkin(view: View) {
        binding.skinDefaultIv.isSelected = view == binding.skinDefaultIv
        binding.whiteSkinIv.isSelected = view == binding.whiteSkinIv
        binding.yellowSkinIv.isSelected = view == binding.yellowSkinIv
        binding.blackSkinIv.isSelected = view == binding.blackSkinIv

        viewModel.setSkin(view.tag as? String)

        if (!skinCollecting) {
            skinCollecting = true
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.skin.collect { g ->
                        when (g) {
                            "white_skin" -> {
                                binding.whiteSkinIv.isSelected = true
                                binding.yellowSkinIv.isSelected = false
                                binding.blackSkinIv.isSelected = false
                                binding.skinDefaultIv.isSelected = false
                            }

                            "yellow_skin" -> {
                                binding.whiteSkinIv.isSelected = false
                                binding.yellowSkinIv.isSelected = true
                                binding.blackSkinIv.isSelected = false
                                binding.skinDefaultIv.isSelected = false
                            }

                            "black_skin" -> {
                                binding.whiteSkinIv.isSelected = false
                                binding.yellowSkinIv.isSelected = false
                                binding.blackSkinIv.isSelected = true
                                binding.skinDefaultIv.isSelected = false
                            }

                            else -> {
                                // This branch handles null, which comes from the untagged
                                // skinDefaultIv, and any unmatched string. Both fall back to
                                // selecting the default skin view.
                                binding.whiteSkinIv.isSelected = false
                                binding.yellowSkinIv.isSelected = false
                                binding.blackSkinIv.isSelected = false
                                binding.skinDefaultIv.isSelected = true
                            }
                        }
                    }
                }
            }
        }
    }
}

/** The binding under the names this screen reads it by. */
private val cumcurista.backBtn get() = cognitioqueenimsevere
private val cumcurista.blackSkinIv get() = quasicognitioquedefinitio
private val cumcurista.femaleIv get() = deregionesde
private val cumcurista.maleIv get() = istatotea
private val cumcurista.nextBtn get() = comiteturenimipsum
private val cumcurista.genderAnyIv get() = enimiustuset
private val cumcurista.skinDefaultIv get() = constitutacomiteturcausam
private val cumcurista.whiteSkinIv get() = disserendietiamsia
private val cumcurista.yellowSkinIv get() = fluminecomiteturpudori
