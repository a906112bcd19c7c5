/*
 * Shows a three-page help screen, with primary, advanced and FAQ guide pages, in a ViewPager2
 * bound to a TabLayout, and can open on a page picked by the caller. start() writes the page index
 * into the intent. initView sets the adapter, builds a custom view for each tab, wires the back
 * button and registers a callback that marks only the selected tab. onCreate logs a show event,
 * and onDestroy unregisters the callback.
 */
package com.alvaza.editor.maker.module.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.base.widget.YoloTextView
import com.alvaza.editor.maker.module.aiart.AiArtGuideAdvancedFragment
import com.alvaza.editor.maker.module.aiart.AiArtGuideFAQFragment
import com.alvaza.editor.maker.module.aiart.AiArtGuidePrimaryFragment
import com.alvaza.editor.maker.module.feedback.adapter.FeedbackPagerAdapter
import com.candycut.video.editor.R
import com.google.android.material.tabs.TabLayoutMediator
import dortara.Analytics as EventLogger
import melravik.setPressAlpha
import melravik.setPressEffect
import melravik.setSwipeEffect
import elnerel.ActivityHelpBinding
import elnerel.ItemTabBinding

class HelpActivity : BaseActivity<ActivityHelpBinding>() {
    /**
     * Titles are in page order and must line up with the fragment list in pagerAdapter, because
     * the mediator looks up each title by page position.
     */
    private val tabNames by lazy {
        listOf(
            getString(R.string.primary),
            getString(R.string.advanced),
            getString(R.string.faq)
        )
    }
    
    /**
     * Built lazily on first use in initView, with three pages in the same order as tabNames.
     */
    private val pagerAdapter by lazy {
        FeedbackPagerAdapter(
            this,
            listOf(
                AiArtGuidePrimaryFragment.newInstance(),
                AiArtGuideAdvancedFragment.newInstance(),
                AiArtGuideFAQFragment.newInstance()
            )
        )
    }
    
    /**
     * Read lazily from the extra written by start(), and 0 when the extra is missing.
     */
    private val initIndex by lazy { 
        intent.getIntExtra("initIndex", 0)
    }
    
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // 更新选中状态
            for (i in 0 until binding.tabLayout.tabCount) {
                // INVISIBLE rather than GONE keeps each tab's indicator space, so tab sizes stay
                // the same when the selection moves. The safe calls skip any tab without a custom
                // view.
                binding.tabLayout.getTabAt(i)?.customView?.findViewById<View>(R.id.tabIndicator)?.visibility = if (i == position) View.VISIBLE else View.INVISIBLE
                // For example, selecting position 2 sets tabs 0 and 1 to normal weight and tab 2
                // to bold.
                if (i != position) {
                    binding.tabLayout.getTabAt(i)?.customView?.findViewById<YoloTextView>(R.id.tabName)?.setNormalWeight()
                } else {
                    binding.tabLayout.getTabAt(i)?.customView?.findViewById<YoloTextView>(R.id.tabName)?.setBoldWeight()
                }
            }
        }
    }

    override fun createBinding(): ActivityHelpBinding {
        return ActivityHelpBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventLogger.logEvent("show_help_page", "text2png")
    }

    override fun initData() {
    }

    override fun initView() {
        // 先设置ViewPager2适配器，再设置TabLayout
        binding.viewPager.adapter = pagerAdapter
        // The mediator calls this lambda once for each page to build its tab. The view is inflated
        // with attachToRoot false because the tab takes ownership of it as its custom view.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val bind = ItemTabBinding.inflate(layoutInflater, binding.tabLayout, false)
            bind.tabName.text = tabNames[position]
            tab.customView = bind.root
        }.attach()
        
        // 添加动画效果
        binding.back.setPressEffect(true)
        binding.viewPager.setSwipeEffect(true)
        binding.back.setPressAlpha()
        
        binding.back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        
        // Registered after the mediator has built the tab custom views, so the callback can find
        // the indicator and title views.
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        
        // TabLayout和ViewPager2已在上面绑定
        
        // 设置初始选中的Tab（Activity的viewPager控制）
        binding.viewPager.adapter = pagerAdapter
        // Only 1 and 2 move the pager, because page 0 is already shown and other values are
        // ignored. For example, initIndex 5 stays on page 0. Passing false jumps without a smooth
        // scroll.
        if (initIndex != 0 && initIndex in 0 until 3) {
            binding.viewPager.setCurrentItem(initIndex, false)
        }
    }

    override fun onDestroy() {
        // Unregistered before super so the callback stops reaching this activity's tab views once
        // it is destroyed.
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }
    
    companion object {
        /**
         * With the default index of 0 the help screen opens on the primary page.
         */
        fun start(context: Context, index:Int = 0) {
            val intent = Intent(context, HelpActivity::class.java)
            intent.putExtra("initIndex", index)
            context.startActivity(intent)
        }
    }

}
