/*
 * Lists AI template covers as fixed-width cards, sized so about two and a half fit across the
 * screen width minus a margin. The whole list is replaced through submitTemplates and read back as
 * a copy. Each bind loads the cover with a reduced thumbnail and sets the video and premium
 * badges. A tap first reports the click and then calls the listener given to
 * setOnTemplateClickListener.
 */
package com.alvaza.editor.maker.module.templates.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.RequestOptions
import com.alvaza.editor.maker.common.ImageLoader
import com.alvaza.editor.maker.module.templates.bean.response.AiTemplateResponse
import com.alvaza.editor.maker.module.templates.bean.response.getTemplateCover
import com.alvaza.editor.maker.module.templates.bean.response.isVideoTemplate
import com.alvaza.editor.maker.report.TemplateReporter
import com.alvaza.editor.maker.util.esttesteregiones_2

import melravik.clipRoundCorners

import elnerel.ItemTemplateCategoryItemBinding

/**
 * The "more style" templates under a template result (the class of this file is named as the
 * result screen calls it; TemplateAdapter is the result picture strip of TemplateAdapter.2.kt).
 */
class MoreStyleAdapter : RecyclerView.Adapter<MoreStyleAdapter.TemplateViewHolder>() {
    private val templates: MutableList<AiTemplateResponse> = mutableListOf()
    // Item width fits about two and a half items across the screen
    private val itemWidth = ((ScreenUtils.getScreenWidth() - esttesteregiones_2.dalvalia(35)) / 2.5f).toInt()
    /**
     * Used only by the thumbnail request, which asks for a quarter of the size.
     */
    private val requestOptions = RequestOptions().sizeMultiplier(0.25f)
    private var onTemplateClick: ((AiTemplateResponse) -> Unit)? = null

    fun submitTemplates(template: List<AiTemplateResponse>) {
        // Copies the given items instead of keeping the caller's list, then redraws every row.
        this.templates.clear()
        this.templates.addAll(template)
        notifyDataSetChanged()
    }

    fun currentTemplates(): List<AiTemplateResponse> = templates.toList()

    class TemplateViewHolder(val binding: ItemTemplateCategoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        val binding = ItemTemplateCategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = TemplateViewHolder(binding)
        holder.binding.root.clipRoundCorners(esttesteregiones_2.dalvalia(8))
        // Inflating against the parent gives the root layout params from that parent; the cast
        // holds when the parent is a RecyclerView, whose params extend MarginLayoutParams.
        val layoutParams = holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.width = itemWidth
        return holder
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        val template = templates[position]
        ImageLoader.with(holder.binding.root)
            .load(template.getTemplateCover())
            .override(itemWidth, itemWidth)
            .thumbnail(ImageLoader.with(holder.binding.templateCover).load(template.getTemplateCover()).apply(requestOptions))
            .into(holder.binding.templateCover)
        // Set on each bind, so a recycled holder's tap reports the template now bound; the click
        // is reported even when no listener is set.
        holder.binding.templateCover.setOnClickListener { 
            TemplateReporter.clickTemplate(template, TemplateReporter.resultsList)
            onTemplateClick?.invoke(template)
        }
        holder.binding.vipVideoIcon.visibility = if (template.isVideoTemplate()) View.VISIBLE else View.GONE
        // Only the exact value 1 shows the premium badge; any other value hides it.
        val isVip = template.isVipTpl == 1
        holder.binding.premium.visibility = if (isVip) View.VISIBLE else View.GONE
    }

    fun setOnTemplateClickListener(templateClickListener: (AiTemplateResponse) -> Unit) {
        onTemplateClick = templateClickListener
    }

    override fun getItemCount(): Int = templates.size
}
