/*
 * Shows a bottom-anchored dialog where the user picks an AI art style from a grid, then hands the
 * chosen id back to the caller as a fragment result. newInstance can store a preselected id in the
 * arguments, and loadData reads it back while wiring the close, help guide, Wi-Fi settings and
 * retry controls. initData fills the grid from the local cache, or shows the error panel when the
 * cache is empty. Retry fetches the styles again through AiArtRepository and switches the retry
 * row between a spinner, the retry state and hidden as the flow emits.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.alvaza.editor.maker.analytics.EventLogger
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.common.Status
import melravik.addScaleClick as addClickScale
import com.alvaza.editor.maker.module.aiart.repository.AiArtLocalDataSource
import com.alvaza.editor.maker.module.aiart.repository.AiArtRepository
import com.alvaza.editor.maker.util.dpToPx
import com.alvaza.editor.maker.view.GridSpacingDecoration as GridSpaceItemDecoration
import com.alvaza.editor.maker.view.GuideView
import com.candycut.video.editor.R
import elnerel.DialogAiArtStyleBinding
import elnerel.LayoutGuideStyleBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class AiArtStyleDialog : BaseDialogFragment<DialogAiArtStyleBinding>() {

    companion object {
        fun newInstance(styleId: String?): AiArtStyleDialog {
            val bundle = Bundle()
            // The id is stored only when it is non-null, so loadData reads it back with an empty
            // default and skips preselection when it is blank.
            styleId?.let { bundle.putString("styleId", it) }
            val dialog = AiArtStyleDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * Read only by initData, which uses it for the cached style list.
     */
    private val localDataSource = AiArtLocalDataSource()

    private val styleAdapter by lazy {
        AiArtStyleAdapter()
    }

    override fun createBinding(): DialogAiArtStyleBinding {
        return DialogAiArtStyleBinding.inflate(layoutInflater)
    }

    override fun loadData(savedInstanceState: Bundle?) {
        binding.close.addClickScale()
        binding.close.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Both spacings are converted from dp to pixels before the decoration receives them.
        binding.rvStyle.addItemDecoration(
            GridSpaceItemDecoration(
                3, SizeUtils.dp2px(9.5f), SizeUtils.dp2px(11.5f)
            )
        )
        binding.rvStyle.adapter = styleAdapter
        val styleId = arguments?.getString("styleId", "")
        if (styleId?.isNotBlank() == true) {
            styleAdapter.selectStyle(styleId)
        }
        // Logs the pick, publishes the id under "ai_art_style_request_key" with bundle key
        // "styleId", then dismisses, so a caller must listen with exactly those keys.
        styleAdapter.setOnStyleSelectedListener { style ->
            EventLogger.logEvent(
                "click_style_template",
                "text2png",
                style
            )
            val bundle = Bundle()
            bundle.putString("styleId", style)
            setFragmentResult(
                "ai_art_style_request_key",
                bundle
            )
            dismissAllowingStateLoss()
        }

        binding.tips.setOnClickListener {
            // Posting queues showGuide on the view's message queue, so it runs after the current
            // click dispatch returns.
            binding.tips.post {
                showGuide()
            }
        }
        // OR-ing adds the underline while keeping any paint flags the view already has.
        binding.networkSetting.paintFlags =
            binding.networkSetting.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.networkSetting.setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
        binding.retry.setOnClickListener {
            onRetryClick()
        }
    }

    /**
     * Builds an arrow overlay under the tips icon and shows it through GuideView over a
     * translucent background; tapping the guide hides it.
     */
    private fun showGuide() {
        val customGuideView = LayoutGuideStyleBinding.inflate(
            layoutInflater, null, false
        )
        val guide = customGuideView.arrow
        val array = intArrayOf(0, 0)
        binding.tips.getLocationInWindow(array)
        val layoutParams =
            guide.layoutParams as ViewGroup.MarginLayoutParams
        val arrowWidth = layoutParams.width
        val anchorWidth = binding.tips.width
        // Center the arrow horizontally under the tips icon
        val top =
            ScreenUtils.getScreenWidth() - array[0] - anchorWidth - (arrowWidth - anchorWidth) / 2
        // Screen width minus the anchor's window x and width gives the gap from the anchor's right
        // edge to the screen edge, less half the width difference. With screen 1080, x 980, anchor
        // 60 and arrow 80, the margin is 30, so the arrow spans 970 to 1050, centred at 1010 like
        // the anchor.
        layoutParams.marginEnd = top
        // Drops the arrow 5.5dp below the bottom of the tips icon, in window coordinates.
        layoutParams.topMargin = array[1] + binding.tips.height + dpToPx(
            5.5
        )
        guide.layoutParams = layoutParams
        customGuideView.arrow.setColorFilter(
            ContextCompat.getColor(
                binding.tips.context,
                R.color.white
            )
        )
        val guideView = GuideView(this)
        guideView.setTargetView(binding.guideTarget)
        guideView.setCustomGuideView(customGuideView.root)
        guideView.setShape(GuideView.MyShape.RECTANGULAR)
        guideView.setRadiusOne(dpToPx(200))
        guideView.setTextGuideView(TextView(activity))
        guideView.setDirection(GuideView.Direction.TOP)
        guideView.setContain(true)
        guideView.setOnclickListener {
            guideView.hide()
        }
        guideView.setBgColor(
            ContextCompat.getColor(
                requireContext(), R.color.color_000000_alpha75
            )
        )
        guideView.setClickInfo()
        guideView.show()
    }

    /**
     * Lazy, so every retry reuses one animation: a full turn around the view's centre each 1000
     * ms, repeating until it is cancelled.
     */
    private val rotateAnimation by lazy {
        RotateAnimation(
            0.0f,
            359.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            repeatCount = Animation.INFINITE
            duration = 1000
        }
    }

    private fun onRetryClick() {
        lifecycleScope.launch {
            // Each tap starts a new collection of fetchAiArtStyle(true), which drives the retry
            // row through the states below.
            AiArtRepository.fetchAiArtStyle(true)
                .collect {
                    when (it.status) {
                        // Swaps the retry icon for the spinning loading icon and shows the loading
                        // text.
                        Status.LOADING -> {
                            binding.retryText.text = getString(R.string.loading)
                            binding.retryIcon.visibility = View.GONE
                            binding.retryLoadingIcon.visibility = View.VISIBLE
                            binding.retryLoadingIcon.startAnimation(rotateAnimation)
                        }

                        // Hides the whole error panel, stops the spinner and replaces the grid's
                        // list with the fetched data.
                        Status.SUCCESS -> {
                            binding.errorContainer.visibility = View.GONE
                            rotateAnimation.cancel()
                            styleAdapter.submitList(it.data)
                        }

                        // Restores the retry icon and text and keeps the error panel visible, so
                        // the user can tap retry again.
                        Status.ERROR -> {
                            binding.retryIcon.visibility = View.VISIBLE
                            binding.retryLoadingIcon.visibility = View.GONE
                            rotateAnimation.cancel()
                            binding.retryText.text = getString(R.string.retry)
                            binding.errorContainer.visibility =
                                View.VISIBLE
                        }

                        else -> {

                        }
                    }
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here, once the dialog window exists, so the custom enter and exit animations apply.
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)

    }

    override fun initData() {
        lifecycleScope.launch {
            val styleList = localDataSource.getAiArtStyleListCache()
            // A null or empty cache shows the error panel with its retry and Wi-Fi options;
            // otherwise the grid shows cached styles without a fetch.
            if (styleList.isNullOrEmpty()) {
                binding.errorContainer.visibility =
                    View.VISIBLE
            } else {
                styleAdapter.submitList(styleList)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            statusBarColor = Color.TRANSPARENT
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // Multiplying before dividing keeps integer precision: a 2340 px screen gives 2340
                // * 62 / 78 = 1860 px.
                height = ScreenUtils.getScreenHeight() * 62 / 78
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back presses and taps outside the window both dismiss the dialog without returning a
        // result.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }
}
