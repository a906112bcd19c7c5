/*
 * Shows the app's settings screen as a RecyclerView list of fixed rows and sends each tap to the
 * matching action, such as toggling watermark removal, opening account, feedback, help or about
 * screens, rating, opening the store page, or copying an identifier. The adapter is built lazily
 * from a static item list, and rows are matched by their title string resource rather than by
 * position. A coroutine collector refreshes the feedback row whenever UnreadTracker emits. A VIP
 * listener is registered in initData and removed in onDestroy, and it clears the
 * auto-remove-watermark flag when VIP status turns false.
 */
package com.alvaza.editor.maker.module.mine.setting

import android.content.ClipboardManager
import android.content.Intent
import android.util.Size
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.base.base.BrowserToolbarActivity
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.module.feedback.FeedbackActivity
import com.alvaza.editor.maker.module.feedback.HelpActivity
import com.alvaza.editor.maker.module.login.AccountActivity
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.pop.ScorePopup
import com.alvaza.editor.maker.util.esttesteregiones_2
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.purchase.VipStatusListener
import com.alvaza.editor.maker.common.UnreadTracker
import com.alvaza.editor.maker.util.ToastUtil
import com.candycut.video.editor.R
import cumergoexposuit.midevia_2
import kotlinx.coroutines.launch
import melravik.RateRecorder
import melravik.applyNavBarPadding
import melravik.applyTopInset
import elnerel.ActivitySettingsBinding

/**
 * 设置
 *
 */
class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {
    /**
     * Built on first access, so initView and the collector in initData share one adapter instance.
     * The order of this list fixes the row positions that the click callback receives as index.
     */
    private val settingItemAdapter by lazy {
        // Each dot-separated part is compared in turn with "2.1.34", and the "new" label shows
        // only for a later version. This assumes the version name holds only digits and dots.
        val showNew = isNewerVersion(
            rallevik.CloudConfigManager.getInstance().upgradeConfig.mVersionName, "2.1.34"
        )
        // When showNew is false, the upgrade row passes 0 as its badge drawable.
        istatotea_2(
            listOf(
                comiteturenimipsum_2(
                    R.string.settings_remove_watermark,
                    R.drawable.cy_ic_set_watermark,
                    R.drawable.cy_ic_pro,
                    Size(esttesteregiones_2.dalvalia(23), esttesteregiones_2.dalvalia(18)),
                    isShowSwitch = true,
                    isShowRightArrow = true
                ),
                comiteturenimipsum_2(R.string.account_title, R.drawable.cy_ic_set_account, isShowRightArrow = true),
                comiteturenimipsum_2(R.string.settings_rate, R.drawable.cy_ic_set_rate),
                comiteturenimipsum_2(R.string.settings_feedback, R.drawable.cy_ic_set_contact),
                comiteturenimipsum_2(R.string.settings_help, R.drawable.cy_ic_set_help, isShowRightArrow = true),
                comiteturenimipsum_2(R.string.settings_about_us, R.drawable.cy_ic_set_about),
                comiteturenimipsum_2(
                    R.string.settings_upgrade,
                    R.drawable.cy_ic_set_updates,
                    if (showNew) R.drawable.neo_ic_set_new_lable else 0,
                    Size(esttesteregiones_2.dalvalia(28), esttesteregiones_2.dalvalia(18)),
                    false,
                    "V2.1.34"
                ),
                comiteturenimipsum_2(
                    R.string.settings_did,
                    R.drawable.cy_ic_set_id,
                    rightText = cumergoexposuit.istatotea_2.cymelio(applicationContext)
                )
            )
        )
    }

    override fun createBinding(): ActivitySettingsBinding {
        return ActivitySettingsBinding.inflate(layoutInflater)
    }

