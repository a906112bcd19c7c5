/*
 * Shows one category of inspirations in a paged two-column grid. The category comes from the
 * fragment arguments, and paged data flows from the view model's flow into a paging adapter that
 * has a load-state footer attached. initData registers the load-state listeners and the collector
 * before it asks the view model to fetch by the category's tag id. Those listeners drive the
 * loading indicator, a retry bar for append errors, and whether the footer is shown. Item clicks
 * open a preview dialog, and both its selection and the action button go through
 * handleTryInspiration.
 */
package com.alvaza.editor.maker.module.aiart

import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.module.aiart.adapter.AiArtInspirationPagingAdapter as InspirationsAdapter
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.bean.response.InspirationsCategory
import com.alvaza.editor.maker.module.aiart.dialog.AiArtGenerateDialog
import com.alvaza.editor.maker.module.aiart.dialog.AiArtListInspirationPreviewDialog
import com.alvaza.editor.maker.module.aiart.viewmodel.InspirationsPageViewModel
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.module.templates.adapter.LoadStateFooterAdapter as FooterAdapter
import com.alvaza.editor.maker.report.TemplateReporter as ReportHelper
import com.alvaza.editor.maker.util.ItemShowDetector
import com.alvaza.editor.maker.util.SizeUtils
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.view.GridSpacingDecoration as GridSpacingItemDecoration
import com.candycut.video.editor.R
import cumergoexposuit.hide
import cumergoexposuit.show
import dortara.TplLabelLogger as EventTracker
import dortara.FrameRateLimiter
import dortara.FunnelLogger as StatTracker
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.ceil
import elnerel.FragmentInspirationsBinding

class InspirationsFragment : BaseFragment<FragmentInspirationsBinding>() {
    private val viewModel by viewModels<InspirationsPageViewModel>()
    /**
     * Null when the arguments are missing or lack this key, which happens when the fragment is not
     * built through newInstance; fetchInspirations then receives a null tag id.
     */
    private val category: InspirationsCategory? by lazy {
        arguments?.getParcelable("inspirationsCategory")
    }
    private val adapter by lazy { InspirationsAdapter() }
    private val footerAdapter by lazy { FooterAdapter() }
    /**
     * Spins the retry icon around its own center. A repeat count of -1 repeats without end, so it
     * stops only through the cancel calls in the append listener.
     */
    private val rotateAnimation by lazy {
        RotateAnimation(
            0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            repeatCount = -1
            duration = 1000
        }
    }
    /**
     * Lazy so that binding.recyclerView is first read in initUI, after the view exists. The
     * callback receives an adapter position.
     */
    private val itemShowDetector by lazy {
        ItemShowDetector(binding.recyclerView) {
            // runCatching swallows any exception from the snapshot lookup or the reporting, so an
            // exposure report cannot crash scrolling.
            kotlin.runCatching {
                // Positions already in viewModel.tagIds are skipped. A position is added before
                // the item lookup below, so a position that had no item at that moment is not
                // reported later.
                if (viewModel.tagIds.contains(it)) return@ItemShowDetector
                viewModel.tagIds.add(it)
                // getOrNull returns null for positions past the loaded items, such as the footer
                // row.
                val aiArtInspiration = adapter.snapshot().items.getOrNull(it) ?: return@ItemShowDetector
                ReportHelper.showInspiration(
                    aiArtInspiration,
                    aiArtInspiration.isCache,
                    ReportHelper.secondLevelList
                )
            }
        }.also {
            it.setThreshold(50)
            it.setRepeatable(false)
            it.setEnabled(true)
        }
    }

    private fun handleClickInspiration(inspiration: AiArtInspiration) {
        // Clicks are ignored while nothing is loaded, because the preview needs a non-empty list.
        if (adapter.snapshot().items.isEmpty()) return
        EventTracker.log(0, 0, inspiration.contentTagId)
        ReportHelper.clickInspiration(inspiration, ReportHelper.secondLevelList)
        StatTracker.logEvent(
            "click_inspiration_template_png",
            "text2png",
            inspiration.styleId,
            "page_level2"
        )
        kotlin.runCatching {
            lifecycleScope.launch {
                // indexOf relies on equality. If the item is no longer in the snapshot, the
                // preview opens at position 0.
                val position = adapter.snapshot().items.indexOf(inspiration).let {
                    if (it == -1) 0 else it
                }
                // toTypedArray builds a new array of the items loaded so far. Pages loaded after
                // the dialog opens are not added to it.
                AiArtListInspirationPreviewDialog.newInstance(
                    adapter.snapshot().items.toTypedArray(), position, "page_level2"
                ).also {
                    // A selection made in the preview goes through the same path as the action
                    // button.
                    it.setOnInspirationSelectedListener(::handleTryInspiration)
                }.show(childFragmentManager, null)
            }
        }
    }

    private fun handleTryInspiration(inspiration: AiArtInspiration) {
        EventTracker.log(0, 0, inspiration.contentTagId)
        StatTracker.logEvent(
            "click_inspiration_template_png",
            "text2png",
            inspiration.styleId,
            "page_level2"
        )
        // VIP 拦截
        if (!VipInfoManager.getInstance().isVip() && inspiration.isVipTpl == 1) {
            // Only a non-VIP user on an item with isVipTpl == 1 is sent to purchase. Every other
            // case opens the generate dialog.
            PurchaseActivity.start(requireActivity(), "txt2img_nsfw")
        } else {
            AiArtGenerateDialog.newInstance(
                inspiration,
                pageSource = "home_page"
            ).show(childFragmentManager, null)
        }
    }

