/*
 * Holds a list of AiTemplateResponse items that setData replaces as a whole, and binds each one
 * into an inflated item layout. Binding loads the cover with Glide at a size taken from the screen
 * width, and logs to DebugInfoLogger when the load starts, when it fails and how long a remote
 * load took. A tap records analytics and a report. For image templates it then opens the image
 * editor. For video templates it first checks the quota and the shared task view model, then opens
 * the video editor, the purchase screen or a toast. The task view model is scoped to HomeActivity,
 * which must be in the activity list when this adapter is constructed, or the non-null assertion
 * throws.
 */
package com.alvaza.editor.maker.module.templates.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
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
import com.alvaza.editor.maker.util.showToast
import com.candycut.video.editor.R
import dortara.Analytics
import dortara.DebugInfoLogger
import melravik.addScaleClick
import elnerel.ItemTemplateCategoryItemBinding

class TemplateCategoryListAdapter :
    RecyclerView.Adapter<TemplateCategoryListAdapter.ViewHolder>() {

    /**
     * Backing list for getItem and getItemCount; only setData changes it, so positions stay valid
     * until the next setData call.
     */
    private val items: ArrayList<AiTemplateResponse> = ArrayList()
    // The task view model is shared with the running HomeActivity
    private val viewModel: Lazy<VideoSDTaskViewModel> =
        (com.blankj.utilcode.util.ActivityUtils.getActivityList()
            .firstOrNull { it.javaClass.name == HomeActivity::class.qualifiedName } as? ComponentActivity)!!
            .viewModels()
    /**
     * Used for the thumbnail request, which loads the same URL at a quarter of the target size so
     * a low-resolution cover can show before the full one.
     */
    private val coverOptions = RequestOptions().sizeMultiplier(0.25f)

    class ViewHolder(val binding: ItemTemplateCategoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Reading the Lazy resolves the HomeActivity-scoped view model on first use, which here
     * happens only when a video template is tapped with a non-empty balance.
     */
    private fun taskViewModel(): VideoSDTaskViewModel {
        return viewModel.value
    }

    /**
     * The start time is captured before the request is built so onResourceReady can report the
     * elapsed load time.
     */
    private fun bindCover(view: ImageView, aiTemplateResponse: AiTemplateResponse): Unit {
        val startLoadCoverMillis = System.currentTimeMillis()
        val coverUrl = aiTemplateResponse.getTemplateCover()
        DebugInfoLogger.imgRendering(0, coverUrl)
        // Width is a fixed fraction of the screen width, and height divides it by 0.7777778; for a
        // 1000 px wide screen this gives roughly 369 by 475 px, which override makes Glide decode
        // to.
        val coverWidth = ScreenUtils.getScreenWidth() * 0.36944443f
        val coverHeight = (coverWidth / 0.7777778f).toInt()
        ImageLoader.with(view).load(coverUrl)
            .thumbnail(ImageLoader.with(view).load(coverUrl).apply(coverOptions))
            .override(coverWidth.toInt(), coverHeight)
            .listener(
                object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The failure is logged with code 2 only when Glide flags it as the first
                        // resource.
                        if (isFirstResource) {
                            DebugInfoLogger.imgRendering(2, coverUrl)
                        }
                        // Returning false lets Glide continue with its own error handling on the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // 统计远程加载到的时间
                        val loadSucceedMillis = System.currentTimeMillis()
                        run {
                            // DataSource is an enum whose string form matches its name, so only
                            // network-fetched covers report elapsed time, not cached ones.
                            if (DataSource.REMOTE.toString() == dataSource.name) {
                                DebugInfoLogger.imgRendering(
                                    1,
                                    coverUrl,
                                    loadSucceedMillis - startLoadCoverMillis
                                )
                            }
                        }
                        // Returning false lets Glide set the drawable on the view itself.
                        return false
                    }
                }
            )
            .into(view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate: ItemTemplateCategoryItemBinding = ItemTemplateCategoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(inflate)
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside the current items.
     */
    fun getItem(position: Int): AiTemplateResponse {
        return items[position]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val aiTemplateResponse = getItem(position = position)
        bindCover(
            view = holder.binding.templateCover,
            aiTemplateResponse = aiTemplateResponse
        )
        holder.binding.vipVideoIcon.visibility =
            if (aiTemplateResponse.isVideoTemplate()) View.VISIBLE else View.GONE
        // 点击监听
        holder.binding.root.setOnClickListener { view ->
            Analytics.track(
                "click_pic_template",
                aiTemplateResponse.reportCategory,
                aiTemplateResponse.id
            )
            Analytics.track(
                "click_pic_template",
                aiTemplateResponse.reportCategory
            )
            // report
            TemplateReporter.clickTemplate(aiTemplateResponse, TemplateReporter.preCategory)
            // Video templates open the editor only when the balance is not empty and no task
            // result is held; otherwise the user gets a toast, or the purchase screen if the
            // balance is empty.
            if (aiTemplateResponse.isVideoTemplate()) {
                if (!QuotaChecker.isBalanceEmpty()) {
                    val videoConvertState =
                        taskViewModel().taskResult.value
                    // A non-null task result blocks starting another video template and shows a
                    // toast instead.
                    if (videoConvertState == null) {
                        VideoTemplateEditorActivity.start(
                            view.context,
                            TemplateReporter.preCategory,
                            aiTemplateResponse
                        )
                    } else {
                        view.context.showToast(
                            R.string.video_converted_tips
                        )
                    }
                } else {
                    // With an empty balance the user is sent to the purchase screen, with the
                    // video_template source tag.
                    VideoPurchaseActivity.start(view.context, "video_template")
                }
            } else {
                // Image templates skip the quota and task checks entirely.
                TemplateEditorActivity.start(
                    view.context,
                    TemplateReporter.preCategory,
                    aiTemplateResponse
                )
            }
        }
        // VIP 标记
        val isVip = aiTemplateResponse.isVipTpl == 1
        // The premium badge shows only when isVipTpl equals 1; any other value, including 0, hides
        // it.
        holder.binding.premium.visibility = if (isVip) View.VISIBLE else View.GONE
        holder.binding.root.addScaleClick(0.95f)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Replaces the whole list and rebinds every row; an empty list leaves the adapter with no
     * items.
     */
    fun setData(data: List<AiTemplateResponse>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
