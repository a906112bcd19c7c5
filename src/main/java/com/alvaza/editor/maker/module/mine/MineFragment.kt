package com.alvaza.editor.maker.module.mine

import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.base.widget.YoloTextView
import com.alvaza.editor.maker.common.FeedbackRepository
import com.alvaza.editor.maker.module.home.viewmodel.HomeViewModel
import com.alvaza.editor.maker.module.mine.setting.SettingsActivity
import com.alvaza.editor.maker.module.mine.viewmodel.MineViewModel
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.util.DimenUtils
import com.alvaza.editor.maker.util.getColor
import com.alvaza.editor.maker.util.hide
import com.alvaza.editor.maker.util.setRippleEnabled
import com.alvaza.editor.maker.util.show
import com.alvaza.editor.maker.util.purchase.VipStatusListener
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.view.dialog.PurchaseUpgradeDialog
import com.candycut.video.editor.R
import com.google.android.material.tabs.TabLayoutMediator
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.launch
import elnerel.FragmentMineBinding

class MineFragment : BaseFragment<FragmentMineBinding>() {

    companion object {
        fun newInstance() = MineFragment()
    }

    private val mineViewModel by viewModels<MineViewModel>()
    private val homeViewModel by activityViewModels<HomeViewModel>()

    override fun createBinding(parent: ViewGroup?): FragmentMineBinding {
        return FragmentMineBinding.inflate(layoutInflater, parent, false)
    }


    /**
     * Only the selected tab gets the indicator and a gradient shader on its label. Every other tab
     * has its shader cleared, so a previously selected label goes back to plain paint.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val count = binding.tabLayout.tabCount
            for (i in 0 until count) {
                val tab = binding.tabLayout.getTabAt(i)
                val customView = tab?.customView
                val tabName = customView?.findViewById<YoloTextView>(R.id.tabName)
                val tabIndicator = customView?.findViewById<View>(R.id.tabIndicator)
                tabIndicator?.visibility =
                    if (i == position) View.VISIBLE else View.INVISIBLE
                tabName?.run {
                    if (i == position) {
                        // Rough estimate of the text width so the gradient spans the label
                        val width = paint.textSize * text.length * 0.6f
                        paint.shader = LinearGradient(
                            0f, 0f, width, 0f,
                            intArrayOf(
                                getColor(R.color.color_FFBB32),
                                getColor(R.color.color_FF4E02),
                                getColor(R.color.color_DC00C0)
                            ),
                            floatArrayOf(0f, 0.5f, 1f),
                            Shader.TileMode.CLAMP
                        )
                        invalidate()
                    } else {
                        paint.shader = null
                        invalidate()
                    }
                }
            }
        }
    }

    private val vipObserver = VipStatusListener {
        updateVipUi(it)
    }

    private fun updateVipUi(isVip: Boolean) {
        binding.alreadyProIcon.visibility = if (isVip) View.VISIBLE else View.GONE
        binding.proIcon.visibility = if (!isVip) View.VISIBLE else View.GONE
        binding.tryNow.visibility = if (isVip) View.GONE else View.VISIBLE

        val layoutParams = binding.candyCut.layoutParams as ViewGroup.MarginLayoutParams
        // The start margin moves with the VIP state: 5dp when VIP, 27.5dp otherwise, converted to
        // pixels by DimenUtils.dp.
        val marginDp = if (isVip) 5f else 27.5f
        layoutParams.marginStart = DimenUtils.dp(marginDp)
        binding.candyCut.layoutParams = layoutParams

        binding.vipDes.text = if (isVip) {
            vipValidityText()
        } else {
            // Non-VIP users never see the upgrade entry. In the VIP case, vipValidityText decides
            // whether upgrade or try-now is shown.
            hide(binding.upgrade)
            getString(R.string.no_vip_info)
        }
    }


    private fun showUpgradeDialog() {
        val purchaseUpgradeDialog = PurchaseUpgradeDialog.newInstance()
        purchaseUpgradeDialog.show(childFragmentManager, null)
    }

    private fun vipValidityText(): String {
        val expireTime = VipInfoManager.getInstance().expireTime
        // An expireTime of -1 is read as a lifetime subscription, which shows neither the upgrade
        // nor the try-now entry; any other value is formatted as an expiry date.
        return if (expireTime == -1L) {
            hide(binding.upgrade)
            hide(binding.tryNow)
            "You are already lifetime PRO"
        } else {
            hide(binding.tryNow)
            show(binding.upgrade)
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            // expireTime is multiplied by 1000 before formatting, so it is treated as seconds
            // while format expects epoch milliseconds; for example 1700000000 becomes
            // 1700000000000 ms.
            val formattedDate = dateFormat.format(expireTime * 1000)
            "Valid until $formattedDate"
        }
    }

    override fun initView() {
        setRippleEnabled(binding.setting, true)
        val tabNames = listOf(
            getString(R.string.art_image),
            getString(R.string.art_video),
        )
        val adapter = MineArtPagerAdapter(this)
        binding.viewPager.adapter = adapter
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate their
        // fragments.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // The index in tabNames must match the adapter page position, so the adapter is expected
        // to have two pages.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val customView = LayoutInflater.from(binding.viewPager.context)
                .inflate(R.layout.item_mine_tab, null, false)
            val tabName = customView.findViewById<YoloTextView>(R.id.tabName)
            tabName.text = tabNames[position]
            tab.customView = customView
        }.attach()
    }

    override fun initListener() {
        binding.setting.setOnClickListener {
            startActivity(Intent(activity, SettingsActivity::class.java))
        }
        binding.tryNow.setOnClickListener {
            PurchaseActivity.start(it.context, "settings_vip_card")
        }
        binding.upgrade.setOnClickListener {
            showUpgradeDialog()
        }
        binding.proBackground.setOnClickListener {
            // The card click follows whichever entry updateVipUi and vipValidityText left visible,
            // so it opens the purchase screen for non-VIP users, the upgrade dialog for
            // time-limited VIPs, and does nothing for lifetime VIPs.
            if (binding.tryNow.isVisible) {
                PurchaseActivity.start(it.context, "settings_vip_card")
            } else if (binding.upgrade.isVisible) {
                showUpgradeDialog()
            }
        }
    }

    override fun onDestroyView() {
        // The page callback and the VIP observer are both removed before super.onDestroyView,
        // while binding is still usable.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        VipInfoManager.getInstance().removeListener(vipObserver)
        super.onDestroyView()
    }

    override fun initData() {
        // observeForever is not tied to any lifecycle, so onDestroyView must remove vipObserver;
        // otherwise the listener would keep touching binding after the view is gone.
        VipInfoManager.getInstance().addListener(vipObserver)
        // This observer is tied to the fragment lifecycle rather than the view lifecycle, so after
        // the view is recreated, one observer per view instance can remain registered.
        VipInfoManager.getInstance().expireTimeLiveData.observe(this) {
            binding.vipDes.text = if (VipInfoManager.getInstance().isVip()) {
                vipValidityText()
            } else {
                getString(R.string.no_vip_info)
            }
        }

        lifecycleScope.launch {
            // Unread feedback is collected only while the fragment is at least STARTED and
            // restarts each time it returns to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                FeedbackRepository.unreadFlow().collect { resp ->
                    binding.tvFeedbackUnread.visibility = if (resp.unread > 0) View.VISIBLE else View.GONE
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mineViewModel.refresh()
    }
}
