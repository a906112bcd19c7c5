/*
 * Shows a purchase page with a close button, a header video, a list of purchase items from the IAP
 * config, and continue, restore and privacy actions. initView sets up the visuals. initData fills
 * the adapter from the config and selects its first item. loadData wires the clicks, collects the
 * shared view model's selected item to set the button text, and keeps a config listener until the
 * fragment is destroyed. Continue passes the adapter's selected item to IapManager.pay through the
 * host PurchaseActivity, with the view model shared with that activity.
 */
package com.alvaza.editor.maker.module.purchase

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.SizeUtils
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.base.base.BrowserToolbarActivity
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.purchase.adapter.SubscriptionBAdapter
import com.alvaza.editor.maker.module.purchase.viewmodel.PurchaseViewModel
import com.alvaza.editor.maker.util.LayoutDirectionChecker
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.showToast
import landetor.FeatureFlags
import com.candycut.video.editor.R
import com.bribeza.iap.IapConfigManager
import com.bribeza.iap.IapManager
import com.bribeza.iap.listener.IapListener
import com.bribeza.iap.server.response.purchase.PurchaseConfigResponse
import com.bribeza.iap.server.response.purchase.PurchaseItem
import milaro.CacheUtils
import cumergoexposuit.MainHandler
import cumergoexposuit.Navigator
import cumergoexposuit.ViewAnimUtils
import dratevia.RegionConfig
import dortara.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import melravik.addScaleClick
import melravik.applyTopInset
import melravik.isThrottled
import elnerel.FragmentPurchaseBinding
import welvevan.OpenSourceTracker

