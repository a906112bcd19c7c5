/*
 * Lets the user pick one aspect ratio from a list of RadioItem values. Each row shows the ratio's
 * label and a matching icon, plus a pro badge when the item is vipOnly. The list arrives through
 * ListAdapter's submitList, and the chosen row is tracked separately as an index. A tap goes
 * through onItemClick, which either opens the purchase screen or moves the selection and reports
 * it. selectItem moves the selection from code without reporting it.
 */
package com.alvaza.editor.maker.module.aiart.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.base.cloud.RadioItem
import com.alvaza.editor.maker.module.purchase.PurchaseActivity
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import com.candycut.video.editor.R
import elnerel.ItemAiArtAspectRatioBinding

class RadioSizeAdapter :
    ListAdapter<RadioItem, RadioSizeAdapter.RadioViewHolder>(RadioDiffCallback()) {

    /**
     * An index into currentList, not an item. It starts at 0, so the first row shows as selected
     * until a tap or selectItem changes it. Submitting a new list leaves the index unchanged.
     */
    private var selectedPosition = 0
    var onItemSelected: ((RadioItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RadioViewHolder {
        val binding = ItemAiArtAspectRatioBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RadioViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RadioViewHolder, position: Int) {
        val item = getItem(position)
        val context = holder.itemView.context

        holder.binding.name.text = item.radio
        val isSelected = position == selectedPosition
        holder.binding.root.isSelected = isSelected
        holder.binding.pro.visibility = if (item.vipOnly == 1) View.VISIBLE else View.GONE

        // Any label other than the four listed falls back to the 1x1 icon.
        when (item.radio) {
            "2:3" -> {
                holder.binding.icon.setImageResource(R.drawable.cy_ic_size_2x3)
            }

            "3:2" -> {
                holder.binding.icon.setImageResource(R.drawable.cy_ic_size_3x2)
            }

            "16:9" -> {
                holder.binding.icon.setImageResource(R.drawable.cy_ic_size_16x9)
            }

            "9:16" -> {
                holder.binding.icon.setImageResource(R.drawable.cy_ic_size_9x16)
            }

            else -> {
                holder.binding.icon.setImageResource(R.drawable.cy_ic_size_1x1)
            }
        }

        // Both branches set text and icon colours because a recycled holder keeps its previous
        // tint. The selected row is drawn in white and every other row in grey.
        if (isSelected) {
            holder.binding.name.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.binding.icon.setColorFilter(ContextCompat.getColor(context, R.color.white))
        } else {
            holder.binding.name.setTextColor(ContextCompat.getColor(context, R.color.color_85888C))
            holder.binding.icon.setColorFilter(ContextCompat.getColor(context, R.color.color_85888C))
        }

        holder.itemView.setOnClickListener {
            onItemClick(item, context, this, position, it)

        }
    }

    private fun onItemClick(
        item: RadioItem,
        context: Context,
        adapter: RadioSizeAdapter,
        position: Int,
        view: View
    ) {

        // When a vip-only item is tapped by a user who is not VIP, the purchase screen opens with
        // the tag "vip_size_choose". The selection and onItemSelected stay untouched.
        if (item.vipOnly == 1 && !VipInfoManager.getInstance().isVip()) {
            PurchaseActivity.start(context, "vip_size_choose")
            return
        }

        val previousPosition = adapter.selectedPosition

        // Tapping the row that is already selected does nothing, so onItemSelected fires only on a
        // real change. The old row and the new row are both rebound, so the old row loses its
        // highlight.
        if (previousPosition != position) {
            adapter.selectedPosition = position

            adapter.notifyItemChanged(previousPosition, 0)
            adapter.notifyItemChanged(position, 0)
            adapter.onItemSelected?.invoke(item)
        }
    }

    fun selectItem(radioItem: RadioItem?) {
        if (radioItem == null) {
            return
        }
        val currentList = currentList
        // Finds the item by matching the radio label, and if no item matches, the selection stays
        // as it was. Unlike a tap, this path makes no VIP check and does not call onItemSelected.
        val position = currentList.indexOfFirst { it.radio == radioItem.radio }
        if (position != -1) {
            val previousPosition = selectedPosition
            selectedPosition = position
            notifyItemChanged(previousPosition, -1)
            notifyItemChanged(position, -1)
        }
    }


    class RadioViewHolder(val binding: ItemAiArtAspectRatioBinding) : RecyclerView.ViewHolder(binding.root)

    class RadioDiffCallback : DiffUtil.ItemCallback<RadioItem>() {
        /**
         * Two items count as the same only when they are fully equal, while their contents are
         * compared by label alone.
         */
        override fun areItemsTheSame(oldItem: RadioItem, newItem: RadioItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: RadioItem, newItem: RadioItem): Boolean {
            return oldItem.radio == newItem.radio
        }
    }


}
