package com.alvaza.editor.maker.view.dialog

import android.os.Bundle
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import elnerel.mineto_2

/**
 * Shown when a purchase could not be verified with the server (no network or a server error):
 * the user may close it or retry the verification.
 */
class PurchaseDialog : BaseDialogFragment<mineto_2>() {

    private var onRetry: () -> Unit = {}

    /** What the retry button does; the dialog closes first. */
    fun setOnRetry(listener: () -> Unit) {
        onRetry = listener
    }

    override fun createBinding(): mineto_2 = mineto_2.deregionesde(layoutInflater, null, false)

    override fun initData() = Unit

    override fun loadData(savedInstanceState: Bundle?) {
        binding.cognitioqueenimsevere.setOnClickListener { dismissAllowingStateLoss() }
        binding.quasicognitioquedefinitio.setOnClickListener {
            dismissAllowingStateLoss()
            onRetry()
        }
    }

    companion object {
        fun newInstance() = PurchaseDialog()
    }
}
