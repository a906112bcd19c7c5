package com.alvaza.editor.maker.view.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import elnerel.haecdumcognitioque_2

/**
 * Tells the user that VIP is active. Its result ("PurchaseSuccessfulDialog") carries
 * purchaseSuccessResult: true when the user confirms, false when the dialog is dismissed otherwise.
 */
class PurchaseSuccessfulDialog : BaseDialogFragment<haecdumcognitioque_2>() {

    override fun createBinding(): haecdumcognitioque_2 =
        haecdumcognitioque_2.deregionesde(layoutInflater, null, false)

    override fun initData() = Unit

    override fun loadData(savedInstanceState: Bundle?) {
        binding.cognitioqueenimsevere.setOnClickListener {
            setFragmentResult("PurchaseSuccessfulDialog", bundleOf("purchaseSuccessResult" to true))
            dismissAllowingStateLoss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setFragmentResult("PurchaseSuccessfulDialog", bundleOf("purchaseSuccessResult" to false))
    }

    companion object {
        fun newInstance() = PurchaseSuccessfulDialog()
    }
}
