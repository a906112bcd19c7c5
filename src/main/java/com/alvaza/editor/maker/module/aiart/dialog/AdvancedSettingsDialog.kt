/*
 * Lets the user adjust the advanced settings for an AI art request and hands them back to the
 * calling fragment. The settings are an optional reference image, an aspect ratio, a negative
 * prompt and three sliders. Values come in through newInstance arguments, are read in loadData and
 * initData, and fall back to the inspiration's own values for any slider that was not passed. Each
 * slider stores an integer progress that a RangeMapper converts to and from the real parameter.
 * Save converts progress back to values and posts them under the "aiArtSettings" result key. The
 * reset icon is refreshed after each edit by comparing the current state with the inspiration.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.common.ImageLoader
import com.alvaza.editor.maker.data.model.media.LocalMedia
import com.alvaza.editor.maker.module.aiart.adapter.RadioSizeAdapter as AiArtRadioAdapter
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.media.MediaActivity
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.util.SizeUtils as DimensionUtil
import com.alvaza.editor.maker.util.StoragePermissions as PermissionHelper
import com.alvaza.editor.maker.util.RangeMapper
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.view.GuideView
import com.alvaza.editor.maker.view.SpaceItemDecoration
import com.alvaza.editor.maker.view.dialog.PermissionDeniedDialog
import com.candycut.video.editor.R
import viewext.CoverUtil
import analytics.EventTracker
import kotlinx.coroutines.launch
import extension.isFastClick
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as MediaPickContract
import elnerel.DialogAdvancedSettingsBinding
import elnerel.LayoutGuideImageSimilarityBinding
import rallevik.CloudConfigManager
import androidx.core.content.ContextCompat as ResourceLoader

/**
 * Bottom-anchored full-screen dialog; localMedia, radioItem and negativePrompt are the editable
 * state that Save writes into the result bundle.
 */
class AdvancedSettingsDialog : BaseDialogFragment<DialogAdvancedSettingsBinding>() {

    /**
     * Set only through setLocalMedia, which also keeps the delete button, the similarity slider
     * state and the reset icon in step with it.
     */
    private var localMedia: LocalMedia? = null
    /**
     * Replaced whenever the adapter reports a selection; stays null if the caller passed none and
     * the user never taps a ratio.
     */
    private var radioItem: RadioItem? = null
    /**
     * Null and blank both count as unchanged in isChanged, so resetting to an empty string puts
     * the reset icon back to grey.
     */
    private var negativePrompt: String? = null

    private val radioAdapter: AiArtRadioAdapter by lazy {
        AiArtRadioAdapter()
    }

    /**
     * Lazy, so the arguments are read on first use rather than at construction; if it is null, the
     * sliders are never initialised and isChanged always returns false.
     */
    private val inspiration: AiArtInspiration? by lazy {
        arguments?.getParcelable("inspiration")
    }

    /**
     * Double.MIN_VALUE is a sentinel: bundleOf stores a null Double for an omitted value,
     * getDouble then returns the default, and takeIf turns it back into null so the inspiration's
     * value is used. The key keeps the "denosingStrength" spelling used by newInstance and by the
     * saved result.
     */
    private val denoisingStrengthValue: Double? by lazy {
        arguments?.getDouble("denosingStrength", Double.MIN_VALUE)
            ?.takeIf {
                it != Double.MIN_VALUE
            }
    }

    private val cfgScaleValue: Double? by lazy {
        arguments?.getDouble("cfgScale", Double.MIN_VALUE)
            ?.takeIf {
                it != Double.MIN_VALUE
            }
    }

    /**
     * Same sentinel scheme as the doubles: a missing or null "samplingSteps" comes back as
     * Int.MIN_VALUE and is mapped to null.
     */
    private val samplingStepsValue: Int? by lazy {
        arguments?.getInt("samplingSteps", Int.MIN_VALUE)
            ?.takeIf {
                it != Int.MIN_VALUE
            }
    }

