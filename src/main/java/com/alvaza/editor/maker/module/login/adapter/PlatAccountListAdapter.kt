/*
 * Shows third-party account rows and reports taps on them. setData copies the given entries into
 * the adapter's own list and redraws every row, and onBindViewHolder fills each inflated item from
 * the entry at its position. Each bind sets a click listener that goes through onItemClick, which
 * hands the entry to the listener set by setItemClickListener.
 */
package com.alvaza.editor.maker.module.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.module.login.bean.response.AccountLoginInfo
import com.candycut.video.editor.R
import melravik.isFastClick
import elnerel.ItemPlatAccountListBinding

class PlatAccountListAdapter : RecyclerView.Adapter<PlatAccountListAdapter.ViewHolder>() {
    /**
     * These extension properties give the binding's views the names used below; divider refers to
     * the rightArrow view.
     */
    private val ItemPlatAccountListBinding.icon get() = logo
    private val ItemPlatAccountListBinding.title get() = name
    private val ItemPlatAccountListBinding.value get() = email
    private val ItemPlatAccountListBinding.divider get() = rightArrow
    private val items = mutableListOf<AccountLoginInfo>()
    /**
     * The default is a no-op, so taps made before a listener is set are ignored.
     */
    private var itemClickListener: (AccountLoginInfo) -> Unit = {}

    fun setItemClickListener(listener: (AccountLoginInfo) -> Unit) {
        this.itemClickListener = listener
    }

    fun setData(data: List<AccountLoginInfo>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = items[position]
        val binding = holder.binding
        // The match is exact and case-sensitive, so any other type sets no icon.
        when (info.type) {
            "Google" -> binding.icon.setImageResource(R.drawable.cy_ic_google)
            "Facebook" -> binding.icon.setImageResource(R.drawable.cy_ic_facebook)
        }
        // For example, type "Google" gives "Google " followed by the settings_account string.
        binding.title.text = "${info.type} ${binding.title.context.getString(R.string.settings_account)}"
        // A bound row shows its email in the 36B6FF color; an unbound row shows the link_now text
        // in white.
        if (info.isBind) {
            binding.value.text = info.email
            binding.value.setTextColor(binding.value.context.resources.getColor(R.color.color_36B6FF))
        } else {
            binding.value.text = binding.value.context.getString(R.string.link_now)
            binding.value.setTextColor(binding.value.context.resources.getColor(R.color.white))
        }
        holder.itemView.setOnClickListener {
            onItemClick(info, it)
        }
        // The arrow shows only on unbound rows.
        binding.divider.visibility = if (info.isBind) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPlatAccountListBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    private fun onItemClick(info: AccountLoginInfo, view: View) {
        // The tap is dropped when isFastClick reports true for the view.
        if (view.isFastClick()) return
        itemClickListener.invoke(info)
    }

    class ViewHolder(val binding: ItemPlatAccountListBinding) : RecyclerView.ViewHolder(binding.root)
}
