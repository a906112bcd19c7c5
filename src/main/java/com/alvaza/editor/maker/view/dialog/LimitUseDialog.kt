/*
 * Shows a bottom dialog when a usage limit is reached, offering either a rewarded or interstitial
 * ad or a move to the purchase screen. The source argument picks the analytics type and the
 * purchase origin, and msg is the text to screen before any ad plays. Tapping the ad button either
 * checks msg straight away, or starts a five second countdown that polls until an ad is loaded.
 * checkContent then asks the repository whether msg is flagged. If it is, the flagged words go to
 * a warning dialog and the result listener; if not, finishWithCallback dismisses the dialog and
 * shows the ad.
 */
package com.alvaza.editor.maker.view.dialog

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.RotateAnimation
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.NetworkUtils
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.common.EventBus
import com.alvaza.editor.maker.module.aiart.dialog.SensitiveWordsDialog
import com.alvaza.editor.maker.module.aiart.repository.AiArtRepository
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.util.dalvalia
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.showToast as toast
import com.alvaza.editor.maker.util.ReviewStatus
import com.candycut.video.editor.R
import com.bribeza.base.app.BaseApplication
import cumergoexposuit.gone
import cumergoexposuit.show
import dortara.DebugInfoLogger as istatotea_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import melravik.clickAlpha
import melravik.isFastClick
import elnerel.DialogLimitUseBinding
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ActivityUtils
import istaenimdum.InterstitialAdManager as InterstitialAds
import istaenimdum.RewardAdManager as RewardAds
import mineto.quasicognitioquedefinitio_2 as SensitiveCheckRequest
import rallevik.AdConfigManager as AdPolicy
import dortara.FunnelLogger as Analytics
import vacuitatemadvelle.VipEvent

/**
 * Both ad managers are read each time a decision is made, so the ad state lives in them rather
 * than in this dialog.
 */
class LimitUseDialog : BaseDialogFragment<DialogLimitUseBinding>() {
    /**
     * Spins the loading icon around its own center without stopping until it is cancelled.
     */
    private val rotateAnimation by lazy {
        RotateAnimation(
            0f, 359f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            repeatCount = RotateAnimation.INFINITE
            duration = 1000 // 旋转一次的时间（毫秒）
        }
    }

    /**
     * Falls back to "no source" when there are no arguments, and that value reaches the "default"
     * purchase origin.
     */
    private val source by lazy { arguments?.getString(SOURCE, "no source") ?: "no source" }

    /**
     * An empty msg skips the content check, so finishWithCallback runs at once.
     */
    private val msg by lazy { arguments?.getString(MSG, "") ?: "" }

