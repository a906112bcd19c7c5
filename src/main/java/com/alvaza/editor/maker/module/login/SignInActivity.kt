/*
 * Shows a sign-in screen with a visible back button and a sign-in button that calls
 * startGoogleSignIn, which is inherited from BaseSignInActivity.
 */
package com.alvaza.editor.maker.module.login

import android.view.LayoutInflater
import androidx.activity.viewModels
import com.alvaza.editor.maker.module.login.viewmodel.LoginViewModel
import melravik.isFastClick
import melravik.setVisible
import elnerel.ActivitySignInBinding

class SignInActivity : BaseSignInActivity<ActivitySignInBinding>() {

    private val loginViewModel: LoginViewModel by viewModels()


    override fun initUI() {
        mBinding.backButton.setVisible(true)
        mBinding.backButton.setOnClickListener {
            finish()
        }
        mBinding.signIn.setOnClickListener {
            // When isFastClick returns true, the handler returns early and skips startGoogleSignIn
            // for that tap.
            if (it.isFastClick()) {
                return@setOnClickListener
            }
            startGoogleSignIn()
        }
    }

    override fun inflateBinding(): ActivitySignInBinding {
        return ActivitySignInBinding.inflate(LayoutInflater.from(this))
    }

    companion object
}
