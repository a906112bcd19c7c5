/*
 * Shows inspiration images in a RecyclerView, loading each one from the item's convertImage value
 * through ImageLoader. The adapter holds a private copy of the items, which submitTemplates
 * replaces as a whole. Each bind picks the image scale mode from a flag that is read once, when
 * the adapter is created.
 */
package com.alvaza.editor.maker.module.aiart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.common.ImageLoader
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.util.ImageConfig
import elnerel.ItemInspirationBinding

class InspirationAdapter : RecyclerView.Adapter<InspirationAdapter.InspirationViewHolder>() {

    private val inspirations: MutableList<AiArtInspiration> = mutableListOf()
    /**
     * Read only at construction, so a later change to ImageConfig does not affect rows bound by
     * this adapter.
     */
    private val fitCenter = ImageConfig.getInstance().isFitCenter()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InspirationViewHolder {
        val binding = ItemInspirationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InspirationViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return inspirations.size
    }

    override fun onBindViewHolder(holder: InspirationViewHolder, position: Int) {
        val inspiration = inspirations[position]
        // Set on every bind because a recycled holder keeps whatever scale type it had before.
        // Fit-center shows the whole image, and center-crop fills the view and trims the edges.
        holder.binding.image.scaleType = if (fitCenter) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
        ImageLoader.with(holder.itemView.context)
            .load(inspiration.convertImage)
            .into(holder.binding.image)
    }

    fun submitTemplates(templates: List<AiArtInspiration>) {
        inspirations.clear()
        inspirations.addAll(templates)
        notifyDataSetChanged()
    }


    class InspirationViewHolder(val binding: ItemInspirationBinding) : RecyclerView.ViewHolder(binding.root)


}
