/*
 * Shows a paged two-column grid of templates for one category that is passed in through the
 * launching Intent. A video mode adds a remaining-times counter and a purchase entry. start() puts
 * the category and the video flag into extras. initData() feeds the view model's paging stream
 * into the adapter, asks the view model to fetch the category by its tag id, and registers a VIP
 * listener that onDestroy() removes. A load-state listener drives the full-screen loader and the
 * retry panel. The item show detector reports each grid position once, using the view model's set
 * of reported positions.
 */
package com.alvaza.editor.maker.module.templates

import dortara.Analytics as EventLogger
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.alvaza.editor.maker.base.base.BaseActivity
import com.alvaza.editor.maker.common.UserManager
import com.alvaza.editor.maker.module.purchase.VideoPurchaseActivity
import com.alvaza.editor.maker.module.templates.adapter.ForYouTemplateAdapter
import com.alvaza.editor.maker.module.templates.adapter.LoadStateFooterAdapter
import com.alvaza.editor.maker.module.templates.bean.response.TemplateCategoryResponse
import com.alvaza.editor.maker.module.templates.viewmodel.TemplateCategoryViewModel
import com.alvaza.editor.maker.report.TemplateReporter
import com.alvaza.editor.maker.util.ItemShowDetector
import com.alvaza.editor.maker.util.SizeUtils.dp as dpToPx
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.alvaza.editor.maker.util.purchase.VipStatusListener
import com.alvaza.editor.maker.view.GridSpacingDecoration as GridSpaceItemDecoration
import com.candycut.video.editor.R
import elnerel.ActivityTemplateCategoryBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import melravik.addScaleClick as addPressEffect
import melravik.applyBottomMarginInset as applyBottomInset
import melravik.applyTopInset
import cumergoexposuit.hide
import cumergoexposuit.show

class TemplateCategoryActivity : BaseActivity<ActivityTemplateCategoryBinding>() {

    /**
     * Registered in initData() and removed in onDestroy().
     */
    private val vipObserver = VipStatusListener {
        isVideo.apply {  }
    }

    private val viewModel: TemplateCategoryViewModel by viewModels()

    /**
     * Null when the extra is absent; then no fetch is started and the title is left empty.
     */
    private val template by lazy {
        @Suppress("DEPRECATION")
        intent.getParcelableExtra<TemplateCategoryResponse>(TEMPLATE_KEY)
    }

    /**
     * Defaults to false when the extra is absent, which hides the video-times container.
     */
    private val isVideo by lazy {
        intent.getBooleanExtra(IS_VIDEO_KEY, false)
    }

    /**
     * Built once and shared by the grid, the load-state listener, the span lookup and the show
     * detector.
     */
    private val adapter by lazy {
        ForYouTemplateAdapter(TemplateReporter.secondLevelList, isVideo)
    }

    /**
     * Spins about the view's centre from 0 to 359 degrees each second and repeats until cancel()
     * is called by the load-state listener.
     */
    private val rotateAnimation by lazy {
        RotateAnimation(
            0f,
            359f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            repeatCount = Animation.INFINITE
            duration = 1000
        }
    }

    /**
     * 当前显示的模板 Item 上报
     */
    private val itemShowDetector by lazy {
        // The callback gets an adapter position; runCatching swallows any exception thrown while
        // reading the snapshot or reporting.
        ItemShowDetector(binding.recyclerView) {
            kotlin.runCatching {
                // tagIds lives in the view model, so a position that was already reported is
                // skipped.
                if (viewModel.tagIds.contains(it)) {
                    return@runCatching
                }

                viewModel.tagIds.add(it)
                val items = adapter.snapshot().items
                // Positions at or past the loaded items are skipped, for example the footer row at
                // position items.size.
                if (it < items.size) {
                    val item = items[it]
                    TemplateReporter.showTemplate(item, item.isCache, TemplateReporter.secondLevelList)
                }
            }
        }.apply {
            setVisibleThreshold(50)
            setTrackOnScroll(true)
            setTrackOnLayout(true)
        }
    }

