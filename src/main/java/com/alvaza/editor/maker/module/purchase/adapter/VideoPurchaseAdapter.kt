/*
 * Shows purchase items in a RecyclerView, writing each item's title in two parts plus its
 * description and dollar price, and marking the row whose productId matches the current selection.
 * Assigning a new list to data diffs it against the previous list and dispatches only the
 * resulting changes. A tap on a row that is not throttled calls select, which stores the item,
 * rebinds every row and passes the item to onItemClick.
 */
package com.alvaza.editor.maker.module.purchase.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bribeza.iap.server.response.purchase.PurchaseItem

import etquodsoles.ListDiffUtilCallback

import kotlin.properties.Delegates

import cumergoexposuit.hide
import cumergoexposuit.show

import melravik.isThrottled

import elnerel.alretec_2

class VideoPurchaseAdapter : RecyclerView.Adapter<VideoPurchaseAdapter.ViewHolder>() {

    companion object

    inner class ViewHolder(val binding: alretec_2) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Only a reassignment triggers the diff, not an in-place change to the list, and the list
     * starts empty.
     */
    var data: List<PurchaseItem> by Delegates.observable(ArrayList()) { _, old, new ->
        DiffUtil.calculateDiff(ListDiffUtilCallback(old, new)).dispatchUpdatesTo(this)
    }
    var selectedItem: PurchaseItem? = null
        private set
    var onItemClick: (PurchaseItem) -> Unit = {}

    fun select(item: PurchaseItem?) {
        selectedItem = item
        // A full rebind is needed so that the previously selected row also redraws and loses its
        // selected state.
        notifyDataSetChanged()
        onItemClick(item!!)
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (position==0){
            holder.binding.quasicognitioquedefinitio.show()
        }else{
            holder.binding.quasicognitioquedefinitio.hide()
        }
        val item = data[position]
        // The title is split at the first "AI": for example, "Pro AI Video" gives "Pro " here and
        // "AI Video" on the next line.
        holder.binding.cognitioqueenimsevere.text= item.clientProductTitle.substring(0,item.clientProductTitle.indexOf("AI"))
        holder.binding.enimiustuset.text=item.clientProductTitle.substring(item.clientProductTitle.indexOf("AI"))
        holder.binding.istatotea.text = item.promoteDescription

        holder.binding.comiteturenimipsum.isVisible = true
        holder.binding.comiteturenimipsum.text="$"+item.price

        // Rows are matched to the selection by productId, not by object identity.
        holder.binding.deregionesde.isSelected = item.productId == selectedItem?.productId
        holder.itemView.setOnClickListener {
            if (it.isThrottled()) {
                return@setOnClickListener
            }
            select(item)

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = alretec_2.deregionesde(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // Items with purchaseIapType "inapp" get view type 0, and all other items get 1.
        return when (data[position].purchaseIapType) {
            "inapp" -> 0
            else -> 1
        }
    }

}
