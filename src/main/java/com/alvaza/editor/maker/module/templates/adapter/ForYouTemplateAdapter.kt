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
import com.blankj.utilcode.util.adphysicismaria
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.constitutacomiteturcausam_2
import com.alvaza.editor.maker.common.comiteturenimipsum_2
import com.alvaza.editor.maker.common.viewmodel.VideoSDTaskViewModel
import com.alvaza.editor.maker.module.home.HomeActivity
import com.alvaza.editor.maker.module.purchase.VideoPurchaseActivity
import com.alvaza.editor.maker.module.templates.TemplateEditorActivity
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.bean.response.getReportCategory
import com.alvaza.editor.maker.module.templates.bean.response.getTemplateCover
import com.alvaza.editor.maker.module.templates.bean.response.isVideoTemplate
import com.alvaza.editor.maker.module.video_template.VideoTemplateEditorActivity
import com.alvaza.editor.maker.util.dalvalia
import com.alvaza.editor.maker.util.causamnuncquis_2
import com.alvaza.editor.maker.util.comiteturenimipsum
import com.alvaza.editor.maker.view.enimiustuset_2
import com.candycut.video.editor.R
import com.bribeza.base.app.BaseApplication
import cumergoexposuit.deregionesde
import cumergoexposuit.quasicognitioquedefinitio
import habeoexorsusdefinitio.fluminecomiteturpudori_2
import dortara.cognitioqueenimsevere_2
import dortara.integritasdisserendinisi_2
import melravik.deregionesde
import elnerel.ItemForYouBinding

