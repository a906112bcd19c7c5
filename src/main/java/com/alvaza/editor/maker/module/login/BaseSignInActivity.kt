/*
 * Provides Google One Tap sign-in and account-session handling to concrete screens, which extend
 * the abstract class with their own view binding. startGoogleSignIn first asks for confirmation in
 * BindAccountDialog and then launches the One Tap intent. onActivityResult turns the returned
 * intent into a credential, and handleSignInCredential passes its ID token to
 * LoginViewModel.googleSignIn. initData collects four LoginViewModel flows for logout, delete,
 * unbind and sign-in, updating VIP state, syncing benefits and moving to HomeActivity through
 * dalvalia_2.dalvalia. onPreCreate must run before startGoogleSignIn or onActivityResult, because
 * it sets the lateinit client and request that both use.
 */
package com.alvaza.editor.maker.module.login

import android.content.Intent
import android.content.IntentSender
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.common.UserManager
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.login.dialog.BindAccountDialog
import com.alvaza.editor.maker.module.login.viewmodel.LoginViewModel
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.ToastUtil
import com.candycut.video.editor.R
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.auth.api.identity.SignInCredential
import com.google.android.gms.common.api.ApiException
import cumergoexposuit.dalvalia_2
import dortara.DebugInfoLogger
import kotlinx.coroutines.launch

/**
 * Subclasses get every collector and the sign-in entry points; they call startGoogleSignIn from
 * their own UI.
 */
abstract class BaseSignInActivity<T : ViewBinding> : BaseActivity<T>() {

    /**
     * Created lazily on first access and scoped to the activity, so it outlives configuration
     * changes while the collectors below re-subscribe.
     */
    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Both lateinit fields are assigned only in onPreCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var oneTapClient: SignInClient
    private lateinit var signInRequest: BeginSignInRequest

