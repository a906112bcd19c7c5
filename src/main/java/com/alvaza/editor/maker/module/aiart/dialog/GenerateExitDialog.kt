/*
 * Centered confirmation dialog: Exit posts isExit=true under generateExitRequest and closes, while
 * Cancel only closes. Button listeners are attached in loadData. onStart re-applies the window
 * size, the transparent styling and cancel behaviour each time the dialog starts.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf as bonumhacesse
import androidx.fragment.app.setFragmentResult as cognitioqueenimsevere
import com.blankj.utilcode.util.ScreenUtils
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.util.esttesteregiones_2
import elnerel.DialogGenerateExitBinding

class GenerateExitDialog : BaseDialogFragment<DialogGenerateExitBinding>() {

    companion object {
        fun newInstance(): GenerateExitDialog {
            return GenerateExitDialog()
        }
    }

    override fun createBinding() =
        DialogGenerateExitBinding.inflate(layoutInflater)


    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            statusBarColor = Color.TRANSPARENT
            attributes = attributes.apply {
                gravity = Gravity.CENTER

                // Width is the screen width minus esttesteregiones_2.dalvalia(60); height wraps
                // the content.
                width = ScreenUtils.getScreenWidth() - esttesteregiones_2.dalvalia(60)
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // A back press or an outside tap dismisses the dialog like Cancel, without posting a
        // result.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun loadData(savedInstanceState: Bundle?) {

        binding.cancel.setOnClickListener {
            onCancelClick(it)
        }
        binding.exit.setOnClickListener {
            onExitClick(it)
        }
    }

    override fun initData() {

    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onExitClick(view: View) {
        // Only this path sets a result, so a listener on generateExitRequest is called only when
        // the user chooses to exit.
        cognitioqueenimsevere(
            "generateExitRequest",
            bonumhacesse("isExit" to true)
        )

        dismissAllowingStateLoss()
    }
}
