/*
 * Shows the account screen with back, logout, VIP-unbind and delete-account controls, plus a list
 * of linked sign-in platforms. initUI wires the click handlers, attaches the adapter and builds
 * the list once. initData rebuilds the list each time UserManager.loginStateLive emits true.
 * Logout and unbind run on LoginViewModel only after their dialog returns a true flag as a
 * fragment result. The list holds a single Google entry, whose linked and logged-in state comes
 * from AppCache and BaseAuthManager.
 */
package com.alvaza.editor.maker.module.login

import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.setFragmentResultListener
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.common.UserManager
import com.alvaza.editor.maker.module.login.adapter.PlatAccountListAdapter
import com.alvaza.editor.maker.module.login.bean.response.AccountLoginInfo
import com.alvaza.editor.maker.module.login.dialog.LogoutDialog
import com.alvaza.editor.maker.module.login.dialog.VipUnbindDialog
import com.alvaza.editor.maker.module.login.viewmodel.LoginViewModel
import com.candycut.video.editor.R
import com.bribeza.base.auth.BaseAuthManager
import melravik.fadeIn
import elnerel.quasicognitioquedefinitio_2

class AccountActivity : BaseSignInActivity<quasicognitioquedefinitio_2>() {
    /**
     * These extension properties give readable aliases to the binding's views, reading the named
     * binding field on each access.
     */
    private val quasicognitioquedefinitio_2.back get() = quasicognitioquedefinitio
    private val quasicognitioquedefinitio_2.logoutButton get() = istatotea
    private val quasicognitioquedefinitio_2.signedInLayout get() = cognitioqueenimsevere
    private val quasicognitioquedefinitio_2.vinUnbind get() = enimiustuset
    private val quasicognitioquedefinitio_2.deleteAccount get() = deregionesde
    private val quasicognitioquedefinitio_2.accountList get() = comiteturenimipsum
    private val viewModel by viewModels<LoginViewModel>()
    /**
     * Lazy, so the same adapter is reused and each rebuild replaces its data instead of attaching
     * a new adapter.
     */
    private val adapter by lazy { PlatAccountListAdapter() }
    /**
     * Can run more than once, and each run replaces the adapter's data and click listener.
     */
    private fun initWhenUserLogin() {
        val user = BaseAuthManager.currentUser()
        // A user counts as logged in only when present with a non-empty uid. Otherwise the views
        // become INVISIBLE, which keeps their layout space.
        val logined = user != null && user.uid.isNotEmpty()
        binding.logoutButton.visibility = if (logined) View.VISIBLE else View.INVISIBLE
        binding.signedInLayout.visibility = if (logined) View.VISIBLE else View.INVISIBLE
        val list = mutableListOf<AccountLoginInfo>()
        val google =
            AccountLoginInfo("Google").apply {
                val sign = AppCache.loginUserInfo()
                val google = sign.google
                if (google != null) {
                    val googlemail = google.mail
                    email =
                        if (googlemail.isNotEmpty()) googlemail else getString(R.string.already_linked_to_xx).replace("%@", "Google")
                    isBind = true
                }
                val userProfile = BaseAuthManager.currentUser()?.userProfile
                if (userProfile != null) {
                    // Only the first platform entry counts, and a null or empty plat list gives
                    // "", which leaves isLogin false.
                    val plat = userProfile.plat?.firstOrNull().orEmpty()
                    if (plat == "Google") {
                        isLogin = true
                    }
                }
            }

        list.add(google)
        adapter.setData(list)
        adapter.setItemClickListener {
            // Clicks on already-bound entries do nothing, while an unbound Google entry starts
            // Google sign-in.
            if (!it.isBind) {
                val type = it.type
                if (type == "Google") {
                    startGoogleSignIn()
                } else if (type == "Facebook") {
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // The observer follows this activity's lifecycle, and false emissions leave the views as
        // they are.
        UserManager.loginStateLive.observe(this) {
            if (it) {
                initWhenUserLogin()
            }
        }
    }

    override fun inflateBinding(): quasicognitioquedefinitio_2 = quasicognitioquedefinitio_2.deregionesde(layoutInflater)

    override fun initUI() {
        binding.back.fadeIn()
        binding.back.setOnClickListener { finish() }
        binding.logoutButton.setOnClickListener {
            val dialog = LogoutDialog.newInstance()
            dialog.show(supportFragmentManager, null)
            // The result arrives under "logoutRequest", and a missing "logoutResult" key reads as
            // false, so no logout happens.
            dialog.setFragmentResultListener("logoutRequest") { _, result ->
                if (result.getBoolean("logoutResult")) {
                    viewModel.logout()
                }
            }
        }
        binding.vinUnbind.setOnClickListener {
            val dialog = VipUnbindDialog.newInstance()
            dialog.show(supportFragmentManager, null)
            // Unbinding proceeds only when the result bundle carries "vipUnbindResult" as true.
            dialog.setFragmentResultListener("vinUnbindRequest") { _, result ->
                if (result.getBoolean("vipUnbindResult")) {
                    viewModel.unbindAccount()
                }
            }
        }
        binding.deleteAccount.setOnClickListener {
            DeleteAccountActivity.start(this)
        }
        binding.accountList.adapter = adapter
        // Runs here so the screen is filled before loginStateLive emits.
        initWhenUserLogin()
    }

    companion object
}
