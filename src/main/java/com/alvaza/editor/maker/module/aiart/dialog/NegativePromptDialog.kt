/*
 * Edits a negative prompt in a dialog pinned to the bottom of the screen and prefilled from the
 * arguments. loadData attaches the listeners, fills the field and opens the keyboard after a
 * delay. The back key, the IME_NULL editor action and the confirm button all go through
 * btnConfirm's click handler. That handler posts the current text as a fragment result and
 * dismisses the dialog.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.candycut.video.editor.R
import elnerel.DialogNegativePromptBinding

class NegativePromptDialog : BaseDialogFragment<DialogNegativePromptBinding>() {

    companion object {

        /**
         * A null prompt is allowed; setText(null) later leaves the field empty.
         */
        fun newInstance(negativePrompt: String?) = NegativePromptDialog().apply {
            arguments = bundleOf(
                "negativePrompt" to negativePrompt
            )
        }
    }

    private val initialPrompt by lazy {
        arguments?.getString("negativePrompt")
    }

    /**
     * Back is overridden to click confirm, so pressing back returns the edited text instead of
     * discarding it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = object : Dialog(requireContext(), theme) {

            override fun onBackPressed() {
                binding.btnConfirm.performClick()
            }
        }

    override fun onDestroy() {
        // The soft keyboard is hidden before teardown so it does not stay on screen after the
        // dialog is gone.
        KeyboardUtils.hideSoftInput(binding.etNegativePrompt)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            // The window sits at the bottom, is as wide as the app screen and wraps its content
            // height.
            val lp = window.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = ScreenUtils.getAppScreenWidth()
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { window ->
            window.setWindowAnimations(R.style.animate_dialog)
        }
    }

    override fun loadData(savedInstanceState: Bundle?) {
        binding.etNegativePrompt.setOnEditorActionListener(this::onEditorAction)
        // The watcher is attached before setText, so the prefilled prompt already decides whether
        // the clear button shows. Blank or whitespace-only text hides it.
        binding.etNegativePrompt.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                val prompt = s?.toString()
                binding.clear.isVisible = !prompt.isNullOrBlank()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.etNegativePrompt.setText(initialPrompt)
        binding.clear.setOnClickListener(this::onClearClick)

        // The keyboard is requested 500 ms after setup rather than immediately.
        binding.etNegativePrompt.postDelayed(::focusInput, 500)
        binding.btnConfirm.setOnClickListener(this::onConfirmClick)
    }

    private fun focusInput() {
        KeyboardUtils.showSoftInput(binding.etNegativePrompt)
    }

    override fun createBinding() = DialogNegativePromptBinding.inflate(layoutInflater)

    override fun initData() {
    }

    fun releaseBinding() {
    }

    private fun onClearClick(view: View) {
        // Clearing fires the watcher, which hides the clear button again.
        binding.etNegativePrompt.setText("")
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only IME_NULL, such as a hardware Enter key, confirms. Other actions return false and
        // keep their default handling.
        if (actionId == EditorInfo.IME_NULL) {
            binding.btnConfirm.performClick()
            return true
        }
        return false
    }

    private fun onConfirmClick(view: View) {
        // Whatever text is present is sent, including an empty string, under
        // "negativePromptRequest" with the key "negativePrompt".
        var negativePrompt = binding.etNegativePrompt.text?.toString()
        setFragmentResult(
            "negativePromptRequest", bundleOf(
                "negativePrompt" to negativePrompt,
            )
        )
        dismissAllowingStateLoss()
    }
}
