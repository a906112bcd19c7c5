package com.alvaza.editor.maker.view.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.blankj.utilcode.util.ScreenUtils
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.util.DensityUtil
import elnerel.DialogGenerateFailBinding

/**
 * Tells that a generation task failed. Its answer goes to "generateFailedRequestKey":
 * "generateFailedResultKey" is true for retry and false for close.
 */
class GenerateFailedDialog : BaseDialogFragment<DialogGenerateFailBinding>() {
    companion object {
        fun newInstance() = GenerateFailedDialog()
    }

    override fun createBinding() = DialogGenerateFailBinding.inflate(layoutInflater, null, false)

    override fun initView(savedInstanceState: Bundle?) {
        binding.close.setOnClickListener { answer(false) }
        binding.retry.setOnClickListener { answer(true) }
    }

    private fun answer(retry: Boolean) {
        setFragmentResult("generateFailedRequestKey", bundleOf("generateFailedResultKey" to retry))
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes = attributes?.also {
                it.gravity = Gravity.BOTTOM
                it.width = ScreenUtils.getScreenWidth() - DensityUtil.dp(40)
                it.height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCancelable(false)
    }
}
