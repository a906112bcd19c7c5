/*
 * A full-screen dialog fragment, anchored to the bottom, where the user edits an AI art prompt and
 * picks tags from paged prompt tabs, then hands the result back to the caller. newInstance packs
 * the caller's text, two inspirations and a word list into arguments, which are read lazily.
 * initView wires the widgets and gives both inspirations to the activity-scoped view model.
 * initData starts lifecycle-bound collectors and calls loadPrompts. View model state drives the
 * character counter, the Next button, the loading spinner and the tab pager. Confirming posts a
 * bundle under "promptInputDialog" with the edited text and an inspiration whose prompt is rebuilt
 * from the tag views, then dismisses.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.blankj.utilcode.util.KeyboardUtils
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.base.widget.YoloTextView
import com.alvaza.editor.maker.module.aiart.adapter.PromptPagerAdapter
import com.alvaza.editor.maker.module.aiart.adapter.appendList
import com.alvaza.editor.maker.module.aiart.adapter.items
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.viewmodel.PromptInputViewModel
import com.alvaza.editor.maker.util.showToast
import com.candycut.video.editor.R
import com.google.android.material.tabs.TabLayoutMediator

import kotlinx.coroutines.launch

import elnerel.DialogPromptInputBinding
import melravik.addScaleClick
import extension.isFastClick
import analytics.EventTracker

class PromptInputDialog : BaseDialogFragment<DialogPromptInputBinding>() {

    /**
     * Words to color inside the initial prompt text; with no argument it is empty, so no spans are
     * added.
     */
    private val sensitiveWords by lazy {
        arguments?.getStringArray("sensitiveWords") ?: emptyArray()
    }

    /**
     * Assigned in initView and read by the tab mediator and by the promptTabs collector, so
     * initView must run before either of them touches it.
     */
    internal lateinit var adapter: PromptPagerAdapter

    /**
     * The text the dialog opened with; confirm compares it with the edited text to decide whether
     * to track an event.
     */
    private val userInput by lazy {
        arguments?.getString("user_input", "") ?: ""
    }

    /**
     * Its prompt is compared on confirm with the prompt rebuilt from the tag views.
     */
    private val inspiration by lazy {
        arguments?.getParcelable<AiArtInspiration>("prompt")
    }

    private val originInspiration by lazy {
        arguments?.getParcelable<AiArtInspiration>("originInspiration")
    }

    /**
     * One full turn every 1000 ms around the icon's centre, repeating until the status collector
     * calls clearAnimation.
     */
    internal val rotateAnimation by lazy {
        RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    /**
     * Scoped to the host activity, so its state outlives this dialog and is shared with anything
     * else in that activity that uses this view model.
     */
    internal val viewModel: PromptInputViewModel by activityViewModels()

    companion object {
        // These keys must match the ones the lazy properties read, or those properties fall back
        // to empty or null values.
        fun newInstance(
            userInput: String,
            inspiration: AiArtInspiration,
            originInspiration: AiArtInspiration,
            sensitiveWords: Array<String>
        ) = PromptInputDialog().apply {
            arguments = bundleOf(
                "user_input" to userInput,
                "prompt" to inspiration,
                "originInspiration" to originInspiration,
                "sensitiveWords" to sensitiveWords
            )
        }
    }

    override fun createBinding() = DialogPromptInputBinding.inflate(layoutInflater)

    override fun initData() {
        // Focus and the keyboard are requested right after layout and again 500 ms later, so a
        // second attempt follows if the first one did not bring up the keyboard.
        binding.etPrompt.post {
            binding.etPrompt.requestFocus()
            KeyboardUtils.showSoftInput()
        }
        binding.etPrompt.postDelayed({
            binding.etPrompt.requestFocus()
            KeyboardUtils.showSoftInput()
        }, 500)
        // Each collector below runs only while the fragment is at least STARTED, and it starts
        // again each time the fragment returns to that state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // promptLength depends on the selected tags, so the counter refreshes here as well
                // as on text edits.
                viewModel.selectedTags.collect {
                    updateCharCount()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.presetStyles.collect { list ->
                    binding.presetStyles.setPresetStyles(list)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.quickPrompts.collect { list ->
                    binding.quickPrompts.setQuickPrompts(list)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Branch order decides the outcome: loading beats error, and error beats data. A
                // non-empty list that arrives with loading set only starts the spinner and leaves
                // Next as it was. Null data with no error and no loading only stops the spinner.
                viewModel.status.collect { response ->
                    when {
                        response.loading -> {
                            binding.loadingIcon.startAnimation(rotateAnimation)
                        }
                        response.error.isNotBlank() -> {
                            showToast(response.error)
                            binding.loadingIcon.clearAnimation()
                        }
                        response.data?.isNotEmpty() == true -> {
                            binding.btnNext.isEnabled = true
                            binding.btnNext.alpha = 1f
                            binding.loadingIcon.clearAnimation()
                        }
                        response.data?.isEmpty() == true -> {
                            binding.loadingIcon.clearAnimation()
                            binding.btnNext.isEnabled = false
                            binding.btnNext.alpha = 0.5f
                        }
                        else -> {
                            binding.loadingIcon.clearAnimation()
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission is appended to the adapter, and then softSet(0) is called on the
                // view model.
                viewModel.promptTabs.collect { lists ->
                    adapter.appendList(lists)
                    viewModel.softSet(0)
                }
            }
        }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { collectHistory() } }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { collectSelections() } }
        // Starts the load whose results reach the collectors above.
        viewModel.loadPrompts()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The first callback after registration is skipped, so only later keyboard changes restyle
        // the controls.
        var isInit = true
        KeyboardUtils.registerSoftInputChangedListener(activity ?: return) {
            if (isInit) {
                isInit = false
                return@registerSoftInputChangedListener
            }
            val activity = activity ?: return@registerSoftInputChangedListener
            val isOpen = KeyboardUtils.isSoftInputVisible(activity)
            // When the keyboard opens, the keyboard button turns dark, the prompt switch turns
            // light with black text, and the prompt panel is hidden. When it closes, these are
            // reversed, so the panel makes way for the keyboard.
            if (isOpen) {
                binding.keyboard.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.black))
                binding.keyboard.setImageResource(R.drawable.neo_ic_keyboard)
            } else {
                binding.keyboard.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.color_F2F4F7))
                binding.keyboard.setImageResource(R.drawable.cy_ic_keyboard_grey)
            }
            if (isOpen) {
                binding.promptSwitch.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.color_F2F4F7))
            } else {
                binding.promptSwitch.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.black))
            }
            if (isOpen) {
                binding.promptSwitchText.setTextColor(ColorStateList.valueOf(resources.getColor(R.color.black)))
            } else {
                binding.promptSwitchText.setTextColor(ColorStateList.valueOf(resources.getColor(R.color.white)))
            }
            if (isOpen) {
                binding.promptContainer.visibility = View.GONE
            } else {
                binding.promptContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Both dismiss paths hide the keyboard attached to the prompt field before dismissing.
     */
    override fun dismiss() {
        KeyboardUtils.hideSoftInput(binding.etPrompt)
        super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        KeyboardUtils.hideSoftInput(binding.etPrompt)
        super.dismissAllowingStateLoss()
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.networkSettings.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding.networkSettings.setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
        binding.close.addScaleClick()
        binding.close.setOnClickListener {
            dismissAllowingStateLoss()
        }
        adapter = PromptPagerAdapter(this)
        binding.viewPager.adapter = adapter

        // Each tab gets a custom view showing the tagName of the adapter item at the same
        // position.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            val item = adapter.items[position]
            val view = layoutInflater.inflate(R.layout.item_prompt_tab, null, false)
            view.findViewById<YoloTextView>(R.id.tabName).text = item.tagName
            tab.customView = view
        }.attach()
        // indexOf runs once per word, so only the first occurrence of each word is colored. For
        // example, with "a cat and a cat" and the word "cat", only characters 2 to 5 get the span.
        // EXCLUSIVE_INCLUSIVE lets text typed right after the word take the same color.
        val s1 = SpannableString(userInput)
        sensitiveWords.forEach { word ->
            val span = ForegroundColorSpan(resources.getColor(R.color.color_FF2E88))
            val startIndex = userInput.indexOf(word)
            if (startIndex != -1) {
                val endIndex = startIndex + word.length
                s1.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        binding.etPrompt.setText(s1)
        // Puts the cursor at the end of the text; any exception from setSelection is swallowed.
        runCatching {
            binding.etPrompt.setSelection(userInput.length)
        }
        // Showing the panel makes the switch dark with white text and hides the keyboard. Hiding
        // the panel reverses the colors and shows the keyboard.
        binding.promptSwitch.setOnClickListener {
            val visible = binding.promptContainer.visibility != View.VISIBLE
            binding.promptContainer.visibility = if (visible) View.VISIBLE else View.GONE
            if (visible) {
                binding.promptSwitch.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.black))
            } else {
                binding.promptSwitch.backgroundTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.color_F2F4F7))
            }
            if (visible) {
                binding.promptSwitchText.setTextColor(ColorStateList.valueOf(resources.getColor(R.color.white)))
            } else {
                binding.promptSwitchText.setTextColor(ColorStateList.valueOf(resources.getColor(R.color.black)))
            }
            if (visible) {
                KeyboardUtils.hideSoftInput(binding.etPrompt)
            } else {
                KeyboardUtils.showSoftInput(binding.etPrompt)
            }
        }
        // The keyboard button reuses the switch's handler, so both toggle the same way.
        binding.keyboard.setOnClickListener {
            binding.promptSwitch.performClick()
        }
        binding.btnRetry.setOnClickListener {
            viewModel.retry(true)
        }
        // Only IME_ACTION_UNSPECIFIED submits; returning false for other actions leaves them to
        // the default handling.
        binding.etPrompt.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_UNSPECIFIED -> {
                    binding.confirm.performClick()
                    true
                }
                else -> false
            }
        }
        // Submission is refused when promptLength, which counts the tags plus the text, is over
        // 2000.
        binding.confirm.setOnClickListener {
            val args = Bundle()
            val totalLength = promptLength()
            if (totalLength > 2000) {
                showToast("The prompt word is too long")
                return@setOnClickListener
            }
            val key = userInput
            val value = binding.etPrompt.text?.toString()

            args.putString("user_input", value)
            val currentInspiration = viewModel.currentInspiration.value

            // Tag names are read from the views in tagContainer, each with a leading space, then
            // joined with commas and trimmed, so "cat" and "dog" become "cat, dog".
            val tagList = mutableListOf<String>()
            for (i in 0 until binding.tagContainer.childCount) {
                val child = binding.tagContainer.getChildAt(i)
                val name = child.findViewById<TextView>(R.id.name).text
                tagList.add(" $name")
            }
            val tagsPrompt = tagList.joinToString(",").trim()
            // This changes the view model's current inspiration object in place; when it is null,
            // null goes into the bundle.
            currentInspiration?.prompt = tagsPrompt
            args.putParcelable("prompt", currentInspiration)
            // Event 40 is tracked only when the text or the tag prompt differs from what the
            // dialog opened with.
            if (key != value || tagsPrompt != inspiration?.prompt) {
                EventTracker.track(40)
            }
            setFragmentResult("promptInputDialog", args)
            dismissAllowingStateLoss()
        }
        // Clear empties the text and resets both inspirations to new empty objects; isFastClick
        // ignores rapid repeat taps.
        binding.clear.setOnClickListener {
            if (isFastClick(it)) return@setOnClickListener
            binding.etPrompt.setText("")
            viewModel.setInspiration(AiArtInspiration())
            viewModel.setOriginInspiration(AiArtInspiration())
        }
        // Either value is null when its argument was not supplied.
        viewModel.setInspiration(inspiration)
        viewModel.setOriginInspiration(originInspiration)

        binding.btnRandom.setOnClickListener {
            if (isFastClick(it)) return@setOnClickListener
            viewModel.random()
        }
        binding.btnNext.setOnClickListener {
            if (isFastClick(it)) return@setOnClickListener
            viewModel.next()
        }
        binding.etPrompt.doAfterTextChanged {
            updateCharCount()
        }
    }

    /**
     * The counter changes color above 2000, the same limit that confirm and the back press use.
     */
    private fun updateCharCount()  {
        val length = promptLength()
        binding.charCount.text = length.toString()
        if (length > 2000) {
            binding.charCount.setTextColor(resources.getColor(R.color.color_FA0080))
        } else {
            binding.charCount.setTextColor(resources.getColor(R.color.color_A7A7A7))
        }
    }

    /**
     * Measures the tags joined with commas, then a comma, then the text; blank text counts the
     * tags alone. If the tags join to "cat,dog" (7 characters) and the text is "sky", the measured
     * string is "cat,dog,sky", which is 11 characters. With no tags, "sky" measures ",sky", which
     * is 4.
     */
    private fun promptLength() : Int {
        val list = viewModel.selectedTags.value
        val tagsString = list.joinToString(",").trim()
        val text = binding.etPrompt.text?.toString()
        val length = if (text.isNullOrBlank()) {
            tagsString.length
        } else {
            val value = "$tagsString,$text"
            value.length
        }
        return length
    }

    /**
     * Back over the limit falls through to the default handling, so the dialog can close without
     * submitting. Otherwise Back submits through the confirm button.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {
                if (promptLength() > 2000) {
                    super.onBackPressed()
                } else {
                    binding.confirm.performClick()
                }
            }
        }
    }

    /**
     * Removes the keyboard listener registered in onAttach, using the activity's window.
     */
    override fun onDetach() {
        activity?.window?.let {
            KeyboardUtils.unregisterSoftInputChangedListener(it)
        }
        super.onDetach()
    }

    /**
     * Stretches the window to full size at the bottom, with a transparent background and status
     * bar. It allows cancelling, which the default back handling used over the limit depends on.
     */
    override fun onStart() {
        super.onStart()
        val mWindow = dialog?.window
        if (mWindow != null) {
            mWindow.setStatusBarColor(Color.TRANSPARENT)
            val mParams = mWindow.attributes
            mParams.gravity = Gravity.BOTTOM
            mParams.width = WindowManager.LayoutParams.MATCH_PARENT
            mParams.height = WindowManager.LayoutParams.MATCH_PARENT
            mWindow.attributes = mParams
            mWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * Applies the enter and exit animation style to the dialog window.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mWindow = dialog?.window
        mWindow?.let { window ->
            window.setWindowAnimations(R.style.animate_dialog)
        }
    }
}