class PurchaseFragment :
    BaseFragment<FragmentPurchaseBinding>() {

    companion object {

    }

    /**
     * Counts taps on the title and is never reset, so a long press reveals the close button only
     * when exactly five taps came first; a sixth tap closes this path for good.
     */
    private var clickCount = 0
    private var animator: ValueAnimator? = null


    /**
     * Scoped to the activity, so the selected item and close requests are shared with the host and
     * any fragment using the same model.
     */
    private val viewModel: PurchaseViewModel by activityViewModels()
    /**
     * A single instance is filled by initData and purchaseListener and read by the continue click,
     * so all three see the same selection.
     */
    private val adapter = SubscriptionBAdapter()


    override fun createBinding(container: ViewGroup?): FragmentPurchaseBinding {
        return FragmentPurchaseBinding.inflate(layoutInflater, container, false)
    }

    override fun initView() {
        // The enter transition is held until the setup below finishes, and it is released at the
        // end of this method.
        postponeEnterTransition()
        binding.ivClose.applyTopInset(true)
        binding.ivClose.addScaleClick()
        // VIP users see the close button only after a 3500 ms delay, while everyone else sees it
        // at once.
        if (VipInfoManager.getInstance().isVip()) {
            MainHandler.get().postDelayed({
                ViewAnimUtils.show(binding.ivClose)
            }, 3500)
        } else {
            ViewAnimUtils.show(binding.ivClose)
        }
        // INVISIBLE hides the tips but keeps their space, so the layout does not shift for VIP
        // users.
        binding.purchaseTips.visibility = if (VipInfoManager.getInstance().isVip()) View.INVISIBLE else View.VISIBLE
        val enableV = CacheUtils.getBoolean("sp_key_common_request_cv_counter", false)
        // The main video plays only when the region is not restricted, the stored flag is true
        // (default false) and the user is not on trial; any other case plays the normal video.
        val videoUri = if (!RegionConfig.isRestricted() && enableV && !Membership.isTrial()) "assets://purchase_video.mp4"
        else "assets://purchase_normal_video.mp4"
        binding.videoContent.visibility = View.VISIBLE
        adapter.setOnItemClick {
            viewModel.selectItem(it)
        }
        binding.headVideo.playVideo(videoUri)
        binding.rvPurchaseList.adapter = adapter
        // Rotates the close icon 180 degrees under right-to-left locales so it points the mirrored
        // way.
        if (LayoutDirectionChecker.isRtlLocale()) {
            binding.ivClose.rotation = 180f
        } else {
            binding.ivClose.rotation = 0f
        }
        if (FeatureFlags.isBottomLayoutEnabled) {
            // Edits the existing params object in place (360 dp wide, top anchored below
            // bottomLayout) rather than assigning new params.
            val restoreParams = binding.videoContent.layoutParams as ConstraintLayout.LayoutParams
            restoreParams.width = SizeUtils.dp2px(360f)
            restoreParams.topToBottom = R.id.bottomLayout
        }
        startPostponedEnterTransition()

    }


    override fun initData() {
        // Reads the config synchronously and copies its list, so the adapter holds its own
        // ArrayList.
        val iapConfig = IapConfigManager.getPurchaseConfig().purchasePageBean.default
        val subscriptionList = ArrayList<PurchaseItem>()
        subscriptionList.addAll(iapConfig.purchaseList)
        adapter.setData(subscriptionList)
        // With an empty list nothing is selected, so selectedItem() is null and continue does
        // nothing.
        if (subscriptionList.isNotEmpty()) {
            adapter.select(subscriptionList.first())
        }
    }

    override fun loadData() {
        binding.title.setOnClickListener { clickCount++ }
        binding.title.setOnLongClickListener {
            if (clickCount == 5) {
                ViewAnimUtils.show(binding.ivClose)
            }
            true
        }
        // Throttled repeat taps are dropped so a double tap cannot start two payments.
        binding.continueContainer.setOnClickListener { view ->
            if (!view.isThrottled()) {
                adapter.selectedItem()?.let {
                    buy(it)
                }
            }
        }
        lifecycleScope.launch {
            // Collection starts on each STARTED and stops below it, so the button text only
            // updates while the page is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.item.collect {
                    it?.let {
                        // Both branches set the same text: the item's buttonTitle, or the default
                        // continue string when that title is blank.
                        if (it.purchaseIapType == "subs") {
                            binding.btnContinue.text = it.buttonTitle.ifBlank {
                                getString(R.string.ai_continue)
                            }
                        } else {
                            binding.btnContinue.text = it.buttonTitle.ifBlank {
                                getString(R.string.ai_continue)
                            }
                        }
                    }
                }
            }
        }
        IapConfigManager.addListener(purchaseListener)
        // The listener is removed on the fragment's own onDestroy, not the view's, matching where
        // it was added.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                IapConfigManager.removeListener(purchaseListener)
            }
        })
        // One listener serves three views and picks its action by view identity, after dropping
        // throttled taps.
        val clickListener = View.OnClickListener { view ->
            if (view.isThrottled()) {
                return@OnClickListener
            }
            when (view) {
                binding.ivClose -> {
                    viewModel.sendClose()
                }

                // Both queries start together and each can finish the activity on its own. A
                // failed subscription restore shows nothing, while a failed in-app restore shows
                // an error toast.
                binding.tvRestore -> {

                    // Restore subscriptions and in-app purchases
                    IapManager.querySubsPurchases { restored ->
                        if (restored) {
                            showToast(R.string.purchase_subscription_restored_successfully)
                            // Go to Home when the page was opened on cold start
                            if (OpenSourceTracker.openSource == "cold_start_app") {
                                Navigator.startActivity(
                                    view.context,
                                    Intent(view.context, HomeActivity::class.java)
                                )
                            }
                            activity?.finish()
                        }
                    }

                    IapManager.queryInAppPurchases { restored ->
                        if (restored) {
                            showToast(R.string.purchase_in_app_restored_successfully)
                            // Go to Home when the page was opened on cold start
                            if (OpenSourceTracker.openSource == "cold_start_app") {
                                Navigator.startActivity(
                                    view.context,
                                    Intent(view.context, HomeActivity::class.java)
                                )
                            }
                            activity?.finish()
                        } else {
                            // In-app restore failed, show error message
                            showToast(R.string.purchase_in_app_restored_failed)
                        }
                    }
                }

                // Opens the privacy page in the in-app browser activity, titled with the settings
                // string, only while the fragment is attached.
                binding.privatePolicy -> {
                    activity?.let {
                        BrowserToolbarActivity.open(
                            it,
                            getString(R.string.settings_privacy),
                            "https://www.app.example/static/privacy-policy.html"
                        )
                    }
                }
            }
        }

        // The safe call skips any of these views that is null in the binding.
        arrayOf(binding.ivClose, binding.tvRestore, binding.privatePolicy).forEach { btn ->
            btn?.setOnClickListener(clickListener)
        }


    }

    /**
     * A purchaseIapType of "subs" maps to a subscription purchase, and any other value, including
     * blank, maps to "inapp".
     */
    private fun buy(item: PurchaseItem) {
        if (item.purchaseIapType == "subs") {
            purchase(
                "subs",
                item.productId
            )
        } else {
            purchase(
                "inapp",
                item.productId
            )
        }
    }

    private fun purchase(type: String, productId: String) {
        // The host must be a PurchaseActivity, because the plain cast throws for any other host
        // and only a detached fragment (null) reaches the log branch.
        val activity = activity as PurchaseActivity?;
        if (activity != null) {
            // The loading dialog shows first, then the event is logged, then payment starts
            // through IapManager.pay with the host activity.
            activity.showLoadingDialog();
            OpenSourceTracker.logEvent(activity, 30, type, productId);
            IapManager.pay(activity, type, productId);
        } else {
            Logger.error("no data")
        }
    }

    /**
     * When the config refreshes, rebuilds the list on the main thread from the first response only
     * and reselects its first item. Unlike initData, it passes the config list directly without
     * copying it.
     */
    private val purchaseListener = IapListener<PurchaseConfigResponse> { result ->
        lifecycleScope.launch(Dispatchers.Main) {
            // Work runs once the lifecycle is at least CREATED and is cancelled below it, so the
            // adapter is not touched after destruction.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                result.let {
                    val details = it[0].purchasePageBean.default

                    val subscriptionList = details.purchaseList
                    adapter.setData(subscriptionList)
                    if (subscriptionList.isNotEmpty()) {
                        adapter.select(subscriptionList.first())
                    }

                }
            }
        }
    }

    fun isCloseVisible(): Boolean {
        // INVISIBLE and GONE both count as hidden, which includes the delayed VIP case before its
        // 3500 ms post runs.
        return binding.ivClose.visibility == View.VISIBLE
    }

    /**
     * Back closes the page only as the close button does: true while it shows, else back is
     * taken here and the page stays.
     */
    fun onBackPressed(): Boolean = isCloseVisible()

    override fun onDestroyView() {
        super.onDestroyView()
        animator?.cancel()
        animator = null
    }


}