    /**
     * The loading image's animation is stopped only when its drawable is an AnimationDrawable;
     * other drawables are just hidden.
     */
    private fun hideLoading() {
        binding.loading.hide()
        binding.loadingText.hide()
        (binding.loading.drawable as? AnimationDrawable)?.stop()
    }

    private fun showLoading() {
        binding.loading.show()
        binding.loadingText.show()
        (binding.loading.drawable as? AnimationDrawable)?.start()
    }

    override fun initUI() {
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(2, SizeUtils.dp(10), SizeUtils.dp(12))
        )
        // The result is a ConcatAdapter with the footer after the paged items, so the span lookup
        // must count positions in this combined adapter.
        val concatAdapter = adapter.withLoadStateFooter(footerAdapter)
        binding.recyclerView.adapter = concatAdapter
        binding.recyclerView.addOnScrollListener(itemShowDetector)
        (binding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // the shown footer spans the whole row
                    return if (footerAdapter.itemCount == 1 && position == concatAdapter.itemCount - 1) 2 else 1
                }
            }
        // Shows the loading state right away, waits 2 seconds, then calls refresh, which reloads
        // from the first page rather than retrying only the failed append.
        binding.retry.setOnClickListener {
            lifecycleScope.launch {
                binding.retryText.text = getString(R.string.loading)
                binding.retryIcon.visibility = View.GONE
                binding.retryLoadingIcon.visibility = View.VISIBLE
                binding.retryLoadingIcon.startAnimation(rotateAnimation)
                delay(2000)
                adapter.refresh()
            }
        }
        // OR keeps the existing paint flags and adds the underline.
        binding.networkSettings.paintFlags = binding.networkSettings.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.networkSettings.setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }

    override fun initListener() {
        adapter.setOnItemClickListener(::handleClickInspiration)
        adapter.setOnActionClickListener {
            ReportHelper.clickInspiration(it, ReportHelper.secondLevelList)
            ReportHelper.useInspiration(it)
            handleTryInspiration(it)
        }
        // This listener is separate from itemShowDetector; both stay registered.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as GridLayoutManager
                val pos = layoutManager.findFirstVisibleItemPosition()
                // Position 5 is the second item of the third row in two columns.
                binding.goToTop.visibility = if (pos >= 5) View.VISIBLE else View.GONE
            }
        })
        binding.goToTop.setOnClickListener {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    override fun onResume() {
        super.onResume()
        FrameRateLimiter.setLimit(60)
    }

    override fun createBinding(container: ViewGroup?): FragmentInspirationsBinding =
        FragmentInspirationsBinding.inflate(layoutInflater, container, false)

    override fun initData() {
        // Each time refresh reports an error, retry is called at once, with no delay and no limit
        // on the count.
        adapter.addLoadStateListener {
            if (it.refresh is LoadState.Error) {
                adapter.retry()
            }
        }
        // Append state drives the retry bar: an error shows the retry icon and text, loading shows
        // the spinner, and not loading hides the bar and stops the spinner.
        adapter.addLoadStateListener {
            if (it.append is LoadState.Error) {
                binding.retryIcon.visibility = View.VISIBLE
                binding.retryLoadingIcon.visibility = View.GONE
                rotateAnimation.cancel()
                binding.retryText.text = getString(R.string.retry)
                binding.errorContainer.visibility = View.VISIBLE
            }
            if (it.append is LoadState.Loading) {
                binding.retryText.text = getString(R.string.loading)
                binding.retryIcon.visibility = View.GONE
                binding.retryLoadingIcon.visibility = View.VISIBLE
                binding.retryLoadingIcon.startAnimation(rotateAnimation)
            }
            if (it.append is LoadState.NotLoading) {
                binding.errorContainer.visibility = View.GONE
                rotateAnimation.cancel()
            }
        }
        // The collector is launched after the first two listeners are added. repeatOnLifecycle
        // with CREATED keeps it running while the fragment is stopped and cancels it once the
        // lifecycle falls below CREATED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.inspirationsList.collect {
                    adapter.submitData(it)
                }
            }
        }
        adapter.addLoadStateListener {
            // Hides the indicator that showLoading turned on once append is not loading or has
            // failed.
            if (it.append is LoadState.NotLoading || it.append is LoadState.Error) {
                hideLoading()
            }
            // The footer choice is made only after refresh has finished and reached the end of
            // pagination.
            if (it.refresh is LoadState.NotLoading && it.refresh.endOfPaginationReached)  {
                val rowCount = ceil(adapter.itemCount / 2.0)
                // Estimates the grid height from row count and screen width. For example, 5 items
                // give rowCount 3; on a 1080 px wide screen each row is 1080 × 0.43888888 / 0.79 ≈
                // 600, so the height is about 1800 plus 2 × dp(10).
                val height = (ScreenUtils.getScreenWidth() * 0.43888888f / 0.79f) * rowCount + SizeUtils.dp(10) * (rowCount - 1)
                val recyclerViewHeight = binding.recyclerView.height
                // When the estimated content is shorter than the list, the footer is hidden.
                // Otherwise it is shown.
                if (height < recyclerViewHeight) {
                    footerAdapter.setShowFooter(false)
                } else {
                    footerAdapter.setShowFooter(true)
                }
            }
        }
        showLoading()
        // Called last, so the listeners and the collector already receive the first load states.
        viewModel.fetchInspirations(category?.tagId)
    }

    companion object {
        /**
         * Stores the category under the same key the lazy category property reads, so
         * fetchInspirations gets a tag id.
         */
        fun newInstance(category: InspirationsCategory) = InspirationsFragment().also {
            it.arguments = Bundle().also {
                it.putParcelable("inspirationsCategory", category)
            }
        }
    }
}
