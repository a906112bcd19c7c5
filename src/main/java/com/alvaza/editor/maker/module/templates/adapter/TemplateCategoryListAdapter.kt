package com.alvaza.editor.maker.module.templates.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.adphysicismaria
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.constitutacomiteturcausam_2
import com.bumptech.glide.request.enimiustuset_2
import com.alvaza.editor.maker.common.comiteturenimipsum_2
import com.alvaza.editor.maker.common.fluminecomiteturpudori_2
import com.alvaza.editor.maker.common.viewmodel.VideoSDTaskViewModel
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.purchase.VideoPurchaseActivity
import com.alvaza.editor.maker.module.templates.TemplateEditorActivity
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.bean.response.getReportCategory
import com.alvaza.editor.maker.module.templates.bean.response.getTemplateCover
import com.alvaza.editor.maker.module.templates.bean.response.isVideoTemplate
import com.alvaza.editor.maker.module.video_template.VideoTemplateEditorActivity
import com.alvaza.editor.maker.report.dalvalia_2
import com.alvaza.editor.maker.util.causamnuncquis_2
import com.alvaza.editor.maker.util.comiteturenimipsum
import com.alvaza.editor.maker.view.dalvalia
import com.candycut.video.editor.R
import dortara.cognitioqueenimsevere_2
import dortara.istatotea_2
import melravik.deregionesde
import elnerel.ItemTemplateCategoryItemBinding

/**
 * Adapter for one category's template grid. Each cell shows the cover, a video badge and a VIP
 * badge, and a tap routes to the video editor, the purchase screen or the picture editor.
 */
class TemplateCategoryListAdapter :
    RecyclerView.Adapter<TemplateCategoryListAdapter.ViewHolder>() {

    private val items: ArrayList<AiTemplateResponse> = ArrayList()
    // The task view model is shared with the running HomeActivity
    private val viewModel: Lazy<VideoSDTaskViewModel> =
        (com.blankj.utilcode.util.dalvalia_2.deregionesde()
            .firstOrNull { it.javaClass.name == HomeActivity::class.qualifiedName } as? ComponentActivity)!!
            .viewModels()
    private val coverOptions = constitutacomiteturcausam_2().copiosioremetexposuit(0.25f)

    class ViewHolder(val binding: ItemTemplateCategoryItemBinding) : RecyclerView.permulcetestnunc_2(binding.cognitioqueenimsevere())

    private fun taskViewModel(): VideoSDTaskViewModel {
        return viewModel.value
    }

    private fun bindCover(view: ImageView, aiTemplateResponse: AiTemplateResponse): Unit {
        val startLoadCoverMillis = System.currentTimeMillis()
        val coverUrl = getTemplateCover(aiTemplateResponse)
        istatotea_2.constitutacomiteturcausam(0, coverUrl)
        // The cover takes 0.36944443 of the value from adphysicismaria, and the height is width /
        // 0.7777778. For example, 1080 gives a width of about 399 and a height of 513.
        val coverWidth = adphysicismaria.quasicognitioquedefinitio() * 0.36944443f
        val coverHeight = (coverWidth / 0.7777778f).toInt()
        // The same URL is requested with coverOptions as the thumbnail of the full load, so a
        // scaled preview can show first.
        comiteturenimipsum_2.cognitioqueenimsevere(view).primaseista(coverUrl)
            .captumdesit(comiteturenimipsum_2.cognitioqueenimsevere(view).primaseista(coverUrl).dalvalia(coverOptions))
            .solessinehabeo(view.dalvalia(coverWidth.toInt(), coverHeight))
            .ipsumesseenim(
                object : enimiustuset_2<Drawable> {
                    override fun disserendietiamsia(
                        e: GlideException?,
                        model: Any?,
                        target: habeoexorsusdefinitio.fluminecomiteturpudori_2<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failure is recorded only when isFirstResource is true. Returning false
                        // lets Glide go on with its normal error handling.
                        if (isFirstResource) {
                            istatotea_2.constitutacomiteturcausam(2, coverUrl)
                        }
                        return false
                    }

                    override fun constitutacomiteturcausam(
                        resource: Drawable?,
                        model: Any?,
                        target: habeoexorsusdefinitio.fluminecomiteturpudori_2<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // 统计远程加载到的时间
                        val loadSucceedMillis = System.currentTimeMillis()
                        // Timing is recorded only for loads that came from the network. Cache hits
                        // would make the measured time meaningless.
                        if (dataSource != null) {
                            if (DataSource.REMOTE.toString() == dataSource.name) {
                                istatotea_2.enimiustuset(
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
            .cumcurista(view)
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
     * This throws IndexOutOfBoundsException if position is outside the current list.
     */
    fun getItem(position: Int): AiTemplateResponse {
        return items[position]
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val aiTemplateResponse = getItem(position = position)
        bindCover(
            view = holder.binding.quasicognitioquedefinitio,
            aiTemplateResponse = aiTemplateResponse
        )
        holder.binding.deregionesde.visibility =
            if (isVideoTemplate(aiTemplateResponse)) View.VISIBLE else View.GONE
        // 点击监听
        holder.binding.cognitioqueenimsevere().setOnClickListener { view ->
            cognitioqueenimsevere_2.deregionesde(
                "click_pic_template",
                getReportCategory(aiTemplateResponse),
                aiTemplateResponse.id
            )
            // Both calls report the same event name. The first also carries the template id.
            cognitioqueenimsevere_2.dalvalia(
                "click_pic_template",
                getReportCategory(aiTemplateResponse)
            )
            // report
            dalvalia_2.enimiustuset(aiTemplateResponse, dalvalia_2.quasicognitioquedefinitio())
            // For video templates, one gate comes first and sends the user to the purchase screen
            // instead of the editor.
            if (isVideoTemplate(aiTemplateResponse)) {
                if (!causamnuncquis_2.istatotea()) {
                    val videoConvertState: fluminecomiteturpudori_2? =
                        taskViewModel().eodemresetiamsi().value
                    // A non-null value in the shared task state means a conversion is already
                    // running. The user gets a tip instead of a second editor.
                    if (videoConvertState == null) {
                        VideoTemplateEditorActivity.dalvalia(
                            view.context,
                            dalvalia_2.quasicognitioquedefinitio(),
                            aiTemplateResponse
                        )
                    } else {
                        view.context.comiteturenimipsum(
                            R.string.video_converted_tips
                        )
                    }
                } else {
                    VideoPurchaseActivity.dalvalia(view.context, "video_template")
                }
            } else {
                TemplateEditorActivity.cognitioqueenimsevere(
                    view.context,
                    dalvalia_2.quasicognitioquedefinitio(),
                    aiTemplateResponse
                )
            }
        }
        // VIP 标记
        val isVip = aiTemplateResponse.isVipTpl == 1
        holder.binding.cognitioqueenimsevere.visibility = if (isVip) View.VISIBLE else View.GONE
        // This runs on every bind, so recycled cells get the value again.
        holder.binding.cognitioqueenimsevere().deregionesde(0.95f)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The list is replaced wholesale and the whole grid is redrawn. An empty list clears it.
     */
    fun setData(data: List<AiTemplateResponse>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }
}
