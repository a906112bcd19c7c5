/*
 * Shows or hides a single inflated row in a RecyclerView according to a boolean flag. Binding sets
 * the row to VISIBLE or GONE, and updateVisible rebinds only when the flag actually changes.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import elnerel.ItemAiArtBinding

class ToggleVisibilityAdapter(
    private var visible: Boolean = false
) : RecyclerView.Adapter<ToggleVisibilityAdapter.BindingViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = ItemAiArtBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        // GONE rather than INVISIBLE, so a hidden row takes up no space in the list.
        holder.itemView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The count stays at one even when hidden; visibility alone controls what shows.
     */
    override fun getItemCount(): Int = 1

    @SuppressLint("NotifyDataSetChanged")
    fun updateVisible(value: Boolean) {
        // Skips the full rebind when the flag is unchanged.
        if (visible != value) {
            visible = value
            notifyDataSetChanged()
        }
    }

    class BindingViewHolder(binding: ItemAiArtBinding) : RecyclerView.ViewHolder(binding.root)
}