    override fun initData() {
        VipInfoManager.getInstance().addListener(vipObserver)
        // Posting defers the collector until the list view's queued work has run.
        // repeatOnLifecycle stops collection when the activity stops and restarts it when the
        // activity starts again.
        binding.list.post {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    UnreadTracker.unreadFlow().collect { infoResp ->
                        val index = settingItemAdapter.comiteturenimipsum()
                            .indexOfFirst { item -> item.quasicognitioquedefinitio() == R.string.settings_feedback }
                        if (index != -1) {
                            // infoResp goes in as the payload, so the adapter can refresh just
                            // that row.
                            settingItemAdapter.notifyItemChanged(index, infoResp)
                        }
                    }
                }
            }
        }
        // empty observer; only subscribes to the VIP info LiveData
        VipInfoManager.getInstance().expireTimeLiveData.observe(this) { }
    }

    override fun initView() {
        binding.back.applyTopInset(true)
        binding.back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        val rv = binding.list
        rv.layoutManager = LinearLayoutManager(this)
        // The click callback switches on the item's title resource. Any resource that has no
        // branch below is ignored.
        settingItemAdapter.causamnuncquis(object : istatotea_2.cognitioqueenimsevere_2 {
            override fun dalvalia(itemBean: comiteturenimipsum_2, index: Int) {
                when (itemBean.quasicognitioquedefinitio()) {
                    R.string.settings_remove_watermark -> {
                        // Only VIP users can toggle the flag. The row is notified with the new
                        // value as its payload first, and then the flag is stored. For example, if
                        // autoRemoveWatermark is false, the payload is true and the stored value
                        // becomes true.
                        if (VipInfoManager.getInstance().isVip()) {
                            val isSelect = AppCache.autoRemoveWatermark
                            settingItemAdapter.notifyItemChanged(index, !isSelect)
                            AppCache.autoRemoveWatermark = !isSelect
                        } else {
                            // The string argument labels where the purchase screen was opened
                            // from.
                            PurchaseActivity.start(this@SettingsActivity, "setting_remove_watermark")
                        }
                    }

                    R.string.account_title -> {
                        startActivity(Intent(this@SettingsActivity, AccountActivity::class.java))
                    }

                    R.string.settings_rate -> {
                        // When RateRecorder reports rating as finished, only a toast is shown
                        // instead of the rating popup.
                        if (RateRecorder.isRateFinished()) {
                            ToastUtil.show(
                                this@SettingsActivity,
                                R.string.dialog_rate_toast
                            )
                        } else {
                            ScorePopup(this@SettingsActivity).showPopupWindow()
                        }
                    }

                    R.string.settings_feedback -> {
                        FeedbackActivity.startActivity(this@SettingsActivity, "setting")
                    }

                    R.string.settings_help -> {
                        HelpActivity.start(this@SettingsActivity, 2)
                    }

                    R.string.settings_about_us -> {
                        AboutUsActivity.start(this@SettingsActivity)
                    }

                    R.string.settings_upgrade -> {
                        // Passes the app's store listing address to
                        // midevia_2.cognitioqueenimsevere.
                        midevia_2.cognitioqueenimsevere(
                            this@SettingsActivity,
                            "https://play.google.com/store/apps/details?id=com.candycut.video.editor"
                        )
                    }

                    R.string.settings_terms -> {
                        BrowserToolbarActivity.open(
                            this@SettingsActivity,
                            getString(R.string.settings_terms),
                            "https://docs.example/static/app/user_agreement.html"
                        )
                    }

                    R.string.settings_privacy -> {
                        BrowserToolbarActivity.open(
                            this@SettingsActivity,
                            getString(R.string.settings_privacy),
                            "https://docs.example/static/app/privacy-policy.html"
                        )
                    }

                    R.string.settings_did -> {
                        // Copies the same value that the identifier row shows as its right-hand
                        // text.
                        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setText(cumergoexposuit.istatotea_2.cymelio(applicationContext))
                        ToastUtil.show(this@SettingsActivity, R.string.copy_success)
                    }
                }
            }
        })
        rv.adapter = settingItemAdapter
        binding.btnUnsubscribe.applyNavBarPadding(true)
    }

    /**
     * Reacts only when the status is false. The flag is written only if it is currently true, so a
     * user who loses VIP cannot keep automatic watermark removal on.
     */
    private val vipObserver = VipStatusListener {
        if (!it) {
            if (AppCache.autoRemoveWatermark) {
                AppCache.autoRemoveWatermark = false
            }
        }
    }

    override fun onDestroy() {
        // Removes the listener that initData added, so VipInfoManager no longer holds this
        // activity after it is destroyed.
        VipInfoManager.getInstance().removeListener(vipObserver)
        super.onDestroy()
    }
}

/**
 * Compares the parts at each position and returns true only if remote is strictly newer than
 * current. A missing part counts as 0. For example, "2.2" against "2.1.34" gives [2,2] and
 * [2,1,34]; position 0 is equal, and at position 1, 2 > 1 gives true.
 */
internal fun isNewerVersion(remote: String, current: String): Boolean {
    val a = remote.split(".").map { it.toInt() }
    val b = current.split(".").map { it.toInt() }
    for (i in 0 until maxOf(a.size, b.size)) {
        val x = a.getOrElse(i) { 0 }
        val y = b.getOrElse(i) { 0 }
        // The first position that differs decides the result. Later parts are never compared.
        if (x != y) return x > y
    }
    // This is reached only when every position is equal after padding with zeros. For example,
    // "2.1" and "2.1.0" count as the same version, so the result is false.
    return false
}
