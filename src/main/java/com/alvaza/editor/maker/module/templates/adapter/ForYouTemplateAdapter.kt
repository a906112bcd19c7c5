/*
 * Shows paged templates as cover cards and turns each click into analytics events plus navigation
 * to an editor or the purchase screen. onBindViewHolder makes a new click listener for each item
 * with createClickListener, passes it to ViewHolder.bind, and schedules a delayed preload of the
 * item's diff images. bind sets the margins, badges and optional name, then loadCover fetches the
 * cover at a size taken from the screen width, shows a smaller thumbnail first, and logs timing.
 * Video templates pass a balance check and a look at the home screen's task state before the video
 * editor opens; picture templates open their editor directly.
 */
package com.alvaza.editor.maker.module.templates.adapter

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.alvaza.editor.maker.common.ImageLoader
import com.alvaza.editor.maker.common.viewmodel.VideoSDTaskViewModel
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.purchase.VideoPurchaseActivity
import com.alvaza.editor.maker.module.templates.TemplateEditorActivity
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.bean.response.reportCategory
import com.alvaza.editor.maker.module.templates.bean.response.getTemplateCover
import com.alvaza.editor.maker.module.templates.bean.response.isVideoTemplate
import com.alvaza.editor.maker.module.video_template.VideoTemplateEditorActivity
import com.alvaza.editor.maker.report.TemplateReporter
import com.alvaza.editor.maker.util.QuotaChecker
import com.alvaza.editor.maker.util.SizeUtils
import com.alvaza.editor.maker.util.showToast
import com.candycut.video.editor.R
import com.bribeza.base.app.BaseApplication
import cumergoexposuit.hide
import cumergoexposuit.show
import dortara.Analytics
import dortara.DebugInfoLogger
import dortara.TplLabelLogger
import melravik.addScaleClick
import elnerel.ItemForYouBinding

/**
 * module is passed to the click report and to every editor start; showName decides in each bind
 * whether the name label is shown.
 */