    /**
     * Runs for 5000 ms with a tick every 1000 ms, while waiting for either kind of ad to load.
     */
    private val countDownTimer = object : CountDownTimer(5 * 1000, 1000) {
        override fun onFinish() {
            // The timer can fire after the fragment is detached, and reading resources or binding
            // then would throw, so the guard skips the update.
            if (context != null) {
                binding.watchAdText.text = resources.getText(R.string.reload_ad)
                binding.reloadIcon.show()
                binding.loadingIcon.gone()
                rotateAnimation.cancel()
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            if (context != null) {
                // Integer division truncates, so 3500 ms left shows "Loading Ad…3 s"; any label
                // containing "Loading" makes the ad button show a wait toast.
                binding.watchAdText.text = "Loading Ad…${millisUntilFinished / 1000} s"
                // Each tick polls the ad managers, and the first tick that finds a loaded ad stops
                // the countdown and moves on to the content check.
                resetAdState()
            }
        }
    }

    /**
     * The label starts at "Loading Ad…5s" and the first tick replaces it with the timer's own
     * count.
     */
    private fun startLoadingAd() {
        binding.watchAdText.text = "Loading Ad…5s"
        binding.reloadIcon.gone()
        binding.loadingIcon.show()
        binding.loadingIcon.startAnimation(rotateAnimation)
        countDownTimer.start()
    }

    companion object {
        /**
         * Stores both strings in the arguments so that the lazy source and msg fields can read
         * them back after the fragment is recreated.
         */
        fun newInstance(source: String, msg: String): LimitUseDialog {
            val bundle = Bundle().apply {
                putString(SOURCE, source)
                putString(MSG, msg)
            }
            return LimitUseDialog().apply {
                arguments = bundle
            }
        }

        private const val SOURCE = "source"
        private const val MSG = "msg"
    }

    override fun createBinding() = DialogLimitUseBinding.inflate(layoutInflater, null, false)

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.close.clickAlpha()
        binding.close.setOnClickListener {
            onCloseClick(it)
        }

        binding.watchAd.setOnClickListener {
            onWatchAdClick(it)
        }

        // Both branches reset the views in the same way, and only the type string for the
        // analytics event differs.
        val type = if (source == "ad_scenes_txt2img_limit_count") {
            binding.aiArtAdsContent.text = resources.getText(R.string.ai_art_ads_content)
            binding.watchAdText.text = resources.getText(R.string.watch_ad)
            binding.watchAd.show()
            binding.goPro.show()
            binding.reloadIcon.gone()
            binding.loadingIcon.gone()
            rotateAnimation.cancel()
            "text2png"
        } else {
            binding.watchAdText.text = resources.getText(R.string.watch_ad)
            binding.aiArtAdsContent.text = resources.getText(R.string.ai_art_ads_content)
            binding.watchAd.show()
            binding.goPro.show()
            binding.reloadIcon.gone()
            binding.loadingIcon.gone()
            rotateAnimation.cancel()
            "ai_tpl"
        }
        Analytics.logEvent("show_frequency_limit_page", type)
        binding.goPro.setOnClickListener {
            // ignore repeated fast clicks
            if (it.isFastClick()) return@setOnClickListener
            // The origin counts as an ad-offering one only when the ad button is visible and still
            // reads watch_ad; for example, source "ad_scenes_tpl_limit_count" while the label
            // reads "Loading Ad…3 s" gives "img2img_limit_dialog_no_ad".
            val goProFrom = if (binding.watchAdText.text == it.resources.getText(R.string.watch_ad)
                && binding.watchAd.visibility == View.VISIBLE
            ) {
                when (source) {
                    "ad_scenes_txt2img_limit_count" -> "text2img_limit_dialog"
                    "ad_scenes_tpl_limit_count" -> "img2img_limit_dialog"
                    else -> "default"
                }
            } else {
                when (source) {
                    "ad_scenes_txt2img_limit_count" -> "text2img_limit_dialog_no_ad"
                    "ad_scenes_tpl_limit_count" -> "img2img_limit_dialog_no_ad"
                    else -> "default"
                }
            }
            PurchaseActivity.start(
                requireContext(),
                goProFrom,
            )
        }
    }


    private fun onCloseClick(v: View) {
        dismissAllowingStateLoss()
    }

    /**
     * The button's label acts as its state: watch_ad or reload_ad starts the ad flow, a "Loading"
     * label only asks the user to wait, and any other label posts a VipEvent and opens the home
     * screen.
     */
    private fun onWatchAdClick(v: View) {
        if (binding.watchAdText.text == resources.getText(R.string.watch_ad)
            || binding.watchAdText.text == resources.getText(R.string.reload_ad)
        ) {
            showRewardedAd()
        } else if (binding.watchAdText.text.contains("Loading")) {
            toast("please wait...")
        } else {
            EventBus.postEvent(VipEvent())
            ActivityUtils.startActivity(HomeActivity::class.java)
        }
    }

    /**
     * Runs just before the dialog is dismissed to show an ad, and not on the close button or on
     * the flagged-content path.
     */
    private var dismissCallback: (() -> Unit)? = null

    fun setDismissCallback(callback: () -> Unit) {
        this.dismissCallback = callback
    }

    private fun showRewardedAd() {
        // When neither ad is ready, it requests both and starts the countdown, and resetAdState
        // later calls checkContent once one loads.
        if (!RewardAds.isLoaded(BaseApplication.dalvalia()) &&
            !InterstitialAds.isLoaded(BaseApplication.dalvalia())
        ) {
            Analytics.logEvent("watch_ad_no_ads", "text2png")
            InterstitialAds.logRequest(BaseApplication.dalvalia(), source)
            RewardAds.logRequest(BaseApplication.dalvalia(), source)
            startLoadingAd()
            // A toast asks for a network connection, but the countdown keeps running anyway.
            if (!NetworkUtils.isConnected()) {
                toast(R.string.network_open)
            }
            return
        } else {
            checkContent(msg)
        }
    }


