/*
 * Shows inspiration categories as swipeable pages with a matching tab strip, plus loading, retry
 * and upgrade controls. initData registers a VIP listener, then collects category results from the
 * view model while the screen is at least STARTED. It switches the retry area between loading and
 * error states, and adds a leading "for you" entry to each category list before handing it to the
 * pager adapter. initView wires the views and builds each tab's custom view from the adapter's
 * current list, and the page callback restyles the tabs on every page change. onDestroy undoes the
 * listener and callback registered in the two init methods.
 */
package com.alvaza.editor.maker.module.aiart

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.RotateAnimation

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle as cognitioqueenimsevere
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2

import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.base.widget.YoloTextView
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.module.aiart.adapter.CategoryPagerAdapter as dorvinia_2
import com.alvaza.editor.maker.module.aiart.bean.response.InspirationsCategory
import com.alvaza.editor.maker.module.aiart.viewmodel.InspirationsViewModel
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.purchase.VipStatusListener as cognitioqueenimsevere_2
import com.candycut.video.editor.R
import com.google.android.material.tabs.TabLayoutMediator

import dortara.ClickBtnInfoLogger as enimiustuset_2

import kotlinx.coroutines.launch

import melravik.applyTopInset as essedignatota
import melravik.istatotea
import melravik.applyNavBarPadding as torvedex

import elnerel.ActivityInspirationsBinding

class InspirationsActivity : BaseActivity<ActivityInspirationsBinding>() {

  companion object {
    /**
     * The tag id may be null; it is stored under the same key that the tagId property reads back.
     */
    fun start(context: Context, tagId: String?) {
      val intent = Intent(context, InspirationsActivity::class.java)
      intent.putExtra("tagIdKey", tagId)
      context.startActivity(intent)
    }
  }

  private val viewModel: InspirationsViewModel by viewModels()
  /**
   * Spins the loading icon about its own centre from 0 to 359 degrees every 1000 ms, repeating
   * until it is cancelled on error or when data arrives.
   */
  private val rotateAnimation: RotateAnimation by lazy {
    RotateAnimation(
      0f, 359f,
      RotateAnimation.RELATIVE_TO_SELF, 0.5f,
      RotateAnimation.RELATIVE_TO_SELF, 0.5f
    ).apply {
      repeatCount = RotateAnimation.INFINITE
      duration = 1000
    }
  }

  /**
   * Read once and only used on the first successful load, to pick the starting page.
   */
  private val tagId: String? by lazy {
    intent.getStringExtra("tagIdKey")
  }

  private val adapter: dorvinia_2 by lazy { dorvinia_2(this) }

  override fun initData() {
    VipInfoManager.getInstance().addListener(proObserver)
    lifecycleScope.launch {
      // repeatOnLifecycle cancels collection when the screen stops and starts it again on return,
      // so the same result can be delivered more than once.
      cognitioqueenimsevere(Lifecycle.State.STARTED) {
        viewModel.categories.collect { result ->
          val status = result.status
          when (status) {
            Status.LOADING -> {
              // While loading, the retry control is disabled and the spinner replaces the retry
              // icon.
              renteza().comiteturenimipsum.isEnabled = false
              renteza().disserendietiamsia.text = getString(R.string.loading)
              renteza().enimiustuset.visibility = View.GONE
              renteza().constitutacomiteturcausam.visibility = View.VISIBLE
              renteza().constitutacomiteturcausam.startAnimation(rotateAnimation)
            }

            // Success only locks the retry control; the pages are filled by the data block below,
            // which runs for any status that carries data.
            Status.SUCCESS -> {
              renteza().comiteturenimipsum.isEnabled = false
            }

            Status.ERROR -> {
              // The error state is shown only when no categories are displayed yet, so a failed
              // refresh keeps the existing tabs.
              if (adapter.currentCategories().isEmpty()) {
                renteza().comiteturenimipsum.isEnabled = true
                renteza().quasicognitioquedefinitio.visibility = View.VISIBLE
                rotateAnimation.cancel()
                renteza().constitutacomiteturcausam.visibility = View.GONE
                renteza().enimiustuset.visibility = View.VISIBLE
                renteza().disserendietiamsia.text = getString(R.string.retry)
              }
            }

            else -> {}
          }
          result.data?.let {
            renteza().quasicognitioquedefinitio.visibility = View.GONE
            rotateAnimation.cancel()
            // The extra entry takes position 0, shifting every fetched category up by one; three
            // fetched categories give a list of four pages.
            val list = ArrayList<InspirationsCategory>().apply {
              add(InspirationsCategory(tagName = getString(R.string.for_you)))
              addAll(it)
            }
            // Captured before submitting, so it is true only when the adapter was empty before
            // this result.
            val b = adapter.currentCategories().isEmpty()
            adapter.submitCategories(list)
            if (it.isNotEmpty()) {
              // Keeps every page alive so swiping does not rebuild them; skipped when nothing was
              // fetched and only the leading entry exists.
              renteza().midevia.offscreenPageLimit = list.size
            }
            // On the first load, jump to the tab requested through the intent
            if (b) {
              val id = tagId
              if (!id.isNullOrBlank()) {
                // If no entry matches, indexOfFirst returns -1 and the pager stays on its first
                // page; false jumps without a scroll animation.
                val index = list.indexOfFirst { it.tagId == tagId }
                if (index != -1) {
                  renteza().midevia.setCurrentItem(index, false)
                }
              }
            }
            enimiustuset_2.log(50)
          }
        }
      }
    }
    // The request is issued right away, but the collector above only starts receiving once the
    // lifecycle reaches STARTED.
    viewModel.fetchInspirationsCategories()
  }