    companion object {

        /**
         * Null setting values are stored as null entries and later read back as missing. radioItem
         * is read with getSerializable and localMedia with getParcelable, so the keys here must
         * match loadData.
         */
        fun newInstance(
            inspiration: AiArtInspiration,
            localMedia: LocalMedia?,
            radioItem: RadioItem?,
            denosingStrength: Double?,
            cfgScale: Double?,
            samplingSteps: Int?,
            negativePrompt: String?
        ): AdvancedSettingsDialog {

            return AdvancedSettingsDialog().apply {
                arguments = bundleOf(
                    "inspiration" to inspiration,
                    "localMedia" to localMedia,
                    "radioItem" to radioItem,
                    "denosingStrength" to denosingStrength,
                    "cfgScale" to cfgScale,
                    "samplingSteps" to samplingSteps,
                    "negativePrompt" to negativePrompt,
                )
            }
        }
    }

    /**
     * Shared by the three slider covers. For a non-VIP user, every touch-down opens the purchase
     * screen.
     */
    private val gestureDetector by lazy {
        GestureDetector(
            requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                // Returning true claims the gesture, so the detector keeps receiving the rest of
                // the touch sequence.
                override fun onDown(e: MotionEvent): Boolean {
                    if (!VipInfoManager.getInstance().isVip()) {
                        PurchaseActivity.start(requireActivity(), "text2img_premium_setting")
                    }
                    return true
                }
            })
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * activity-result API requires.
     */
    private val pickMediaLauncher = registerForActivityResult(MediaPickContract()) { result ->
        handlePickResult(result)
    }

    override fun createBinding(): DialogAdvancedSettingsBinding {
        return DialogAdvancedSettingsBinding.inflate(layoutInflater)
    }

    /**
     * Depends on loadData having already filled localMedia and radioItem from the arguments;
     * otherwise the preview and the ratio selection start empty.
     */
    override fun initData() {
        // Re-applies the stored image so the delete button, the similarity slider's enabled look
        // and the reset icon reflect it.
        setLocalMedia(localMedia)

        // The block runs in a coroutine on the fragment's lifecycle scope, so it is cancelled if
        // the fragment is destroyed before it runs.
        lifecycleScope.launch {
            inspiration?.apply {
                // Passed-in values take priority over the inspiration's. The similarity slider
                // shows 1 minus the denoising strength, so a strength of 0.25 is set as a
                // similarity of 0.75.
                binding.imageSimilaritySeekBar.progress =
                    imageSimilarityMapper.toProgress(
                        1 - (denoisingStrengthValue ?: denoisingStrength)
                    ).toInt()
                binding.cfgScaleSeekBar.progress =
                    cfgScaleMapper.toProgress(cfgScaleValue ?: cfgScale)
                        .toInt()
                binding.samplingStepsSeekBar.progress =
                    samplingStepsMapper.toProgress((samplingStepsValue ?: steps).toDouble())
                        .toInt()

            }
        }
        // The selection is applied in the completion callback, after the list of ratios from the
        // cloud config is in place.
        radioAdapter.submitList(CloudConfigManager.getInstance().businessConfig.aspectRatio.txt2img) {
            radioAdapter.selectItem(radioItem)
        }
        // Stores the choice only; the reset icon does not track the ratio, because isChanged
        // ignores it.
        radioAdapter.onItemSelected = {
            radioItem = it
        }
    }

