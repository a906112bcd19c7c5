/*
 * Shows an about screen with a fixed version label, a back button and two links that open policy
 * pages in an in-app browser screen. The private extension properties on the binding are short
 * aliases for three views, and initView and initListener fill in text and click handlers through
 * them.
 */
package com.alvaza.editor.maker.module.mine.setting

import android.content.Context
import android.content.Intent
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.base.base.BrowserToolbarActivity
import com.candycut.video.editor.R
import melravik.applyTopInset
import elnerel.ActivityAboutUsBinding

class AboutUsActivity : BaseActivity<ActivityAboutUsBinding>() {
    private val ActivityAboutUsBinding.version get() = appVersion
    private val ActivityAboutUsBinding.privacy get() = privacyPolicy
    private val ActivityAboutUsBinding.terms get() = termsOfService

    companion object {
        /**
         * No extras are passed, so the screen needs no arguments to open.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AboutUsActivity::class.java))
        }
    }

    override fun inflateBinding(): ActivityAboutUsBinding = ActivityAboutUsBinding.inflate(layoutInflater)

    override fun initView() {
        // The label is a literal, so it changes only when this line is edited.
        binding.version.text = "v2.1.34"
    }

    override fun initData() {}

    override fun initListener() {
        binding.back.applyTopInset(true)
        // Going through the dispatcher lets any registered back callbacks run before the default
        // back handling.
        binding.back.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Each link passes a localized title and a fixed page address to the same browser screen.
        binding.privacy.setOnClickListener {
            BrowserToolbarActivity.open(
                this,
                getString(R.string.settings_privacy),
                "https://app.example/static/app/privacy-policy.html"
            )
        }
        binding.terms.setOnClickListener {
            BrowserToolbarActivity.open(
                this,
                getString(R.string.settings_terms),
                "https://app.example/static/app/user_agreement.html"
            )
        }

    }
}
