/*
 * Builds a template home screen in one two-column grid, where a ConcatAdapter stacks a category
 * header, a refresh-state row and a paged template list with a load-state footer. onCreate either
 * marks the header and state row as offline errors or starts both loads on the activity-scoped
 * view model. initData then collects category state, cached templates, config-change events and
 * paging data. Cached templates are submitted first as static PagingData, and the paging collector
 * joins that job before submitting live pages. When categories arrive, a guide overlay gated by
 * AppCache can be anchored to the first visible template, and grid impressions are reported as
 * items scroll into view.
 */
package com.alvaza.editor.maker.module.templates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.base.base.BaseFragment
import com.alvaza.editor.maker.cache.AppCache
import com.alvaza.editor.maker.common.EventBus
import com.alvaza.editor.maker.common.ImageLoader
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.module.templates.adapter.LoadStateFooterAdapter as FooterAdapter
import com.alvaza.editor.maker.module.templates.adapter.ForYouTemplateAdapter
import com.alvaza.editor.maker.module.templates.adapter.RefreshStateAdapter
import com.alvaza.editor.maker.module.templates.adapter.TemplateCategoryAdapter
import com.alvaza.editor.maker.module.templates.adapter.TemplatesHomeHeaderAdapter
import com.alvaza.editor.maker.module.templates.bean.response.TemplateCategoryResponse
import com.alvaza.editor.maker.module.templates.viewmodel.TemplatesViewModel
import com.alvaza.editor.maker.report.TemplateReporter
import com.alvaza.editor.maker.util.ItemShowDetector
import com.alvaza.editor.maker.util.NetworkUtil
import com.alvaza.editor.maker.util.SizeUtils as ScreenUtils
import com.alvaza.editor.maker.util.purchase.VipStatusListener
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.view.GridSpacingDecoration
import com.alvaza.editor.maker.view.GuideView
import com.candycut.video.editor.R
import com.bribeza.base.app.BaseApplication
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import melravik.ViewUtils
import dortara.Analytics
import dortara.GuideTracker
import elnerel.FragmentTemplatesBinding
import elnerel.ViewTemplateGuideBinding
import vacuitatemadvelle.ConfigChangedEvent

class TemplatesFragment : BaseFragment<FragmentTemplatesBinding>() {
    /**
     * Holds the overlay currently on screen so it can be hidden before a new one is built, on
     * skip, on target click and in onPause.
     */
    private var guideView: GuideView? = null

    /**
     * Shared with the host activity, so viewedPositions and loaded data outlive a recreated
     * fragment within that activity.
     */
    private val templatesViewModel: TemplatesViewModel by activityViewModels()

    private val headerAdapter by lazy { TemplatesHomeHeaderAdapter() }
    private val forYouAdapter by lazy { ForYouTemplateAdapter(TemplateReporter.bottomList) }
    private val refreshStateAdapter by lazy { RefreshStateAdapter() }
    private val footerAdapter by lazy { FooterAdapter() }

    /**
     * The callback receives a position in the concatenated adapter; the header sits at 0, so 1 is
     * subtracted to index the template snapshot (e.g. 3 becomes template 2). Each position is
     * reported at most once per view model, and positions past the snapshot size are skipped. Any
     * exception during reporting is swallowed.
     */
    private val itemShowDetector by lazy {
        ItemShowDetector(binding.forYouRecyclerView) {
            try {
                if (it > 0) {
                    // 检查该位置是否已经处理过
                    val position = it - 1
                    if (!templatesViewModel.viewedPositions.contains(position)) {
                        templatesViewModel.viewedPositions.add(position)
                        
                        val items = forYouAdapter.snapshot().items
                        if (position < items.size) {
                            val item = items[position]
                            TemplateReporter.showTemplate(item, item.isCache, TemplateReporter.bottomList)
                        }
                    }
                }
            } catch (e: Throwable) {
                // 曝光上报失败时忽略
            }

        }.apply {
            setThreshold(50)
            setRepeatable(true)
            setEnabled(true)
        }
    }

