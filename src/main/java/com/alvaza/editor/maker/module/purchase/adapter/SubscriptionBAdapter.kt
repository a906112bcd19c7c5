/*
 * Shows the paywall's products in a list and remembers which one is selected. setData replaces the
 * list. select records the choice, redraws every row and calls the click listener. Each bound row
 * highlights itself when its product id matches the selection. Calling select from code notifies
 * the listener just as a tap does.
 */
package com.alvaza.editor.maker.module.purchase.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bribeza.iap.server.response.purchase.PurchaseItem
import elnerel.RvItemAiArtPurchaseBinding

/**
 * The products of the main paywall, one row each; the selected row is highlighted and a tap
 * selects its product.
 */
class SubscriptionBAdapter : RecyclerView.Adapter<SubscriptionBAdapter.ViewHolder>() {

    class ViewHolder(val binding: RvItemAiArtPurchaseBinding) : RecyclerView.ViewHolder(binding.root)

    private var data: List<PurchaseItem> = emptyList()
    /**
     * Rows are matched to the selection by productId, so the selection still applies after setData
     * brings new objects for the same products.
     */
    private var selected: PurchaseItem? = null
    /**
     * Defaults to doing nothing, so select works before any listener is set.
     */
    private var onItemClick: (PurchaseItem) -> Unit = {}

    fun setOnItemClick(listener: (PurchaseItem) -> Unit) {
        onItemClick = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<PurchaseItem>) {
        data = list
        // Redraws all rows; there is no per-row diff.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun select(item: PurchaseItem) {
        selected = item
        // All rows rebind, so the previous row loses its highlight and the new one gains it.
        notifyDataSetChanged()
        onItemClick(item)
    }

    fun selectedItem(): PurchaseItem? = selected

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RvItemAiArtPurchaseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // The first row always gets the hot badge, whatever its product is.
        holder.binding.hot.isVisible = position == 0
        holder.binding.tvTitle.text = item.clientProductTitle
        holder.binding.tvDescInfo.text = item.promoteDescription
        // The price is shown as item.price with a dollar sign put in front.
        holder.binding.tvDiscount.text = "$" + item.price
        // With nothing selected, the right side is null, so no row with a non-null productId is
        // highlighted.
        holder.binding.layoutPurchaseItem.isSelected = item.productId == selected?.productId
        // A tap goes through select, which both highlights the row and calls the listener.
        holder.itemView.setOnClickListener { select(item) }
    }

    override fun getItemCount(): Int = data.size
}