    override fun initData() {

        // Each collector runs in its own coroutine in lifecycleScope and stays active until the
        // activity is destroyed, so the four flows are handled independently of launch order.
        lifecycleScope.launch {
            loginViewModel.logoutFlow.collect { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        showLoading(false)
                    }

                    Status.SUCCESS -> {
                        hideLoading()
                        resource.data?.let {
                            it.isVip?.let { vip ->
                                val isVip = (vip.toInt() == 1)
                                VipInfoManager.getInstance()
                                    .setVip(isVip)
                                // The first argument is 4 here and 5 in the sign-in collector,
                                // which tells the two call sites apart.
                                DebugInfoLogger
                                    .vipSet(4, isVip)
                            }
                        }
                        // An empty callback is passed, so navigation does not wait for the sync to
                        // finish.
                        UserManager.syncUserBenefitWithServer { }
                        dalvalia_2.dalvalia(
                            this@BaseSignInActivity,
                            Intent(this@BaseSignInActivity, HomeActivity::class.java)
                        )
                    }

                    // Even on error the flow resets vip state, clears user data through
                    // torvedex and still opens HomeActivity, so the user is never left on this
                    // screen.
                    Status.ERROR -> {

                        // Unlike SUCCESS, VIP state is reset here rather than set from the
                        // response.
                        hideLoading()
                        VipInfoManager.getInstance()
                            .reset()
                        UserManager.syncUserBenefitWithServer { }
                        loginViewModel.clearUserSession()
                        dalvalia_2.dalvalia(
                            this@BaseSignInActivity,
                            Intent(this@BaseSignInActivity, HomeActivity::class.java)
                        )
                    }

                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            loginViewModel.deleteFlow.collect { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        showLoading(false)
                    }

                    Status.SUCCESS -> {
                        hideLoading()
                        resource.data?.let {
                            // Only isDeleted == 1 ends the session; any other value shows the
                            // failure toast and leaves the user signed in. A null response only
                            // hides loading.
                            if (it.isDeleted == 1) {
                                VipInfoManager.getInstance()
                                    .reset()
                                UserManager.syncUserBenefitWithServer { }
                                loginViewModel.clearUserSession()
                                dalvalia_2.dalvalia(
                                    this@BaseSignInActivity,
                                    Intent(
                                        this@BaseSignInActivity,
                                        HomeActivity::class.java
                                    )
                                )
                            } else {
                                ToastUtil.show(
                                    this@BaseSignInActivity,
                                    R.string.delete_account_failed,
                                    3
                                )
                            }
                        }
                    }

                    Status.ERROR -> {
                        hideLoading()
                        ToastUtil.show(
                            this@BaseSignInActivity,
                            R.string.delete_account_failed,
                            3
                        )
                    }

                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            loginViewModel.unbindFlow.collect { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        showLoading(false)
                    }

                    Status.SUCCESS -> {
                        hideLoading()
                        resource.data?.let {
                            // This follows the same rule as the delete collector: unbindStatus
                            // must be exactly 1, and anything else keeps the session and shows the
                            // unbind failure toast.
                            if (it.unbindStatus == 1) {
                                VipInfoManager.getInstance()
                                    .reset()
                                UserManager.syncUserBenefitWithServer { }
                                loginViewModel.clearUserSession()
                                dalvalia_2.dalvalia(
                                    this@BaseSignInActivity,
                                    Intent(
                                        this@BaseSignInActivity,
                                        HomeActivity::class.java
                                    )
                                )
                            } else {
                                ToastUtil.show(
                                    this@BaseSignInActivity,
                                    R.string.unbind_account_failed,
                                    3
                                )
                            }
                        }
                    }

                    Status.ERROR -> {
                        hideLoading()
                        ToastUtil.show(
                            this@BaseSignInActivity,
                            R.string.unbind_account_failed,
                            3
                        )
                    }

                    else -> {}
                }
            }
        }

        lifecycleScope.launch {
            loginViewModel.signInFlow.collect { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        showLoading(false)
                    }

                    Status.SUCCESS -> {
                        // VIP state is applied before the bind decision, so it is already set even
                        // if the later bind fails and logout is called.
                        resource.data?.let {
                            it.isVip?.let { vip ->
                                val isVip = (vip.toInt() == 1)
                                VipInfoManager.getInstance()
                                    .setVip(isVip)
                                DebugInfoLogger
                                    .vipSet(5, isVip)
                            }
                        }
                        val response = resource.data
                        // A null response still reaches onSignInSuccess() and opens HomeActivity,
                        // but with no toast and no call to loginViewModel.onSignInSuccess. Any
                        // nonzero platBindStatus, such as 1, counts as already bound.
                        if (response == null || response.platBindStatus != 0) {
                            response?.let {
                                ToastUtil.show(
                                    this@BaseSignInActivity,
                                    R.string.linked_successfully,
                                    2
                                )
                                loginViewModel.onSignInSuccess(it)
                            }
                            onSignInSuccess()
                        } else {
                            // Not yet bound on the platform: bind the account before finishing sign-in
                            val result = loginViewModel.bindAccount(
                                response.uid,
                                response.token
                            )
                            // A failed Result and a successful one whose bindStatus is not 1 (null
                            // included) both lead to logout instead of finishing sign-in.
                            if (result.isSuccess) {
                                if (result.getOrNull()?.bindStatus == 1) {
                                    loginViewModel.onSignInSuccess(resource.data)
                                    onSignInSuccess()
                                } else {
                                    loginViewModel.logout()
                                }
                            } else {
                                loginViewModel.logout()
                            }
                        }
                        // On this path loading is hidden only after the bind and navigation steps,
                        // so the indicator stays up while bindAccount is pending.
                        hideLoading()
                    }

                    Status.ERROR -> {
                        hideLoading()
                    }

                    else -> {}
                }
            }
        }

    }

    /**
     * This is shared by both branches of the sign-in collector. Benefits are synced with an empty
     * callback before HomeActivity is started.
     */
    private fun onSignInSuccess() {
        UserManager.syncUserBenefitWithServer { }
        val intent = Intent(this, HomeActivity::class.java)
        dalvalia_2.dalvalia(this, intent)
    }

    override fun onPreCreate() {
        super.onPreCreate()
        // The request allows any Google account on the device, not only ones previously
        // authorized, and disables auto-select so the user must pick one. The ID token is issued
        // for the server client ID from resources.
        oneTapClient = Identity.getSignInClient(this)
        signInRequest = BeginSignInRequest.builder()
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(getString(R.string.google_client_id))
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .setAutoSelectEnabled(false)
            .build()
    }

    fun startGoogleSignIn() {
        // A new dialog is shown on every call, and its result is read under the
        // "bindAccountRequest" key with the boolean "bindAccountResult".
        val bindAccountDialog = BindAccountDialog.newInstance()
        bindAccountDialog.show(supportFragmentManager, null)
        bindAccountDialog.setFragmentResultListener("bindAccountRequest") { _, bundle ->
            val isConfirm = bundle.getBoolean("bindAccountResult")
            // A missing "bindAccountResult" key reads as false, which takes the dismiss-only
            // branch.
            if (isConfirm) {
                bindAccountDialog.dismissAllowingStateLoss()
                showLoading(false)
                // Listeners are registered with the activity, so the Tasks API drops them when it
                // stops. The complete listener hides loading after both success and failure,
                // before the user picks an account.
                oneTapClient.beginSignIn(signInRequest)
                    .addOnSuccessListener(this) { result ->
                        try {
                            // Request code 2001 must match the case in onActivityResult, or the
                            // returned credential is never read.
                            startIntentSenderForResult(
                                result.pendingIntent.intentSender, 2001, null, 0, 0, 0, null
                            )
                        } catch (e: IntentSender.SendIntentException) {
                        }
                    }
                    .addOnFailureListener(this) { }
                    .addOnCompleteListener(this) { hideLoading() }
            } else {
                bindAccountDialog.dismissAllowingStateLoss()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            2001 -> {
                try {
                    // This throws ApiException when the user cancels or no credential comes back.
                    // In that case it is logged and nothing else happens.
                    val credential = oneTapClient.getSignInCredentialFromIntent(data)
                    handleSignInCredential(credential)
                } catch (e: ApiException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun handleSignInCredential(credential: SignInCredential) {
        val idToken = credential.googleIdToken
        // A null or blank ID token is ignored silently, so googleSignIn only ever receives a
        // non-blank token.
        if (!idToken.isNullOrBlank()) {
            loginViewModel.googleSignIn(idToken)
        }
    }
}
