/*
 * Hosts the main screen as a three-page pager with its own bottom tab bar, and at startup runs the
 * home view model's picture fetch, an upgrade check, a last-task check and a consent flow. Every
 * page change goes through homeViewModel.updatePageKey, whether it comes from a tab tap, an
 * EventBus event or the initial selection. The pageKey flow then moves the pager, and the
 * page-change callback redraws the tabs. Consent results are passed on to the MBridge, AppLovin
 * and Firebase Analytics SDKs.
 */
package com.alvaza.editor.maker.module.home

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.applovin.sdk.AppLovinPrivacySettings
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.common.EventBus
import com.alvaza.editor.maker.common.UserManager
import com.alvaza.editor.maker.common.viewmodel.VideoSDTaskViewModel
import com.alvaza.editor.maker.module.aiart.AiArtFragment
import com.alvaza.editor.maker.module.home.viewmodel.HomeViewModel
import com.alvaza.editor.maker.module.mine.MineFragment
import com.alvaza.editor.maker.module.mine.setting.isNewerVersion
import com.alvaza.editor.maker.module.templates.TemplatesFragment
import com.alvaza.editor.maker.pop.UpgradePopup
import com.google.firebase.analytics.FirebaseAnalytics
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.bribeza.base.app.BaseApplication
import dortara.EventLogger
import kotlinx.coroutines.launch
import elnerel.ActivityHomeBinding
import landetor.constitutacomiteturcausam_2
import cumergoexposuit.midevia_2
import mimenex.comiteturenimipsum_2
import rallevik.CloudConfigManager
import melravik.applyNavBarPadding
import omniatununc.dalvalia_2 as HomePagerAdapter
import com.alvaza.editor.maker.event.CreatePictureEvent as AiArtTabEvent
import com.alvaza.editor.maker.event.CreateVideoEvent as TemplatesTabEvent

class HomeActivity : BaseActivity<ActivityHomeBinding>() {

    /**
     * Built once per activity instance. The position in this list is the page index used by the
     * tab clicks, the EventBus handler and the page-change callback.
     */
    private val fragments = listOf(
        TemplatesFragment.newInstance(),
        AiArtFragment.newInstance(),
        MineFragment.newInstance(),
    )

    private val homeViewModel: HomeViewModel by viewModels()
    private val videoSDTaskViewModel: VideoSDTaskViewModel by viewModels()

