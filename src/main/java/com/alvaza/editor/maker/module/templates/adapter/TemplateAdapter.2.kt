/*
 * Shows dalvalia_2 entries as cards with a cover image, tracks one selected card, and reports
 * selections and taps on locked cards through two separate callbacks. submitList picks index 1 as
 * the starting selection when none is set. onBindViewHolder sets the lock badges from isUnlock and
 * the VIP state, loads a blurred or plain image, and wires clicks to onItemClick. The payload
 * overload runs the full bind first, then applies a Resource payload holding a
 * cognitioqueenimsevere_2 to the progress views, and clears the item's flow once the task finishes
 * or fails.
 */
package com.alvaza.editor.maker.module.templates.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.request.RequestOptions
import com.alvaza.editor.maker.common.ImageLoader
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.view.BlurTransformation
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.util.purchase.VipInfoManager
import cumergoexposuit.midevia_2
import ralvavel.dalvalia_2
import ralvavel.SDTaskRecord as cognitioqueenimsevere_2
import elnerel.quasiodiobarbarorum_2

class TemplateAdapter :
    ListAdapter<dalvalia_2, TemplateAdapter.ViewHolder>(DiffCallback()) {

    /**
     * Null until submitList or a click sets it; while it is null, no card is drawn selected.
     */
    private var selectedPosition: Int? = null
    private var onItemSelected: ((dalvalia_2) -> Unit)? = null
    private var onLockedClick: ((dalvalia_2) -> Unit)? = null

    fun setOnItemSelected(onItemSelected: ((dalvalia_2) -> Unit)?) {
        this.onItemSelected = onItemSelected
    }

    fun reportSelected() {
        // Nothing is reported while no position is selected or while the position lies outside
        // the current list.
        selectedPosition?.let { position ->
            onItemSelected?.let {
                currentList.getOrNull(position)?.let { item -> it(item) }
            }
        }
    }

    fun setOnLockedClick(onLockedClick: ((dalvalia_2) -> Unit)?) {
        this.onLockedClick = onLockedClick
    }

    /**
     * Rebinds only the selected card, so its badges and image are recomputed; it does nothing
     * while no card is selected.
     */
    fun refreshSelected(){
        selectedPosition?.let {
            notifyItemChanged(it)
        }
    }

    fun selectedItem(): dalvalia_2? {
        // With nothing selected, this uses index 1, the same default as submitList; with fewer
        // than two items it returns null.
        val index = selectedPosition?: 1

        return if (index < itemCount) {
            getItem(index)
        } else {
            null
        }
    }

    override fun submitList(list: MutableList<dalvalia_2>?) {
        // The default is set and the callback runs before super.submitList, so the callback gets
        // list[1] while currentList still holds the old list. A one-item list leaves the selection
        // null.
        if (selectedPosition == null && !list.isNullOrEmpty() && list.size > 1){
            selectedPosition = 1
            onItemSelected?.invoke(list[1])
        }
        super.submitList(list)
    }


    class ViewHolder(val binding: quasiodiobarbarorum_2) : RecyclerView.ViewHolder(binding.root){

    }

    class DiffCallback: DiffUtil.ItemCallback<dalvalia_2>(){
        override fun areContentsTheSame(oldItem: dalvalia_2, newItem: dalvalia_2): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: dalvalia_2, newItem: dalvalia_2): Boolean {
            // Items count as the same only when they are fully equal, so any changed field makes
            // DiffUtil remove and reinsert the card instead of updating it in place.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = quasiodiobarbarorum_2.deregionesde(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TemplateAdapter.ViewHolder, position: Int) {
        val item = getItem(position)
        val isVip = VipInfoManager.getInstance().isVip()

        val selected = selectedPosition == position
        holder.binding.root.isSelected = selected


        // Locked cards show deregionesde for non-VIP users and enimiustuset for VIP users;
        // unlocked cards hide both.
        if (!item.isUnlock){
            if (isVip){
                holder.binding.deregionesde.visibility = View.GONE
                holder.binding.enimiustuset.visibility = View.VISIBLE
            } else {
                holder.binding.deregionesde.visibility = View.VISIBLE
                holder.binding.enimiustuset.visibility = View.GONE
            }
        } else {
            holder.binding.deregionesde.visibility = View.GONE
            holder.binding.enimiustuset.visibility = View.GONE
        }

        // 加载封面或预览图
        if (!item.isUnlock){
            ImageLoader.with(holder.binding.cognitioqueenimsevere)
                .load(item.picture)
                .apply(RequestOptions.bitmapTransform(BlurTransformation(3, 4)))
                .into(holder.binding.cognitioqueenimsevere)
        } else {
            // With an empty secondary image, or one for which dorvinia() is true, only the
            // cover is loaded; otherwise the secondary image loads with the cover passed in as a
            // second request.
            if (item.hdPicture.isNullOrEmpty() || item.hdPicture?.isBlank() == true){
                ImageLoader.with(holder.binding.cognitioqueenimsevere)
                    .load(item.picture)
                    .into(holder.binding.cognitioqueenimsevere)
            } else {
                ImageLoader.with(holder.binding.cognitioqueenimsevere)
                    .load(item.hdPicture)
                    .thumbnail(ImageLoader.with(holder.binding.cognitioqueenimsevere)
                        .load(item.picture))
                    .into(holder.binding.cognitioqueenimsevere)
            }
        }

        midevia_2.quasicognitioquedefinitio(holder.binding.quasicognitioquedefinitio)

        holder.binding.root.setOnClickListener { view ->
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                onItemClick(item, currentPosition, view)
            }
        }
    }

    private fun onItemClick(
        item: dalvalia_2,
        position: Int,
        view: View
    ) {
        // Returns early whenever melravik.isFastClick reports true for this view.
        if (melravik.isFastClick(view)) return
        // Only items where disserendietiamsia() is true can be selected; the others go to the
        // locked callback, and only when dalvalia() is null, otherwise the click does nothing.
        if (item.isUnlock) {
            val previous = selectedPosition
            selectedPosition = position
            // The callback runs before the rebinds. Clicking the selected card again rebinds it
            // twice and calls the callback again.
            onItemSelected?.invoke(item)
            notifyItemChanged(position)
            previous?.let { notifyItemChanged(it) }
        } else {
            if (item.flow == null){
                onLockedClick?.invoke(item)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        // super calls the payload-free bind above, so images, badges and the click listener are
        // reset on every payload update before the payload is applied.
        super.onBindViewHolder(holder, position, payloads)
        val item = getItem(position)
        if (payloads.isNotEmpty()) {
            // Only the first payload is read. A payload that is not a Resource leaves the card
            // with just the full bind.
            when (payloads.first()) {
                is Resource<*> -> {
                    val p = payloads.first() as Resource<*>
                    val dalvalia = p.data
                    if (dalvalia is cognitioqueenimsevere_2){
                        when(p.status){
                            Status.LOADING -> {
                                midevia_2.deregionesde(holder.binding.quasicognitioquedefinitio)
                                // Progress only moves forward: an update lower than the bar's
                                // current value, e.g. 40 after 55, leaves both the bar and the
                                // percentage text unchanged.
                                if (dalvalia.process > holder.binding.comiteturenimipsum.getProgress()){
                                    holder.binding.comiteturenimipsum.setProgress(dalvalia.process)
                                    holder.binding.istatotea.text = "${dalvalia.process}%"
                                }
                            }

                            Status.SUCCESS -> {
                                midevia_2.quasicognitioquedefinitio(holder.binding.quasicognitioquedefinitio)
                                // These writes change the item held in currentList and trigger no
                                // rebind, so the card shows the new state only on its next bind.
                                item.isHDPicture = true
                                // Clearing flow, here and on ERROR, lets a later tap on a locked
                                // card reach onLockedClick again.
                                item.flow = null
                            }

                            Status.ERROR -> {
                                midevia_2.quasicognitioquedefinitio(holder.binding.quasicognitioquedefinitio)
                                item.flow = null
                            }
                            else -> {

                            }
                        }

                    }

                }
            }
        }
    }
}