    override fun createBinding(): ActivityTemplateCategoryBinding =
        ActivityTemplateCategoryBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventLogger.logEvent("show_pic_template_list", "ai_tpl")
    }


    /**
     * The frame animation runs only when the loading drawable is an AnimationDrawable.
     */
    private fun showLoading() {
        binding.loading.show()
        binding.loadingText.show()
        (binding.loading.drawable as? AnimationDrawable)?.start()
    }

    override fun hideLoading() {
        binding.loading.hide()
        binding.loadingText.hide()
        (binding.loading.drawable as? AnimationDrawable)?.stop()
    }


    override fun initData() {
        lifecycleScope.launch {
            // Collection runs while the activity is at least CREATED and is cancelled when it is
            // destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.categoryTemplates.collect {
                    adapter.submitData(it)
                }
            }
        }

        UserManager.videoTimesLive.observe(this@TemplateCategoryActivity) {
            binding.videoTimes.text = "$it"
        }

        adapter.addLoadStateListener {
            // The full-screen loader stays up only while the first refresh is still in progress.
            if (it.refresh is LoadState.NotLoading || it.refresh is LoadState.Error) {
                hideLoading()
            }

            // On a refresh error, the retry panel shows the static icon and stops the spinner.
            if (it.refresh is LoadState.Error) {
                binding.retryIcon.visibility = View.VISIBLE
                binding.retryLoadingIcon.visibility = View.GONE
                rotateAnimation.cancel()
                binding.retryText.text = getString(R.string.retry)
                binding.errorContainer.visibility = View.VISIBLE
            }
            // Mirrors the state that the retry button sets, so a refresh started by paging looks
            // the same.
            if (it.refresh is LoadState.Loading) {
                binding.retryText.text = getString(R.string.loading)
                binding.retryIcon.visibility = View.GONE
                binding.retryLoadingIcon.visibility = View.VISIBLE
                binding.retryLoadingIcon.startAnimation(rotateAnimation)
            }
            if (it.refresh is LoadState.NotLoading) {
                binding.errorContainer.visibility = View.GONE
                rotateAnimation.cancel()
            }
            // A failed page append is retried at once, without waiting for the user to tap the
            // footer.
            if (it.append is LoadState.Error) {
                adapter.retry()
            }
        }
        // The loader is shown only when a category was passed, since only then is a fetch started.
        template?.let {
            showLoading()
            viewModel.fetchTemplateCategoryList(it.tagId)
        }

        VipInfoManager.getInstance().addListener(vipObserver)

        // In video mode, benefits are synced with the server; the completion callback does
        // nothing.
        if (isVideo) {
            UserManager.syncUserBenefitWithServer {

            }
        }
    }

    override fun initUI() {
        binding.back.addPressEffect()
        binding.back.applyTopInset(true)
        binding.recyclerView.applyBottomInset(true)
        binding.back.setOnClickListener {
            finish()
        }

        binding.videoTimesContainer.visibility = if (isVideo) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val tagName = template?.tagName ?: ""
        binding.title.text = tagName

        // The same footer instance goes to the spacing decoration and to the concat adapter, so
        // the decoration can tell the footer row apart.
        val footer = LoadStateFooterAdapter()
        // 添加列表分割线
        binding.recyclerView.addItemDecoration(
            GridSpaceItemDecoration(
                2,
                dpToPx(10),
                dpToPx(10),
                footerAdapter = footer
            )
        )
        binding.recyclerView.adapter = adapter.withLoadStateFooter(footer = footer)
        (binding.recyclerView.layoutManager as GridLayoutManager).apply {
            // The footer is the row at position adapter.itemCount and spans both columns while it
            // shows a state. With 20 templates, position 20 gets span 2 and positions 0 to 19 each
            // get 1 of the 2 spans.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (footer.itemCount == 1 && position == adapter.itemCount)
                        2
                    else
                        1
                }
            }
        }

        // Hooks the show detector into scrolling so that newly visible items get reported.
        binding.recyclerView.addOnScrollListener(itemShowDetector)

        binding.addVideoTimes.setOnClickListener {
            VideoPurchaseActivity.start(this, "video_template_add_times")
        }

        // Shows the loading state, waits 2000 ms, then refreshes; the load-state listener then
        // updates the panel from the result.
        binding.retry.setOnClickListener {
            lifecycleScope.launch {
                binding.retryText.text = getString(R.string.loading)
                binding.retryIcon.visibility = View.GONE
                binding.retryLoadingIcon.visibility = View.VISIBLE
                binding.retryLoadingIcon.startAnimation(rotateAnimation)
                //延时2s
                delay(2000)
                adapter.refresh()
            }
        }

        // 添加下划线
        binding.networkSettings.paintFlags = binding.networkSettings.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.networkSettings.setOnClickListener {
            // Opens the system Wi-Fi settings screen through its action string.
            startActivity(Intent("android.settings.WIFI_SETTINGS"))
        }
    }

    override fun onDestroy() {
        // The listener is removed before super.onDestroy() so the manager stops referencing this
        // activity.
        VipInfoManager.getInstance().removeListener(vipObserver)
        super.onDestroy()
    }

    companion object {

        private const val TEMPLATE_KEY = "categoryKey"
        private const val IS_VIDEO_KEY = "isVideoKey"

        /**
         * isVideo defaults to false, so callers that leave it out open the grid without video
         * mode.
         */
        fun start(context: Context, template: TemplateCategoryResponse, isVideo: Boolean = false) {
            val intent = Intent(context, TemplateCategoryActivity::class.java)
            intent.putExtra(TEMPLATE_KEY, template)
            intent.putExtra(IS_VIDEO_KEY, isVideo)
            context.startActivity(intent)
        }
    }

}