    /**
     * Reacts only to the pager, so the tabs follow the page actually shown. A position outside
     * 0..2 would leave every tab unselected.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.tabTemplates.isSelected = position == 0
            binding.tabAiArt.isSelected = position == 1
            binding.tabMine.isSelected = position == 2

            // For each tab exactly one of its two icons is visible. INVISIBLE rather than GONE
            // keeps both icons' layout space.
            binding.tabTemplatesIcon.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            binding.tabTemplatesIconSel.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE

            binding.tabAiArtIcon.visibility = if (position == 1) View.INVISIBLE else View.VISIBLE
            binding.tabAiArtIconSel.visibility = if (position == 1) View.VISIBLE else View.INVISIBLE

            binding.tabMineIcon.visibility = if (position == 2) View.INVISIBLE else View.VISIBLE
            binding.tabMineIconSel.visibility = if (position == 2) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun createBinding() = ActivityHomeBinding.inflate(layoutInflater)

    override fun initData() {
        homeViewModel.fetchModelPicture()
        checkUpdate()
        videoSDTaskViewModel.checkLastTask()

        UserManager.checkLoginState()
        // Collects for the whole life of lifecycleScope, not only while the activity is started.
        // Events of any other type fall through the when and are ignored.
        lifecycleScope.launch {
            EventBus.events.collect {
                when (it) {
                    is TemplatesTabEvent -> {
                        homeViewModel.updatePageKey(0)
                    }

                    is AiArtTabEvent -> {
                        homeViewModel.updatePageKey(1)
                    }
                }
            }
        }

        // Moves the pager only while the activity is at least STARTED. The bounds check drops keys
        // such as -1 or 3, since there are three fragments. Passing false switches pages without a
        // scroll animation.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeViewModel.pageKey.collect {
                    if (it >= 0 && it < fragments.size) {
                        binding.viewPager.setCurrentItem(it, false)
                    }
                }
            }
        }
    }

    override fun initView() {
        EventLogger.logEvent("show_home_page", null)
        binding.tabBar.applyNavBarPadding(true)
        binding.tabBackground.applyNavBarPadding(true)

        val adapter = HomePagerAdapter(this, fragments)
        binding.viewPager.adapter = adapter
        // With swiping off, the tab bar is the only way to change pages.
        binding.viewPager.isUserInputEnabled = false
        // With three fragments the limit is 2, so each page stays created once loaded and keeps
        // its state across tab switches.
        binding.viewPager.offscreenPageLimit = fragments.size - 1
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        binding.tabTemplates.setOnClickListener {
            homeViewModel.updatePageKey(0)
        }
        binding.tabAiArt.setOnClickListener {
            homeViewModel.updatePageKey(1)
        }
        binding.tabMine.setOnClickListener {
            homeViewModel.updatePageKey(2)
        }
        // Selects index 1 as the starting page by the same route as a tap.
        binding.tabAiArt.performClick()

        checkConsent()
    }

    // Sends the app to the home screen instead of finishing this activity
    override fun onBackPressed() {
        // Since super is not called, the back press does nothing else. Any failure to start the
        // home intent is swallowed by runCatching.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_HOME)
        runCatching {
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so the pager no longer calls back into this
        // activity's binding.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    private fun checkUpdate() {
        // Any exception while reading the upgrade config or showing the popup is caught, so a
        // failed check shows nothing.
        runCatching {
            val app = CloudConfigManager.getInstance()
            val mAboutData = app.upgradeConfig

            // The popup shows only for a version later than the installed one, part by part.
            if (!isNewerVersion(mAboutData.mVersionName, "2.1.34"))
                return

            val upgradePopup = UpgradePopup(this)
            // The fourth argument is the negation of mIsForceVersion, so a forced version passes
            // false. The click action opens mUpdateLinkUrl through one of two helpers: mJumpType 0
            // picks the first, and any other value picks the second.
            upgradePopup.showWithText(
                mAboutData.mUpdateTitle,
                mAboutData.mDesc,
                mAboutData.mBtnTitle,
                mAboutData.mIsForceVersion.not()
            ) {
                if (mAboutData.mJumpType == 0) {
                    midevia_2.cognitioqueenimsevere(this, mAboutData.mUpdateLinkUrl)
                } else {
                    midevia_2.dalvalia(this, mAboutData.mUpdateLinkUrl)
                }
            }
        }
    }

    private fun checkConsent() {
        constitutacomiteturcausam_2.fluminecomiteturpudori(this, null) { _ ->
            val dataConsentManager = comiteturenimipsum_2.cognitioqueenimsevere
            // The same consent check is read twice. Here it gates the MBridge do-not-track flag
            // and the AppLovin consent and do-not-sell flags, which are set only when it returns
            // true. Below, its result goes to applyConsent in both cases.
            if (dataConsentManager.dalvalia(this).fluminecomiteturpudori()) {
                MBridgeSDKFactory.getMBridgeSDK().setDoNotTrackStatus(true)
                AppLovinPrivacySettings.setHasUserConsent(true, this)
                AppLovinPrivacySettings.setDoNotSell(true, this)
            }
            applyConsent(dataConsentManager.dalvalia(this).fluminecomiteturpudori())
        }
    }

    private fun applyConsent(userConsent: Boolean) {
        runCatching {
            // One level is applied to all four Firebase consent types. For example, false gives
            // DENIED for analytics storage, ad storage, ad user data and ad personalization alike.
            val consentLevel =
                if (userConsent) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
            val consentSettings = mapOf(
                FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to consentLevel,
                FirebaseAnalytics.ConsentType.AD_STORAGE to consentLevel,
                FirebaseAnalytics.ConsentType.AD_USER_DATA to consentLevel,
                FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to consentLevel
            )

            FirebaseAnalytics.getInstance(BaseApplication.disserendietiamsia.dalvalia()).setConsent(consentSettings)
        }
    }
}
