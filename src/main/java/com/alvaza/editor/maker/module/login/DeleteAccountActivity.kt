/*
 * Shows an account-deletion screen that asks for confirmation in a dialog and then asks
 * LoginViewModel to delete the account. initUI wires the back and delete buttons and renders three
 * tip strings as HTML. initData collects the view model's deleteFlow and reacts to each state: a
 * loader on LOADING, hiding it on ERROR, and on SUCCESS clearing local user state before opening
 * HomeActivity. The dialog's answer comes back through a fragment result keyed
 * "confirmDeleteRequest", which is what triggers deleteAccount.
 */
package com.alvaza.editor.maker.module.login

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.common.UserManager
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.login.dialog.ConfirmDeleteDialog
import com.alvaza.editor.maker.module.login.viewmodel.LoginViewModel
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.candycut.video.editor.R
import kotlinx.coroutines.launch
import melravik.fadeIn
import elnerel.ActivityDeleteAccountBinding

class DeleteAccountActivity : BaseActivity<ActivityDeleteAccountBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, DeleteAccountActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val loginViewModel: LoginViewModel by viewModels()

    override fun initUI() {
        mBinding.back.fadeIn()
        mBinding.back.setOnClickListener { finish() }
        mBinding.deleteAccountButton.setOnClickListener { showConfirmDeleteDialog() }
        // FROM_HTML_MODE_LEGACY makes markup inside the string resources display as styled text
        // instead of raw tags; the same is done for all three tips.
        mBinding.tips1.text = HtmlCompat.fromHtml(
            getString(R.string.delete_account_tips1),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        mBinding.tips2.text = HtmlCompat.fromHtml(
            getString(R.string.delete_account_tips2),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        mBinding.tips3.text = HtmlCompat.fromHtml(
            getString(R.string.delete_account_tips3),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }

    override fun initData() {
        // Collection is tied to lifecycleScope, so it stops when the activity is destroyed, and
        // each emitted state is handled in order.
        lifecycleScope.launch {
            loginViewModel.deleteFlow
                .collect { resource ->
                    when (resource.status) {
                        Status.LOADING -> {
                            showLoading(false)

                        }
                        Status.ERROR -> {
                            hideLoading()
                        }
                        Status.SUCCESS -> {
                            hideLoading()
                            // The session, VIP info and benefits are reset before HomeActivity
                            // starts, so that screen is opened after local user state has been
                            // cleared.
                            loginViewModel.clearUserSession()
                            VipInfoManager.getInstance().reset()
                            UserManager.syncUserBenefitWithServer { }
                            startActivity(
                                Intent(
                                    this@DeleteAccountActivity,
                                    HomeActivity::class.java
                                )
                            )
                        }

                        else -> {}
                    }
                }
        }
    }

    override fun inflateBinding(): ActivityDeleteAccountBinding {
        return ActivityDeleteAccountBinding.inflate(layoutInflater)
    }

    private fun showConfirmDeleteDialog() {
        val dialog = ConfirmDeleteDialog.newInstance()
        dialog.show(supportFragmentManager, null)
        // The listener reacts only to results sent under "confirmDeleteRequest". Deletion is
        // requested only when "deleteResult" is true, and getBoolean reads a missing key as false,
        // so closing the dialog without a result deletes nothing.
        dialog.setFragmentResultListener("confirmDeleteRequest") { _, bundle ->
            val isDeleted = bundle.getBoolean("deleteResult")
            if (isDeleted) {
                loginViewModel.deleteAccount()
            }
        }
    }
}
