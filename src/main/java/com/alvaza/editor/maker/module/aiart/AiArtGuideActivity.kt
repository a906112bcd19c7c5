/*
 * Hosts a three-page guide in a ViewPager2 whose primary, advanced and FAQ tabs track the current
 * page. Tab clicks jump straight to pages 0, 1 and 2 without animation. A page-change callback
 * marks the matching tab selected; it is registered in initView and unregistered in onDestroy. The
 * start page comes from the "initIndex" intent extra, and each onCreate logs a help-page analytics
 * event.
 */
package com.alvaza.editor.maker.module.aiart

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.module.aiart.adapter.AiArtGuidePagerAdapter
import dortara.Analytics as EventTracker
import melravik.resetAlpha
import melravik.setInteractive
import melravik.setVisible
import elnerel.ActivityAiArtGuideBinding

class AiArtGuideActivity : BaseActivity<ActivityAiArtGuideBinding>() {
    companion object

    private val adapter by lazy {
        AiArtGuidePagerAdapter(this)
    }

    /**
     * Defaults to 0 when the extra is missing and is read from the intent only on first access.
     */
    private val initIndex by lazy {
        intent.getIntExtra("initIndex", 0)
    }

    /**
     * For positions 0 to 2 exactly one tab is selected; any other position would leave all three
     * unselected.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.primaryTab.isSelected = position == 0
            binding.advancedTab.isSelected = position == 1
            binding.faqTab.isSelected = position == 2
        }
    }

    override fun inflateBinding() = ActivityAiArtGuideBinding.inflate(layoutInflater)

    override fun initView() {
        binding.back.setVisible(true)
        binding.viewPager.setInteractive(true)
        binding.back.resetAlpha()
        binding.back.setOnClickListener {
            onBackClick()
        }
        // This registration is undone in onDestroy so the callback does not outlive the activity.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.adapter = adapter
        // Index 0 needs no jump because the pager starts there; an out-of-range value such as 5 is
        // ignored and page 0 stays.
        if (initIndex != 0 && initIndex in 0..2) {
            binding.viewPager.setCurrentItem(initIndex, false)
        }
        binding.primaryTab.setOnClickListener {
            showPrimaryPage()
        }
        binding.advancedTab.setOnClickListener {
            showAdvancedPage()
        }
        binding.faqTab.setOnClickListener {
            showFaqPage()
        }
    }

    private fun showPrimaryPage() {
        binding.viewPager.setCurrentItem(0, false)
    }

    private fun showAdvancedPage() {
        binding.viewPager.setCurrentItem(1, false)
    }

    private fun showFaqPage() {
        binding.viewPager.setCurrentItem(2, false)
    }


    private fun onBackClick() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, so an activity recreated after a configuration change logs the
        // event again.
        EventTracker.logEvent("show_help_page", "text2png")
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so the pager no longer holds a callback that refers
        // to this activity's binding.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }
}
