/*
 * Shows one row per AiArtInspirationSummary, each with its tag name, a nested
 * AiArtInspirationAdapter of that tag's inspirations, and an "all" view that opens
 * InspirationsActivity for the tag. Clicks inside a nested list are forwarded in two ways: an item
 * click goes to onGroupItemClick together with the whole group, and a try click goes to
 * onItemClick with just the item. Each bind also installs a scroll listener on the nested list
 * that reports each inspiration's exposure once, with reported positions remembered per tagId in
 * exposedPositions.
 */
package com.alvaza.editor.maker.module.aiart.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import elnerel.ItemInspirationSummaryBinding
import com.alvaza.editor.maker.module.aiart.InspirationsActivity
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspirationSummary
import com.alvaza.editor.maker.report.TemplateReporter as ExposureReporter
import com.alvaza.editor.maker.util.ItemShowDetector as ExposureScrollListener
import com.alvaza.editor.maker.util.SizeUtils.dp
import com.alvaza.editor.maker.view.SpaceItemDecoration

class AiArtInspirationSummaryAdapter : RecyclerView.Adapter<AiArtInspirationSummaryAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemInspirationSummaryBinding) : RecyclerView.ViewHolder(binding.root) {
        val innerAdapter = AiArtInspirationAdapter()

        /**
         * The adapter and the spacing decoration are attached once per holder, so rebinding does
         * not stack decorations.
         */
        init {
            binding.recyclerView.adapter = innerAdapter
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(dp(10), 0))
        }
    }

    private val items = mutableListOf<AiArtInspirationSummary>()
    private var onItemClick: ((AiArtInspiration) -> Unit)? = null
    private var onGroupItemClick: ((List<AiArtInspiration>, AiArtInspiration) -> Unit)? = null
    /**
     * Maps a tagId to the nested positions already reported; setData does not clear it, so a
     * position reported for a tag stays reported for the lifetime of this adapter.
     */
    private val exposedPositions = mutableMapOf<String, MutableList<Int>>()

    fun setOnItemClickListener(listener: (AiArtInspiration) -> Unit) {
        this.onItemClick = listener
    }

    fun setOnGroupItemClickListener(listener: (List<AiArtInspiration>, AiArtInspiration) -> Unit) {
        this.onGroupItemClick = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<AiArtInspirationSummary>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself rather than a copy, so it reflects later setData calls.
     */
    fun currentItems(): List<AiArtInspirationSummary> {
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): AiArtInspirationSummary {
        return items[position]
    }
    
    

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemInspirationSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val v = holder.binding
        v.tabName.text = item.tagName
        holder.innerAdapter.setItems(item.inspirations)
        holder.innerAdapter.setOnItemClickListener {
            onGroupItemClick?.invoke(item.inspirations, it)
        }
        holder.innerAdapter.setOnTryClickListener {
            onItemClick?.invoke(it)
        }
        v.all.setOnClickListener {
            tagClick(item, it)
        }
        val listener = ExposureScrollListener(holder.binding.recyclerView) { pos ->
            try {
                // The position is recorded before the report is sent, so if indexing
                // item.inspirations throws, the catch below swallows the error and that position
                // is never tried again.
                if (exposedPositions[item.tagId] == null) {
                    exposedPositions[item.tagId] = mutableListOf()
                }
                exposedPositions[item.tagId]?.let { exposedList ->
                    if (pos !in exposedList) {
                        exposedList.add(pos)
                        val exposureItem = item.inspirations[pos]
                        ExposureReporter.showInspiration(
                            exposureItem,
                            exposureItem.isCache,
                            ExposureReporter.bottomList
                        )
                    }
                }
            }
            catch (e: Throwable){}
        }
        listener.setThreshold(50)
        listener.setRepeatable(false)
        listener.setTrackOnScroll(true)
        // Clearing first leaves one listener per recycled nested list, bound to the current item
        // rather than to a previously shown tag.
        holder.binding.recyclerView.clearOnScrollListeners()
        holder.binding.recyclerView.addOnScrollListener(listener)
    }

    private fun tagClick(info: AiArtInspirationSummary, v: View) {
        InspirationsActivity.start(v.context, info.tagId)
    }
}