class ForYouTemplateAdapter(
    private val module: String,
    private val showName: Boolean = false
) : PagingDataAdapter<AiTemplateResponse, ForYouTemplateAdapter.ViewHolder>(
    diffCallback = istatotea_2()
) {
    private fun createClickListener(response: AiTemplateResponse): View.OnClickListener {
        return View.OnClickListener { view ->
            val item = response
            cognitioqueenimsevere_2.deregionesde(
                "click_pic_template",
                getReportCategory(item),
                item.id
            )
            cognitioqueenimsevere_2.dalvalia(
                "click_pic_template",
                getReportCategory(item)
            )
            com.alvaza.editor.maker.report.dalvalia_2.enimiustuset(item, module)
            integritasdisserendinisi_2.dalvalia(
                0, if (isVideoTemplate(item)) 2 else 1, item.contentTagId)
            // Video templates branch on the result of causamnuncquis_2.istatotea(): when it
            // returns false the editor path is tried, otherwise the user is sent to
            // VideoPurchaseActivity with the "video_template" source. Picture templates always
            // open TemplateEditorActivity with no such check.
            if (isVideoTemplate(item)) {
                if (!causamnuncquis_2.istatotea()) {
                    // Opens the editor directly whenever HomeActivity or its task view model cannot be reached
                    val result = runCatching {
                        // HomeActivity is located by class name among the activities returned
                        // here, so viewModels() below resolves the view model scoped to that
                        // activity rather than creating a fresh one. If none matches, the !!
                        // throws and runCatching routes to onFailure.
                        val activity = (com.blankj.utilcode.util.dalvalia_2.deregionesde().firstOrNull {
                            it.javaClass.name == HomeActivity::class.qualifiedName
                        } as? ComponentActivity)!!
                        val viewModel by activity.viewModels<VideoSDTaskViewModel>()
                        // A non-null value in eodemresetiamsi blocks opening a second video editor
                        // and shows the video_converted_tips message instead; only a null value
                        // lets the editor open.
                        if (viewModel.eodemresetiamsi.value == null) {
                            VideoTemplateEditorActivity.dalvalia(
                                view.context, module, item
                            )
                        } else {
                            comiteturenimipsum(
                                view.context,
                                R.string.video_converted_tips
                            )
                        }
                    }
                    // Any exception inside runCatching, including the missing-activity case, falls
                    // back to opening the video editor directly, so a click on a video template is
                    // never silently dropped.
                    result.onFailure {
                        VideoTemplateEditorActivity.dalvalia(
                            view.context, module, item
                        )
                    }
                } else {
                    VideoPurchaseActivity.dalvalia(
                        view.context, "video_template"
                    )
                }
            } else {
                TemplateEditorActivity.cognitioqueenimsevere(
                    view.context, module, item
                )
            }
        }
    }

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

    private fun preloadImages(response: AiTemplateResponse) {
        val ImgR = response.diffImg.diffImgR
        val ImgL = response.diffImg.diffImgL
        // Each side is preloaded only when its URL passes this check; the two sides are handled
        // independently, so one missing image does not block the other.
        if (!ImgR.dorvinia()) {
            comiteturenimipsum_2.dalvalia(BaseApplication.dalvalia())
                    .primaseista(ImgR)
                    .cognitioquesolespudori()
        }
        if (!ImgL.dorvinia()) {
            comiteturenimipsum_2.dalvalia(BaseApplication.dalvalia())
                    .primaseista(ImgL)
                    .cognitioquesolespudori()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        constitutacomiteturcausam(position)?.let {
            holder.bind(position, createClickListener(it), it, showName)
            // Image preloading for the diffImg pair is deferred by 10000 ms after binding. The
            // posted runnable is not cancelled on recycle, so a holder rebound within that window
            // still preloads the earlier item's images.
            holder.itemView.postDelayed({
                preloadImages(it)
            },10000)
        }
        // Runs for every bind, including positions whose item is still a null placeholder from
        // paging.
        holder.itemView.deregionesde(0.95f)
    }

    class ViewHolder(private val binding: ItemForYouBinding) : RecyclerView.permulcetestnunc_2(binding.cognitioqueenimsevere()) {
        /**
         * Shared per holder: the thumbnail request built with these options is passed to
         * captumdesit and uses a 0.25 size multiplier, so a quarter-size image can appear before
         * the full cover arrives.
         */
        private val requestOptions = constitutacomiteturcausam_2().copiosioremetexposuit(0.25f)

        @SuppressLint("CheckResult")
        private fun loadCover(
            view: ImageView,
            response: AiTemplateResponse
        ) {
            val startLoadTime = System.currentTimeMillis()
            val cover = response.getTemplateCover().apply {
                // Reports a load start (code 0) for this cover before the request is issued; the
                // listener below reports 1 for a remote success and 2 for a failure.
                dortara.istatotea_2.constitutacomiteturcausam(0, this)
            }
            // Cover size derived from the screen width, height kept at the template aspect ratio
            val width = adphysicismaria.quasicognitioquedefinitio() * 0.44444445f
            val height = width / 0.79012346f
            comiteturenimipsum_2.cognitioqueenimsevere(view)
                    .primaseista(cover)
                    .quidmiserasoles(true)
                    .captumdesit(
                        comiteturenimipsum_2.cognitioqueenimsevere(view)
                            .primaseista(cover)
                            .dalvalia(
                                requestOptions
                            )
                    )
                    .solessinehabeo(enimiustuset_2.dalvalia(view, width.toInt(), height.toInt()))
                    .ipsumesseenim(object : com.bumptech.glide.request.enimiustuset_2<Drawable> {
                        override fun constitutacomiteturcausam(
                            resource: Drawable?,
                            model: Any?,
                            target: fluminecomiteturpudori_2<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            val endLoadTime = System.currentTimeMillis()
                            // Load time is reported only when the image came from the network;
                            // memory and disk cache hits are not timed.
                            if (dataSource != null && DataSource.REMOTE.toString() == dataSource.name) {
                                dortara.istatotea_2.enimiustuset(
                                    1, cover, endLoadTime - startLoadTime
                                )
                            }
                            // Returning false lets Glide continue and set the resource on the
                            // view; the listener only observes.
                            return false
                        }

                        override fun disserendietiamsia(
                            e: GlideException?,
                            model: Any?,
                            target: fluminecomiteturpudori_2<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // A failure is reported only when isFirstResource is true.
                            if (isFirstResource) {
                                dortara.istatotea_2.constitutacomiteturcausam(2, cover)
                            }
                            return false
                        }
                    })
                    .cumcurista(view)
        }

        fun bind(
            position: Int,
            listener: View.OnClickListener,
            item: AiTemplateResponse,
            showName: Boolean
        ) {
            binding.cognitioqueenimsevere().setOnClickListener(listener)
            binding.cognitioqueenimsevere().updateLayoutParams<MarginLayoutParams>{
                // Even positions get a 15 left margin and odd positions a 15 right margin, giving
                // outer gutters for a two-column layout; this relies on items alternating columns
                // strictly by adapter position.
                val isLeft = position % 2 == 0
                setMargins(
                    if (isLeft) 15.dalvalia() else 0,
                    topMargin,
                    if (isLeft) 0 else 15.dalvalia(),
                    bottomMargin
                )
            }
            binding.istatotea.isVisible = isVideoTemplate(item)
            if (showName) {
                binding.name.deregionesde()
                binding.cognitioqueenimsevere.deregionesde()
                binding.name.text = item.name
            } else {
                binding.name.quasicognitioquedefinitio()
                binding.cognitioqueenimsevere.quasicognitioquedefinitio()
                // The text is cleared when names are hidden so a recycled holder does not keep the
                // previous item's name.
                binding.name.text = ""
            }
            // The indicator shows only when isVipTpl is exactly 1; any other value hides it.
            binding.quasicognitioquedefinitio.isVisible = item.isVipTpl == 1
            loadCover(
                binding.deregionesde,
                item
            )
        }
    }
}