    /**
     * The callback and the dismissal come before the ad is shown. A rewarded ad is preferred, and
     * if none is loaded the interstitial is shown and a rewarded request is logged for the same
     * source.
     */
    private fun finishWithCallback() {
        if (!RewardAds.isLoaded(BaseApplication.dalvalia())) {
            dismissCallback?.invoke()
            dismissAllowingStateLoss()
            RewardAds.logRequest(BaseApplication.dalvalia(), source)
            InterstitialAds.show(requireActivity(), source, null)
        } else {
            dismissCallback?.invoke()
            dismissAllowingStateLoss()
            RewardAds.show(requireActivity(), source, null)
        }
    }

    /**
     * Gets the flagged words when the check marks msg as sensitive.
     */
    private var resultListener: ((Array<String>) -> Unit)? = null
    fun setResultListener(listener: (Array<String>) -> Unit) {
        resultListener = listener
    }

    private fun startLoadingAnimation() {
        binding.loadingLayout.show()
        val animationDrawable = binding.loadingAnim.drawable as? AnimationDrawable
        animationDrawable?.start() // 开始
    }

    /**
     * The timer is cancelled only after checkContent starts, and only when an ad of either kind is
     * loaded; otherwise it keeps counting down to the reload state.
     */
    private fun resetAdState() {
        if (RewardAds.isLoaded(BaseApplication.dalvalia()) ||
            InterstitialAds.isLoaded(BaseApplication.dalvalia())
        ) {
            binding.watchAdText.text = resources.getText(R.string.watch_ad)
            binding.reloadIcon.gone()
            binding.loadingIcon.gone()
            rotateAnimation.cancel()
            checkContent(msg)
            countDownTimer.cancel()
        }
    }

    /**
     * The flag sent with msg depends on the ad policy. When the hot-app setting is on, it is 1 if
     * review is enabled or the user is VIP, else 0. When it is off, it is just the VIP value.
     */
    private fun checkContent(msg: String) {
        if (msg.isEmpty()) {
            finishWithCallback()
            return
        }
        startLoadingAnimation()
        lifecycleScope.launch {
            val userType = if (VipInfoManager.getInstance().isVip()) 1 else 0
            val listing = ReviewStatus.isReviewEnabled()
            val canUseAd = AdPolicy.isHotAppEnabled()
            val request = if (canUseAd) {
                SensitiveCheckRequest(msg, if (listing || userType == 1) 1 else 0)
            } else {
                SensitiveCheckRequest(msg, userType)
            }
            // runCatching turns a thrown request into the onFailure branch, which shows the same
            // network error toast as a response with no data.
            val apiRequsetRes = runCatching { AiArtRepository.sensitiveCheckV2(request) }
            apiRequsetRes.onSuccess { response ->
                val resultBean = response.data
                if (resultBean != null) {
                    // View changes and the follow-up dialog are posted to the main dispatcher, and
                    // the loading overlay is hidden before either outcome.
                    lifecycleScope.launch(Dispatchers.Main) {
                        hideLoading()
                        if (resultBean.flagged == true) {
                            istatotea_2.text2img(10, if (VipInfoManager.getInstance().isVip()) 1 else 0)
                            activity?.let {
                                // The flagged words are joined into one string for the warning
                                // dialog, and this dialog then closes without showing an ad or
                                // calling dismissCallback.
                                SensitiveWordsDialog.newInstance(resultBean.nsfwWords.toTypedArray().joinToString())
                                    .show(it.supportFragmentManager, null)
                            }
                            resultListener?.invoke(resultBean.nsfwWords.toTypedArray())
                            dismissAllowingStateLoss()
                        } else {
                            finishWithCallback()
                        }
                    }
                } else {
                    toast(R.string.network_error)
                    hideLoading()
                }
            }
            apiRequsetRes.onFailure {
                toast(R.string.network_error)
                hideLoading()
            }
        }
    }

    private fun hideLoading() {
        val animationDrawable = binding.loadingAnim.drawable as? AnimationDrawable
        animationDrawable?.stop()
        binding.loadingLayout.gone()
    }

    /**
     * Cancelling here stops later ticks from polling ads or calling checkContent for a destroyed
     * dialog.
     */
    override fun onDestroy() {
        countDownTimer.cancel()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Places the dialog at the bottom, as wide as the screen minus 40.dalvalia(), with a
        // transparent background and status bar.
        dialog?.window?.apply {
            statusBarColor = Color.TRANSPARENT
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM
                width = ScreenUtils.getScreenWidth() - 40.dalvalia()
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Back presses and outside taps are ignored, so the dialog closes only through the close
        // button or the ad and check flows.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.animate_dialog)
    }
}