    /**
     * Window attributes are set in onStart, once the dialog window exists.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Lets the content draw behind the system bars. With the transparent status bar and
            // background, the dialog's own layout supplies any visible backdrop.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            statusBarColor = Color.TRANSPARENT
            val param = attributes
            param.gravity = Gravity.BOTTOM
            // The full screen width is also what buildEndGuide assumes when it measures the arrow
            // margin from the right edge.
            param.width = ScreenUtils.getScreenWidth()
            param.height = WindowManager.LayoutParams.MATCH_PARENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = param

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }

    /**
     * Restores the editable state from the arguments, then wires every control.
     */
    override fun loadData(savedInstanceState: Bundle?) {
        localMedia = arguments?.getParcelable("localMedia")
        radioItem = arguments?.getSerializable("radioItem") as? RadioItem
        negativePrompt = arguments?.getString("negativePrompt")

        EventTracker.track(0)

        // Installed for every user. The purchase redirect inside the detector fires only for
        // non-VIP users.
        setupCoverTouchListeners()
        // Starts the similarity slider disabled; setLocalMedia in initData enables it again when
        // an image is present.
        setDenoisingEnabled(false)
        binding.negativePromptInput.setText(negativePrompt)

        // Click events
        binding.photoPreview.setOnClickListener {
            if (isFastClick(it)) return@setOnClickListener
            EventTracker.track(1, "add_image")
            // The picker opens only after storage permission is confirmed. activity?.let skips the
            // launch if the fragment has been detached by the time the callback runs.
            requestStoragePermission {
                activity?.let { activity ->
                    pickMediaLauncher.launch(MediaActivity.createIntent(activity))
                }
            }
        }

        binding.radioRecycler.adapter = radioAdapter
        binding.radioRecycler.addItemDecoration(SpaceItemDecoration(DimensionUtil.dp(5), 0))
        // For non-VIP users, the three sliders are made non-interactive, and their covers are
        // handed to CoverUtil so touches land on the covers and reach the purchase detector.
        if (!VipInfoManager.getInstance().isVip()) {
            binding.imageSimilaritySeekBar.isClickable = false
            binding.imageSimilaritySeekBar.isEnabled = false
            binding.cfgScaleSeekBar.isClickable = false
            binding.cfgScaleSeekBar.isEnabled = false
            binding.samplingStepsSeekBar.isClickable = false
            binding.samplingStepsSeekBar.isEnabled = false
            CoverUtil.blockTouch(binding.imageSimilaritySeekBarCover)
            CoverUtil.blockTouch(binding.cfgScaleSeekBarCover)
            CoverUtil.blockTouch(binding.samplingStepsSeekBarCover)
        }

        // SeekBar listeners
        binding.imageSimilaritySeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                EventTracker.log(1, "reward", 1)
                // Progress is converted back to a similarity fraction and shown as a truncated
                // percentage; for example, 0.375 is displayed as "37%".
                val value = imageSimilarityMapper.toValue(progress.toDouble())
                binding.imageSimilarityValue.text = "${(value * 100).toInt()}%"
                updateResetButton()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.cfgScaleSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                EventTracker.log(1, "cfg_scale", 1)
                // cfg scale is shown as the raw Double from the mapper, so it prints with Kotlin's
                // default Double formatting, not rounded.
                binding.cfgScaleValue.text =
                    cfgScaleMapper.toValue(progress.toDouble()).toString()
                updateResetButton()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.samplingStepsSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                EventTracker.log(1, "sampling_steps", 1)
                binding.samplingStepsValue.text =
                    samplingStepsMapper.toValue(progress.toDouble()).toString()
                updateResetButton()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.resetButton.setOnClickListener { resetToInspiration() }
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.saveButton.setOnClickListener {
            EventTracker.track(1, "save")
            // Denoising is derived from the inverse of the slider's progress (100 minus progress),
            // mirroring the 1 - denoisingStrength used when the slider was set.
            val denoisingStrength = imageSimilarityMapper.toValue(
                100.0 - binding.imageSimilaritySeekBar.progress
            )
            val cfgScale = cfgScaleMapper.toValue(binding.cfgScaleSeekBar.progress.toDouble())
            // toInt truncates toward zero, so a fractional mapped value loses its fraction rather
            // than being rounded.
            val samplingSteps = samplingStepsMapper.toValue(binding.samplingStepsSeekBar.progress.toDouble()).toInt()

            // The keys match those of newInstance, so the caller can pass the same bundle values
            // back in when it reopens the dialog.
            setFragmentResult(
                requestKey = "aiArtSettings",
                result = bundleOf(
                    "localMedia" to localMedia,
                    "radioItem" to radioItem,
                    "denosingStrength" to denoisingStrength,
                    "cfgScale" to cfgScale,
                    "samplingSteps" to samplingSteps,
                    "negativePrompt" to negativePrompt,
                )
            )
            // Uses dismiss, not the close button's dismissAllowingStateLoss, so it runs only while
            // the fragment state is not yet saved.
            dismiss()
        }
        binding.deletePhoto.setOnClickListener {
            setLocalMedia(null)
        }
        binding.negativePromptArea.setOnClickListener {
            if (VipInfoManager.getInstance().isVip()) {
                // Only VIP users can edit the negative prompt; everyone else is sent to the
                // purchase screen with a source tag.
                val dialog = NegativePromptDialog.newInstance(negativePrompt)
                dialog.show(childFragmentManager, null)
                // Registered on the child dialog, so it listens on childFragmentManager for
                // "negativePromptRequest". A returned prompt replaces the field, refreshes the
                // text and updates the reset icon.
                dialog.setFragmentResultListener(
                    requestKey = "negativePromptRequest",
                    listener = { _, result ->
                        negativePrompt = result.getString("negativePrompt")
                        binding.negativePromptInput.setText(negativePrompt)
                        updateResetButton()
                    })
            } else {
                PurchaseActivity.start(it.context, "txt2img_negative_prompt")
            }
        }
        binding.negativePromptGuide.setOnClickListener {
            showGuideStart(
                binding.negativePromptTitleContainer,
                getString(R.string.ai_art_negative_prompt_guide)
            )
        }
        binding.imageSimilarityGuide.setOnClickListener {
            showGuideEnd(
                binding.imageSimilarityTitleContainer,
                getString(R.string.ai_art_image_similarity_guide)
            )
        }
        binding.cfgScaleGuide.setOnClickListener {
            showGuideStart(
                binding.cfgScaleTitleContainer,
                getString(R.string.ai_art_cfg_scale_guide)
            )
        }
        binding.samplingStepsGuide.setOnClickListener {
            showGuideStart(
                binding.samplingStepsTitleContainer,
                getString(R.string.ai_art_sampling_steps_guide)
            )
        }
    }