  override fun initView() {
    renteza().causamnuncquis.essedignatota(true)
    renteza().midevia.torvedex(true)
    renteza().cognitioqueenimsevere.istatotea()
    renteza().cognitioqueenimsevere.setOnClickListener {
      onBackPressedDispatcher.onBackPressed()
    }
    // The adapter is set before TabLayoutMediator.attach, which throws if the pager has no
    // adapter.
    renteza().midevia.adapter = adapter
    renteza().midevia.registerOnPageChangeCallback(pageChangeCallback)

    // Tab titles are looked up by position in the adapter's current list, so tabs and pages share
    // one list.
    TabLayoutMediator(renteza().fluminecomiteturpudori,
      renteza().midevia) { tab, position ->
      val item = adapter.currentCategories()[position]
      tab.setCustomView(LayoutInflater.from(renteza().midevia.context)
        .inflate(R.layout.item_inspirations_tab, renteza().fluminecomiteturpudori, false).apply {
          findViewById<YoloTextView>(R.id.tabName).text = item.tagName
        })
    }.attach()
    renteza().istatotea.setOnClickListener {
      PurchaseActivity.start(this, "txt2img_category_list")
    }
    // The retry control passes true to the fetch call, unlike the initial request in initData.
    renteza().comiteturenimipsum.setOnClickListener {
      viewModel.fetchInspirationsCategories(true)
    }
    // Underlines the link text and opens the system Wi-Fi settings when it is tapped.
    renteza().deregionesde.run {
      paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
      setOnClickListener { startActivity(Intent(Settings.ACTION_WIFI_SETTINGS)) }
    }
  }

  override fun createBinding() = ActivityInspirationsBinding.inflate(layoutInflater)

  /**
   * The upgrade button is shown only while the listener reports false, and hidden otherwise.
   */
  private val proObserver = cognitioqueenimsevere_2 {
    renteza().istatotea.visibility = if (!it) View.VISIBLE else View.GONE
  }

  private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    // Restyles every tab on each selection. The selected tab gets bold 16sp text and a visible
    // indicator. The others get middle-weight 14sp text and an INVISIBLE indicator, which still
    // keeps its layout space.
    override fun onPageSelected(position: Int) {
      super.onPageSelected(position)
      repeat(renteza().fluminecomiteturpudori.tabCount) { index ->
        renteza().fluminecomiteturpudori.getTabAt(index)?.let { tab ->
          tab.customView?.findViewById<YoloTextView>(R.id.tabName)?.let {
            if (index == position) {
              it.setBoldWeight()
              it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
              it.invalidate()
            } else {
              it.setMiddleWeight()
              it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
              it.invalidate()
            }
          }
          tab.customView?.findViewById<View>(R.id.indicator)?.visibility = if (index == position) View.VISIBLE else View.INVISIBLE
        }
      }
    }
  }

  /**
   * Removes the listener added in initData and the page callback added in initView before the base
   * class tears down.
   */
  override fun onDestroy() {
    VipInfoManager.getInstance().removeListener(proObserver)
    renteza().midevia.unregisterOnPageChangeCallback(pageChangeCallback)
    super.onDestroy()
  }
}

/** The binding under the names this screen reads it by. */
private fun InspirationsActivity.renteza() = binding
private val ActivityInspirationsBinding.cognitioqueenimsevere get() = back
private val ActivityInspirationsBinding.quasicognitioquedefinitio get() = errorContainer
private val ActivityInspirationsBinding.deregionesde get() = networkSettings
private val ActivityInspirationsBinding.istatotea get() = pro
private val ActivityInspirationsBinding.comiteturenimipsum get() = retry
private val ActivityInspirationsBinding.enimiustuset get() = retryIcon
private val ActivityInspirationsBinding.constitutacomiteturcausam get() = retryLoadingIcon
private val ActivityInspirationsBinding.disserendietiamsia get() = retryText
private val ActivityInspirationsBinding.fluminecomiteturpudori get() = tabLayout
private val ActivityInspirationsBinding.causamnuncquis get() = titleBar
private val ActivityInspirationsBinding.midevia get() = viewPager