class ForYouTemplateAdapter(
    private val module: String,
    private val showName: Boolean = false
) : PagingDataAdapter<AiTemplateResponse, ForYouTemplateAdapter.ViewHolder>(
    diffCallback = AiTemplateDiffCallback()
) {
    /**
     * The listener is bound to one item. A click runs in this order: two analytics events (one
     * with the id, one without), the template report, the label log (2 for video, 1 for picture),
     * then navigation.
     */
    private fun createClickListener(response: AiTemplateResponse): View.OnClickListener {
        return View.OnClickListener { view ->
            val item = response
            Analytics.track(
                "click_pic_template",
                item.reportCategory,
                item.id
            )
            Analytics.track(
                "click_pic_template",
                item.reportCategory
            )
            TemplateReporter.clickTemplate(item, module)
            TplLabelLogger.log(
                0, if (item.isVideoTemplate()) 2 else 1, item.contentTagId)
            if (item.isVideoTemplate()) {
                // An empty balance sends the click to the purchase screen and no editor opens.
                if (!QuotaChecker.isBalanceEmpty()) {
                    // Opens the editor directly whenever HomeActivity or its task view model cannot be reached
                    val result = runCatching {
                        // HomeActivity is matched by class name among the live activities. A
                        // missing match, or one that is not a ComponentActivity, makes the !!
                        // throw, and runCatching catches that exception.
                        val activity = (com.blankj.utilcode.util.ActivityUtils.getActivityList().firstOrNull {
                            it.javaClass.name == HomeActivity::class.qualifiedName
                        } as? ComponentActivity)!!
                        // viewModels is called on HomeActivity, so the task state read here
                        // belongs to that activity and not to the clicked view's context.
                        val viewModel by activity.viewModels<VideoSDTaskViewModel>()
                        // A non-null taskResult stops a new video template from opening and only
                        // shows a toast.
                        if (viewModel.taskResult.value == null) {
                            VideoTemplateEditorActivity.start(
                                view.context, module, item
                            )
                        } else {
                            view.context.showToast(
                                R.string.video_converted_tips
                            )
                        }
                    }
                    // onFailure gets any exception thrown inside the block, whether from the
                    // lookup, the view model or the calls made there.
                    result.onFailure {
                        VideoTemplateEditorActivity.start(
                            view.context, module, item
                        )
                    }
                } else {
                    VideoPurchaseActivity.start(
                        view.context, "video_template"
                    )
                }
            } else {
                TemplateEditorActivity.start(
                    view.context, module, item
                )
            }
        }
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            ItemForYouBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Preloads the item's diffImgR and diffImgL and skips any blank one. The requests go through
     * BaseApplication.dalvalia() rather than a view.
     */
    private fun preloadImages(response: AiTemplateResponse) {
        val ImgR = response.diffImg.diffImgR
        val ImgL = response.diffImg.diffImgL
        if (!ImgR.isBlank()) {
            ImageLoader.with(BaseApplication.dalvalia())
                    .load(ImgR)
                    .preload()
        }
        if (!ImgL.isBlank()) {
            ImageLoader.with(BaseApplication.dalvalia())
                    .load(ImgL)
                    .preload()
        }
    }

    /**
     * When getItem returns null, nothing is bound and only the scale click is added. The preload
     * runnable keeps the item it was created with, so if the holder is recycled within the 10000
     * ms delay, it still preloads that earlier item.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        getItem(position)?.let {
            holder.bind(position, createClickListener(it), it, showName)
            holder.itemView.postDelayed({
                preloadImages(it)
            },10000)
        }
        holder.itemView.addScaleClick(0.95f)
    }

    class ViewHolder(private val binding: ItemForYouBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * All cover loads of this holder share these options; sizeMultiplier 0.25 makes the
         * thumbnail request a quarter of the target size.
         */
        private val requestOptions = RequestOptions().sizeMultiplier(0.25f)

        @SuppressLint("CheckResult")
        private fun loadCover(
            view: ImageView,
            response: AiTemplateResponse
        ) {
            // The start time is read before the request is built, so onResourceReady can log the
            // elapsed milliseconds.
            val startLoadTime = System.currentTimeMillis()
            val cover = response.getTemplateCover().apply {
                DebugInfoLogger.imgRendering(0, this)
            }
            // Cover size derived from the screen width, height kept at the template aspect ratio
            val width = ScreenUtils.getScreenWidth() * 0.44444445f
            // Example: a 1080 px wide screen gives a width of 480 and a height of about 607.5,
            // which toInt cuts to 607 for override.
            val height = width / 0.79012346f
            // The thumbnail and the full request load the same cover. The reduced thumbnail can
            // appear first, while the full image decodes at the override size.
            ImageLoader.with(view)
                    .load(cover)
                    .useAnimationPool(true)
                    .thumbnail(
                        ImageLoader.with(view)
                            .load(cover)
                            .apply(
                                requestOptions
                            )
                    )
                    .override(width.toInt(), height.toInt())
                    .listener(object : RequestListener<Drawable> {
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            val endLoadTime = System.currentTimeMillis()
                            // The enum's toString is compared with its name. Only remote fetches
                            // log timing, so cache and local hits are never reported.
                            if (DataSource.REMOTE.toString() == dataSource.name) {
                                DebugInfoLogger.imgRendering(
                                    1, cover, endLoadTime - startLoadTime
                                )
                            }
                            // Returning false lets Glide still put the drawable into the
                            // ImageView.
                            return false
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // A failure is logged only when isFirstResource is true. Returning
                            // false leaves the normal failure handling to Glide.
                            if (isFirstResource) {
                                DebugInfoLogger.imgRendering(2, cover)
                            }
                            return false
                        }
                    })
                    .into(view)
        }

        fun bind(
            position: Int,
            listener: View.OnClickListener,
            item: AiTemplateResponse,
            showName: Boolean
        ) {
            binding.root.setOnClickListener(listener)
            // Even positions get a 15 dp left margin and no right margin; odd positions get the
            // reverse. For example, position 3 gives left 0 and right 15 dp. Top and bottom keep
            // their current values.
            binding.root.updateLayoutParams<MarginLayoutParams>{
                val isLeft = position % 2 == 0
                setMargins(
                    if (isLeft) SizeUtils.dp(15) else 0,
                    topMargin,
                    if (isLeft) 0 else SizeUtils.dp(15),
                    bottomMargin
                )
            }
            // This is set on every bind, so a recycled holder drops the previous item's badge.
            binding.vipVideoIcon.isVisible = item.isVideoTemplate()
            // The text is cleared when hidden, so a recycled holder never keeps the last item's
            // name.
            if (showName) {
                binding.name.show()
                binding.nameBackground.show()
                binding.name.text = item.name
            } else {
                binding.name.hide()
                binding.nameBackground.hide()
                binding.name.text = ""
            }
            // The premium badge shows only when isVipTpl is exactly 1; any other value hides it.
            binding.premium.isVisible = item.isVipTpl == 1
            loadCover(
                binding.templateCover,
                item
            )
        }
    }
}