    /**
     * Ignores cancelled picks and results without a "local_media" extra, so the current image is
     * kept in those cases.
     */
    private fun handlePickResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val localMedia =
                result.data?.getParcelableExtra<LocalMedia>("local_media")
            localMedia?.let { setLocalMedia(it) }
        }
    }

    /**
     * Each cover logs a touch and feeds the event to the shared gesture detector. Its return value
     * decides whether the cover consumes the touch.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupCoverTouchListeners() {
        binding.imageSimilaritySeekBarCover.setOnTouchListener { _, event ->
            EventTracker.log(1, "reward", 0)
            gestureDetector.onTouchEvent(event)
        }
        binding.cfgScaleSeekBarCover.setOnTouchListener { _, event ->
            EventTracker.log(1, "cfg_scale", 0)
            gestureDetector.onTouchEvent(event)
        }
        binding.samplingStepsSeekBarCover.setOnTouchListener { _, event ->
            EventTracker.log(1, "sampling_steps", 0)
            gestureDetector.onTouchEvent(event)
        }
    }

    /**
     * Runs action at once if every permission is already granted. If a rationale is due for every
     * permission, it shows the denied dialog. Otherwise it asks the system and routes a refusal to
     * the same dialog.
     */
    private fun requestStoragePermission(action: () -> Unit) {
        val permissions: Array<String> = PermissionHelper.permissions()
        val hasPermission = permissions.all {
            ContextCompat.checkSelfPermission(
                requireActivity(),
                it
            ) == PackageManager.PERMISSION_GRANTED
        }
        // Holds whether a rationale should be shown for every permission, not whether they are
        // granted. An empty permission array makes both checks true, so action runs directly.
        val granted = permissions.all {
            shouldShowRequestPermissionRationale(it)
        }
        if (hasPermission) {
            action.invoke()
        } else {
            if (granted) {
                showStoragePermissionDialog(action)
            } else {
                // Requests the same list that was checked above. onGranted runs action, and
                // onDenied shows the denied dialog with action as its granted callback.
                PermissionUtils.permission(*PermissionHelper.permissions())
                    .callback(object : PermissionUtils.SimpleCallback {
                        override fun onDenied() {
                            showStoragePermissionDialog(action)
                        }

                        override fun onGranted() {
                            action.invoke()
                        }
                    })
                    .request()
            }
        }
    }

    /**
     * Showing a fragment after its host has saved state throws. The catch only prints the error,
     * so in that case no dialog appears and action never runs.
     */
    private fun showStoragePermissionDialog(action: () -> Unit) {
        val dialog = PermissionDeniedDialog.newInstance(grantedCallback = action)
        try {
            dialog.show(childFragmentManager, null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Posting defers the guide until after the next layout pass, so the target view has its final
     * position and size when buildStartGuide measures it.
     */
    private fun showGuideStart(view: View, content: String) {
        binding.root.post {
            buildStartGuide(view, content)
        }
    }

    private fun showGuideEnd(view: View, content: String) {
        binding.root.post {
            buildEndGuide(view, content)
        }
    }

    /**
     * Positions the tip's arrow from the target's window location and shows a GuideView overlay
     * with a dimmed background; tapping the overlay hides it.
     */
    private fun buildStartGuide(
        startView: View,
        content: String
    ) {
        val tipViewBinding = LayoutGuideImageSimilarityBinding.inflate(layoutInflater, null, false)
        val location = IntArray(2)
        startView.getLocationInWindow(location)

        tipViewBinding.guideText.text = content
        // Example with dp(16) = 48 px, target x = 40, width = 200 and arrow width = 30:
        // marginStart = 40 + 200 - 48 - 15 = 177. The arrow spans 177 to 207, so its centre sits
        // 48 px inside the target's right edge.
        val arrowViewLp = tipViewBinding.arrow.layoutParams as ViewGroup.MarginLayoutParams
        arrowViewLp.marginStart = location[0] + startView.width - DimensionUtil.dp(16) -
                (arrowViewLp.width / 2.0).toInt()
        // Places the arrow's bottom 3 dp above the target's top edge.
        arrowViewLp.topMargin = location[1] - DimensionUtil.dp(3) - arrowViewLp.height
        tipViewBinding.arrow.layoutParams = arrowViewLp
        tipViewBinding.arrow.setColorFilter(
            ContextCompat.getColor(
                startView.context,
                R.color.white
            )
        )

        GuideView(this).apply {
            setTargetView(startView)
            setCustomGuideView(tipViewBinding.root)
            setShape(GuideView.MyShape.RECTANGULAR)
            setRadiusOne(DimensionUtil.dp(200))
            setTextGuideView(TextView(activity))
            setDirection(GuideView.Direction.TOP)
            setContain(true)
            setOnclickListener { hide() }
            setBgColor(ContextCompat.getColor(requireContext(), R.color.color_000000_alpha75))
            setClickInfo()
            show()
        }
    }

    /**
     * Same overlay as buildStartGuide, but the arrow is positioned by marginEnd, measured from the
     * right edge of the screen.
     */
    private fun buildEndGuide(
        endView: View,
        content: String
    ) {
        val tipViewBinding = LayoutGuideImageSimilarityBinding.inflate(layoutInflater, null, false)
        val location = IntArray(2)
        endView.getLocationInWindow(location)

        tipViewBinding.guideText.text = content
        tipViewBinding.arrow.setColorFilter(
            ContextCompat.getColor(
                endView.context,
                R.color.white
            )
        )
        val arrowViewLp = tipViewBinding.arrow.layoutParams as ViewGroup.MarginLayoutParams
        // For the end-aligned tip, the margin is measured from the right side of the screen. The
        // value from ScreenUtils.getScreenWidth() is used here in the same role as
        // the window width set in onStart.
        arrowViewLp.marginEnd =
            ScreenUtils.getScreenWidth() - location[0] - endView.width + DimensionUtil.dp(16) -
                    (arrowViewLp.width / 2.0).toInt()
        // The same vertical rule as the start guide: the arrow sits just above the target.
        arrowViewLp.topMargin = location[1] - DimensionUtil.dp(3) - arrowViewLp.height
        tipViewBinding.arrow.layoutParams = arrowViewLp

        // The same example as the start guide on a 1080 px screen gives marginEnd = 1080 - 40 -
        // 200 + 48 - 15 = 873. That also spans 177 to 207, so both variants centre the arrow at
        // the same point and differ only in the side they measure from.
        GuideView(this).apply {
            setTargetView(endView)
            setCustomGuideView(tipViewBinding.root)
            setShape(GuideView.MyShape.RECTANGULAR)
            setRadiusOne(DimensionUtil.dp(200))
            setTextGuideView(TextView(activity))
            setDirection(GuideView.Direction.TOP)
            setContain(true)
            setOnclickListener { hide() }
            setBgColor(ContextCompat.getColor(requireContext(), R.color.color_000000_alpha75))
            setClickInfo()
            show()
        }
    }

    /**
     * The single place that changes the reference image. The similarity slider is enabled only
     * while an image exists, and setImageResource(0) clears the preview.
     */
    private fun setLocalMedia(localMedia: LocalMedia?) {
        this.localMedia = localMedia
        binding.deletePhoto.visibility = if (localMedia != null) View.VISIBLE else View.GONE
        setDenoisingEnabled(localMedia != null)

        if (localMedia == null) {
            binding.photoPreview.setImageResource(0)
        } else {
            ImageLoader.with(this)
                .load(localMedia.originPath)
                .into(binding.photoPreview)
        }
        updateResetButton()
    }

    /**
     * Clears the image and the negative prompt, then moves the sliders back to the inspiration's
     * values. The radio selection is left unchanged.
     */
    private fun resetToInspiration() {
        setLocalMedia(null)
        // An empty string rather than null; both count as blank in isChanged.
        negativePrompt = ""
        binding.negativePromptInput.setText(negativePrompt)
        applyInspirationValues()
    }

    /**
     * Setting progress fires the slider listeners only when the value actually changes, and those
     * listeners refresh the labels and the reset icon.
     */
    private fun applyInspirationValues() {
        inspiration?.apply {
            binding.imageSimilaritySeekBar.progress =
                imageSimilarityMapper.toProgress(1 - denoisingStrength).toInt()
            binding.cfgScaleSeekBar.progress = cfgScaleMapper.toProgress(cfgScale).toInt()
            binding.samplingStepsSeekBar.progress =
                samplingStepsMapper.toProgress(steps.toDouble()).toInt()
        }
    }

    /**
     * Compares the current state with the inspiration, not with the values passed in. Passing
     * non-default slider values therefore shows the reset icon as active from the start. The
     * aspect ratio is not part of the comparison.
     */
    private fun isChanged(): Boolean {
        val inspiration = inspiration ?: return false
        return localMedia != null ||
                binding.imageSimilaritySeekBar.progress != imageSimilarityMapper.toProgress(
            1 - inspiration.denoisingStrength
        ).toInt() ||
                binding.cfgScaleSeekBar.progress != cfgScaleMapper.toProgress(inspiration.cfgScale)
            .toInt() ||
                binding.samplingStepsSeekBar.progress != samplingStepsMapper.toProgress(
            inspiration.steps.toDouble()
        )
            .toInt() ||
                !negativePrompt.isNullOrBlank()
    }

    /**
     * Only the similarity slider is toggled by this file. It appears under the "Denoising
     * Strength" label because that is the value it ultimately produces.
     */
    private fun setDenoisingEnabled(enabled: Boolean) {
        setSeekBarEnabled("Denoising Strength", enabled)
    }

    /**
     * The label string selects which slider, title and value text to restyle; an unmatched label
     * changes nothing. The four drawables are loaded fresh on each call.
     */
    private fun setSeekBarEnabled(label: String, enabled: Boolean) {
        // Returns early when the fragment has no context, such as when it is detached, so no
        // binding is touched then.
        val context = this.context ?: return
        val enabledBg = ResourceLoader.getDrawable(context, R.drawable.ai_art_seekbar_enable)
        val disabledBg = ResourceLoader.getDrawable(context, R.drawable.ai_art_seekbar_unable)
        val thumbBgEnable = ResourceLoader.getDrawable(context, R.drawable.ai_art_seekbar_thumb_enable)
        val thumbBgUnable = ResourceLoader.getDrawable(context, R.drawable.ai_art_seekbar_thumb_unable)

        when (label) {
            "Denoising Strength" -> {
                binding.imageSimilaritySeekBar.progressDrawable = if (enabled) enabledBg else disabledBg
                binding.imageSimilaritySeekBar.thumb = if (enabled) thumbBgEnable else thumbBgUnable
                binding.imageSimilaritySeekBar.isEnabled = enabled
                binding.imageSimilarityTitle.setTextColor(
                    if (enabled) ContextCompat.getColor(requireContext(), R.color.color_242526)
                    else ContextCompat.getColor(requireContext(), R.color.color_9495A2)
                )
                binding.imageSimilarityValue.setTextColor(
                    if (enabled) ContextCompat.getColor(requireContext(), R.color.color_242526)
                    else ContextCompat.getColor(requireContext(), R.color.color_545569)
                )
            }
            "Sampling Steps" -> {
                binding.samplingStepsSeekBar.progressDrawable = if (enabled) enabledBg else disabledBg
                binding.samplingStepsSeekBar.thumb = if (enabled) thumbBgEnable else thumbBgUnable
                binding.samplingStepsSeekBar.isEnabled = enabled
                binding.samplingStepsTitle.setTextColor(
                    if (enabled) ContextCompat.getColor(requireContext(), R.color.color_242526)
                    else ContextCompat.getColor(requireContext(), R.color.color_9495A2)
                )
                binding.samplingStepsValue.setTextColor(
                    if (enabled) ContextCompat.getColor(requireContext(), R.color.color_242526)
                    else ContextCompat.getColor(requireContext(), R.color.color_545569)
                )
            }
            "Cfg Scale" -> {
                binding.cfgScaleSeekBar.progressDrawable = if (enabled) enabledBg else disabledBg
                binding.cfgScaleSeekBar.thumb = if (enabled) thumbBgEnable else thumbBgUnable
                binding.cfgScaleSeekBar.isEnabled = enabled
                binding.cfgScaleTitle.setTextColor(
                    if (enabled) ContextCompat.getColor(requireContext(), R.color.color_242526)
                    else ContextCompat.getColor(requireContext(), R.color.color_9495A2)
                )
                binding.cfgScaleValue.setTextColor(
                    if (enabled) ContextCompat.getColor(requireContext(), R.color.color_242526)
                    else ContextCompat.getColor(requireContext(), R.color.color_545569)
                )
            }
        }
    }

    /**
     * The four numbers define how toProgress and toValue convert between each setting's real value
     * and its slider's integer progress. Save and the initial setup both convert through these
     * same instances.
     */
    private val imageSimilarityMapper = RangeMapper(0.0, 1.0, 0.0, 100.0)
    private val cfgScaleMapper = RangeMapper(3.0, 12.0, 0.0, 18.0)
    private val samplingStepsMapper = RangeMapper(10.0, 30.0, 0.0, 10.0)
    /**
     * Switches between the coloured and grey reset icon; the reset button stays clickable in both
     * states.
     */
    private fun updateResetButton() {
        val hasChanged = isChanged()
        binding.resetButton.setImageResource(
            if (hasChanged) {
                R.drawable.cy_ic_reset
            } else {
                R.drawable.neo_ic_reset_grey
            }

        )
    }


}
