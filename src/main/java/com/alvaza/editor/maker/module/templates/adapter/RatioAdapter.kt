/*
 * Shows a list of RadioItem ratio entries, each labelled with its radio text and given an icon
 * chosen by that text, and tracks one selected row. onBindViewHolder draws the selected row with a
 * white icon tint and white label and the others with grey text, then routes clicks to
 * onItemClick. onItemClick moves the selection, rebinds the old and new rows, and hands the item
 * to the callback set through setOnItemSelected.
 */
package com.alvaza.editor.maker.module.templates.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.candycut.video.editor.R
import elnerel.ItemPhotoRatioBinding

class RatioAdapter :
    ListAdapter<RadioItem, RatioAdapter.ViewHolder>(DiffCallback()) {

    /**
     * Starts at 0, so the first row is drawn selected before any click, though no callback fires
     * for it.
     */
    private var selectedPosition = 0
    private var onItemSelected: ((RadioItem) -> Unit)? = null

    fun setOnItemSelected(onItemSelected: ((RadioItem) -> Unit)?) {
        this.onItemSelected = onItemSelected
    }

    class ViewHolder(val binding: ItemPhotoRatioBinding) : RecyclerView.ViewHolder(binding.root){

    }

    class DiffCallback: DiffUtil.ItemCallback<RadioItem>(){
        override fun areContentsTheSame(oldItem: RadioItem, newItem: RadioItem): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: RadioItem, newItem: RadioItem): Boolean {
            // Entries match by radio text alone, so an entry with the same text but other changed
            // fields is updated in place.
            return oldItem.radio == newItem.radio
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPhotoRatioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RatioAdapter.ViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context


        holder.binding.name.text = item.radio
        val selected = position == selectedPosition
        holder.binding.root.isSelected = selected
        holder.binding.icon.apply {
            // Any text not listed here, e.g. "21:9", falls back to the 1:1 icon.
            val resId = when (item.radio) {
                "1:1" -> R.drawable.cy_ic_size_1x1_grey
                "4:3" -> R.drawable.cy_ic_size_4x3_grey
                "3:4" -> R.drawable.cy_ic_size_3x4_grey
                "3:2" -> R.drawable.cy_ic_size_3x2_grey
                "5:4" -> R.drawable.cy_ic_size_5x4_grey
                "16:9" -> R.drawable.cy_ic_size_16x9_grey
                "9:16" -> R.drawable.cy_ic_size_9x16_grey
                "2:3" -> R.drawable.cy_ic_size_2x3_grey
                "4:5" -> R.drawable.cy_ic_size_4x5_grey
                else -> R.drawable.cy_ic_size_1x1_grey
            }
            setImageResource(resId)
            if (selected){
                setColorFilter(
                    ContextCompat.getColor(context, R.color.white)
                )
                holder.binding.name.setTextColor(
                    ContextCompat.getColor(context, R.color.white)
                )
            } else {
                // The tint is cleared because recycled holders may still carry the white filter
                // from a selected row.
                setColorFilter(null)
                holder.binding.name.setTextColor(
                    ContextCompat.getColor(context, R.color.color_85888C)
                )
            }

        }

        holder.binding.root.setOnClickListener { view ->
            onItemClick(position, item, view)
        }
    }

    private fun onItemClick(
        position: Int,
        item: RadioItem,
        view: View
    ) {
        val previous = selectedPosition
        // Clicking the row that is already selected does nothing and does not call the callback
        // again.
        if (previous != position) {
            selectedPosition = position
            // 取消之前的选中状态，并更新点击项
            notifyItemChanged(previous, -1)
            // No payload-aware bind is overridden, so both rows get a full rebind that recomputes
            // their colours from selectedPosition.
            notifyItemChanged(selectedPosition, -1)
            onItemSelected?.invoke(item)
        }
    }
}