    /**
     * Returns at once unless AppCache.consumeHomeTemplateGuide allows it. Otherwise it replaces
     * any existing overlay with one built around the given view, and sends a different first
     * argument to GuideTracker for show, skip and target click.
     */
    private fun showGuide(view: View) {
        if (!AppCache.consumeHomeTemplateGuide()) return

        guideView?.hide()
        
        // 获取布局填充器
        val inflater = LayoutInflater.from(activity)
        // 填充布局
        val guideBinding = ViewTemplateGuideBinding.inflate(inflater, activity?.window?.decorView as? ViewGroup, false)
        // Screen coordinates are captured once and reused for both the button placement and the
        // click hit test below.
        val viewPos = IntArray(2)
        view.getLocationOnScreen(viewPos)
        val guideButton = guideBinding.guide
        val layoutParams = guideButton.layoutParams as ViewGroup.MarginLayoutParams
        // Only the left and top margins change, offset by dp(62) and dp(104) from the target's
        // screen position; the right and bottom margins are kept.
        layoutParams.setMargins(viewPos[0] + ScreenUtils.dp(62), viewPos[1] + ScreenUtils.dp(104), layoutParams.rightMargin, layoutParams.bottomMargin)
        guideButton.layoutParams = layoutParams
        // 跳过
        ViewUtils.setVisible(guideBinding.skip, true)
        guideBinding.skip.setOnClickListener {
            guideView?.hide()
            GuideTracker.instance.track(2, 2)
        }
        // 创建 GuideView
        guideView = GuideView(activity).apply {
            setTargetView(view)
            // 显示自定义布局
            setCustomGuideView(guideBinding.root)
            setShape(GuideView.MyShape.RECTANGULAR)
            setRadiusOne(ScreenUtils.dp(8))
            setTextGuideView(TextView(activity))
            // 向上偏移
            setDirection(GuideView.Direction.TOP)
            setContain(true)
            // 点击行为
            setOnclickListener { event ->
                if (event.rawX > viewPos[0] && event.rawX < viewPos[0] + view.width && event.rawY > viewPos[1] && event.rawY < viewPos[1] + view.height) {
                    // 上报点击引导
                    GuideTracker.instance.track(3, 2)
                    // The overlay is hidden before performClick, so the target's own click
                    // handling runs with the overlay already gone.
                    guideView?.hide()
                    view.performClick()
                }
            }
            bgColor = ContextCompat.getColor(requireContext(), R.color.color_black_75)
            setClickInfo()
        }
        guideView?.show()
        GuideTracker.instance.track(1, 2)
    }

