/*
 * Shows AI art styles in a recycler list where at most one style is selected, tracked by its id.
 * Each bind compares the row's style id with selectedId to set the highlight, the name color and
 * the rounded cover image. A row click goes through selectStyle, which refreshes the old and new
 * rows, stores the new id and then calls the listener. Set the listener before users can click, or
 * those selections happen with no notice. Submitting a new list does not clear selectedId.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtStyle
import com.alvaza.editor.maker.util.esttesteregiones_2
import com.candycut.video.editor.R

import melravik.addScaleClick

import elnerel.RvItemAiArtDialogStyleBinding

internal class AiArtStyleAdapter : ListAdapter<AiArtStyle, AiArtStyleAdapter.StyleViewHolder>(DiffCallback()) {

    /**
     * Id of the highlighted style. It is null until the first selection, so no row is highlighted
     * before then.
     */
    private var selectedId: String? = null
    private var listener: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder =
        StyleViewHolder(
            RvItemAiArtDialogStyleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        val item = getItem(position)
        val isSelected = item.styleId == selectedId

        holder.bind(item, isSelected)

        holder.binding.root.addScaleClick()

        holder.binding.root.setOnClickListener {
            selectStyle(item.styleId)
        }
    }

    fun selectStyle(id: String) {
        // Picking the current id again does nothing and does not call the listener.
        if (id == selectedId) return
        // Refresh every row that is newly selected or was selected before
        val size = currentList.size
        // Rows are only marked changed here and are rebound later, so they see the selectedId set
        // below.
        for (i in 0 until size) {
            if (currentList[i].styleId == id || currentList[i].styleId == selectedId) {
                notifyItemChanged(i)
            }
        }

        selectedId = id
        // The listener runs only after the stored id has changed.
        listener?.invoke(id)
    }

    fun setOnStyleSelectedListener(l: (String) -> Unit) {
        listener = l
    }

    class StyleViewHolder(val binding: RvItemAiArtDialogStyleBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AiArtStyle, selected: Boolean) {
            val context = itemView.context


            // The background layer and the name color both follow the same selected flag.
            binding.selectedBg.visibility = if (selected) View.VISIBLE else View.GONE


            binding.name.text = item.name


            binding.name.setTextColor(
                if (selected)
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.color_242526,
                        null
                    )
                else
                    ResourcesCompat.getColor(
                        context.resources,
                        R.color.color_85888C,
                        null
                    )
            )


            // The corner radius comes from esttesteregiones_2.dalvalia(15), and Glide applies it
            // to the loaded bitmap.
            val requestOptions = RequestOptions.bitmapTransform(
                RoundedCorners(esttesteregiones_2.dalvalia(15))
            )

            // Cover is sized as a fraction of the screen width
            val ratio = 5.0f / 18.0f
            val screenWidth = ScreenUtils.getScreenWidth()
            // For example, a 1080-pixel-wide screen gives 1080 × 5/18 = 300, so the cover loads at
            // 300×300.
            val imageSize = (screenWidth * ratio).toInt()
            Glide.with(binding.cover)
                .load(item.convertImage)
                .override(imageSize, imageSize)
                .apply(requestOptions)
                .into(binding.cover)
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<AiArtStyle>() {
        /**
         * A row is redrawn when the style's equals reports any difference.
         */
        override fun areContentsTheSame(old: AiArtStyle, new: AiArtStyle) = old == new
        /**
         * Rows count as the same item when their style ids match, so a style whose other fields
         * change is updated in place.
         */
        override fun areItemsTheSame(old: AiArtStyle, new: AiArtStyle) = old.styleId == new.styleId
    }
}