    /**
     * Runs before initData. When offline, both the header and the state row receive an Error so
     * the retry row shows; otherwise loading starts here rather than in the view setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (NetworkUtil.isOffline()) {
            refreshStateAdapter.setLoadState(LoadState.Error(Exception("no network")))
            headerAdapter.updateLoadState(LoadState.Error(Exception("no network")))
        } else {
            templatesViewModel.loadCategories()
            templatesViewModel.loadAiTemplates()
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            // With CREATED as the state, collection keeps running until the fragment is destroyed,
            // not just while it is visible.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                templatesViewModel.categoryState.collect { res ->
                    when (res.status) {
                        Status.SUCCESS -> {
                            // The header gets the full list, and for every template not flagged as
                            // cached, both diff images are queued for a delayed preload.
                            res.data?.let { resources ->
                                headerAdapter.setCategories(resources)
                                resources.forEach { templateCategoryResponse ->
                                    templateCategoryResponse.templates.forEach { aiTemplateResponse ->
                                        if (!aiTemplateResponse.isCache) {
                                            precacheDiffPic(aiTemplateResponse.diffImg.diffImgL)
                                            precacheDiffPic(aiTemplateResponse.diffImg.diffImgR)
                                        }
                                    }
                                }
                                // 引导
                                binding.forYouRecyclerView.post {
                                    // Posted so the header and nested lists are laid out first.
                                    // The chain goes from outer position 0 (header), to its first
                                    // category holder, to that holder's first visible item view.
                                    // Any missing link yields null and no guide, and any exception
                                    // is ignored.
                                    try {
                                        (binding.forYouRecyclerView
                                            .findViewHolderForAdapterPosition(0) as? TemplatesHomeHeaderAdapter.ViewHolder)
                                            ?.binding?.categoryRecyclerView
                                            ?.findViewHolderForAdapterPosition(0)?.let {
                                                ((it as? TemplateCategoryAdapter.Holder)
                                                    ?.binding?.recyclerView?.layoutManager as? LinearLayoutManager)?.let {
                                                        val firstVisibleItemPosition = it.findFirstVisibleItemPosition()
                                                        it.findViewByPosition(firstVisibleItemPosition)?.let {
                                                            showGuide(it)
                                                        }
                                                    }
                                            }
                                    } catch (t: Throwable) {
                                        // 引导显示失败时忽略
                                    }
                                }
                            }
                            // Sent on every SUCCESS emission, including later reloads.
                            Analytics.instance.track("show_home_page_success", "ai_tpl")
                        }

                        else -> {}
                    }
                }
            }
        }
        // Every cached response is flagged isCache, a flag later passed to
        // TemplateReporter.showTemplate. An empty or null result submits nothing, but the job
        // still completes so the paging collector can proceed.
        val cachedShown = lifecycleScope.launch {
            templatesViewModel.cachedTemplates()?.let {
                if (it.isNotEmpty()) {
                    it.forEach { response ->
                        response.isCache = true
                    }
                    // The pagingFlow submission waits until this static PagingData shows, and
                    // replaces it once real pages arrive.
                    forYouAdapter.submitData(PagingData.from(it))
                }
            }
        }
        
        // Plain launch without repeatOnLifecycle, so this collector lives as long as
        // lifecycleScope.
        lifecycleScope.launch {
            EventBus.events.collect { event ->
                when (event) {
                    is ConfigChangedEvent -> {
                        // 检查是否超过24小时
                        val now = System.currentTimeMillis()
                        // 86400000 ms is 24 × 60 × 60 × 1000. Each list is checked against its own
                        // timestamp: with categories requested 25 h ago and templates 1 h ago,
                        // only loadCategories runs.
                        if (now - AppCache.lastTemplateCategoryRequestTimestamp > 86400000) {
                            templatesViewModel.loadCategories()
                        }
                        if (now - AppCache.lastForYouTemplateRequestTimestamp > 86400000) {
                            templatesViewModel.loadAiTemplates()
                        }
                    }
                    else -> {}
                }
            }
        }
        
        // Paired with removeListener in onDestroy, and the callback writes to binding.btnPro.
        VipInfoManager.getInstance().addListener(vipListener)

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Live pages are submitted only after the cached submission job ends, whether or
                // not it submitted anything.
                cachedShown.join()
                templatesViewModel.pagingFlow.collect { pagingData ->
                    forYouAdapter.submitData(pagingData)
                }
            }
        }
    }

    override fun initUI() {
        ViewUtils.setVisible(binding.aiToolbar, true)
        binding.forYouRecyclerView.addItemDecoration(
            GridSpacingDecoration(
                2,
                ScreenUtils.dp(10),
                ScreenUtils.dp(10), true, footerAdapter
            )
        )
        // Once any item exists, cached or loaded, both the header and the state row are forced to
        // NotLoading, so an offline error is hidden behind cached content. With zero items they
        // mirror the refresh state.
        forYouAdapter.addLoadStateListener {
            if (forYouAdapter.itemCount > 0) {
                refreshStateAdapter.setLoadState(LoadState.NotLoading(false))
                headerAdapter.updateLoadState(LoadState.NotLoading(false))
            } else {
                refreshStateAdapter.setLoadState(it.refresh)
                headerAdapter.updateLoadState(it.refresh)
            }
        }
        // This order fixes the positions: header at 0, the state row at 1 when it has an item,
        // then templates, then the footer.
        val concatAdapter = ConcatAdapter(headerAdapter, refreshStateAdapter, forYouAdapter.withLoadStateFooter(footerAdapter))
        binding.forYouRecyclerView.adapter = concatAdapter
        val layoutManager = binding.forYouRecyclerView.layoutManager as GridLayoutManager
        // The header, the state row at position 1 and a present footer at the last position span
        // both columns; templates take one. Example: header, no state row, 10 templates and a
        // footer give 12 items, and position 11 spans 2.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if ((footerAdapter.itemCount == 1 && position == concatAdapter.itemCount - 1)
                    || position == 0
                ) {
                    2
                } else if ((refreshStateAdapter.itemCount == 1) && position == 1) {
                    2
                } else {
                    1
                }
            }

        }
    }

    override fun initListener() {
        binding.forYouRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager: GridLayoutManager = recyclerView.layoutManager as GridLayoutManager
                // Counts concatenated positions, so the header is included in the threshold of 5.
                binding.goToTop.visibility = if (layoutManager.findFirstVisibleItemPosition() >= 5) View.VISIBLE else View.GONE
            }
        })
        binding.goToTop.setOnClickListener {
            binding.forYouRecyclerView.scrollToPosition(0)
        }
        binding.btnPro.setOnClickListener {
            PurchaseActivity.start(requireActivity(), "img2img_tab_top")
        }
        // First use of the lazy detector; it is created here, after the binding exists, because it
        // reads binding.forYouRecyclerView.
        binding.forYouRecyclerView.addOnScrollListener(itemShowDetector)
        headerAdapter.setOnVideoBannerClickListener {
            TemplateCategoryActivity.start(
                requireContext(),
                TemplateCategoryResponse("3a7d", "AI Video Effect"),
                true
            )
        }
        // After a 2000 ms delay it reloads categories, refreshes the pager and reloads templates,
        // in that order.
        refreshStateAdapter.setRetryCallback {
            lifecycleScope.launch {
                delay(2000)
                templatesViewModel.loadCategories()
                forYouAdapter.refresh()
                templatesViewModel.loadAiTemplates()
            }
        }
    }

    /**
     * Null or empty URLs are skipped. Each URL gets its own coroutine that waits 10 s and then
     * preloads through the application instance, so the preload is dropped if lifecycleScope is
     * cancelled first.
     */
    private fun precacheDiffPic(diffImg: String?) {
        if (!diffImg.isNullOrEmpty()) {
            lifecycleScope.launch {
                delay(10000)
                ImageLoader.with(BaseApplication.instance).load(diffImg).preload()
            }
        }
    }

    /**
     * The Pro button is shown only when the user is not VIP.
     */
    private val vipListener = VipStatusListener { isVip: Boolean -> binding.btnPro.visibility = if (isVip.not()) View.VISIBLE else View.GONE }

    override fun onDestroy() {
        // Unregistered before super so the callback no longer touches the binding during teardown.
        VipInfoManager.getInstance().removeListener(vipListener)
        super.onDestroy()
    }

    override fun onPause() {
        // Hides the overlay when the fragment leaves the foreground, so it does not stay over
        // other screens.
        guideView?.hide()
        super.onPause()
    }

    override fun inflateBinding(container: ViewGroup?): FragmentTemplatesBinding {
        return FragmentTemplatesBinding.inflate(layoutInflater, container, false)
    }

    companion object {
        fun newInstance() = TemplatesFragment()
    }
}
