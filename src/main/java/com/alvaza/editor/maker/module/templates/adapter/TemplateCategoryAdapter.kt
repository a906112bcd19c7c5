/*
 * Lists template categories as rows, each with a title, its own horizontal list of templates and a
 * more button that opens that category's screen. As a row's inner list scrolls, an
 * ItemShowDetector passes each template position that comes into view. shownPositions filters
 * these positions so each one is reported once per category tag while this adapter lives.
 */
package com.alvaza.editor.maker.module.templates.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.module.templates.TemplateCategoryActivity
import com.alvaza.editor.maker.module.templates.bean.response.TemplateCategoryResponse
import com.alvaza.editor.maker.module.templates.bean.response.isVideoTemplate
import com.alvaza.editor.maker.report.TemplateReporter
import com.alvaza.editor.maker.util.SizeUtils
import com.alvaza.editor.maker.util.ItemShowDetector
import com.alvaza.editor.maker.view.SpaceItemDecoration
import elnerel.ItemTemplateCategoryBinding

class TemplateCategoryAdapter : RecyclerView.Adapter<TemplateCategoryAdapter.Holder>() {

    /**
     * The inner adapter and spacing decoration are set once per holder, so rebinding swaps only
     * data and never stacks decorations.
     */
    class Holder(val binding: ItemTemplateCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        val listAdapter = TemplateCategoryListAdapter()

        init {
            binding.recyclerView.adapter = listAdapter
            binding.recyclerView.addItemDecoration(SpaceItemDecoration(SizeUtils.dp(10), 0))
        }
    }

    private val categories = mutableListOf<TemplateCategoryResponse>()
    /**
     * Maps a tagId to inner positions already reported; setCategories does not clear it, so
     * deduplication survives data reloads.
     */
    private val shownPositions = mutableMapOf<String, MutableList<Int>>()

    fun setCategories(data: List<TemplateCategoryResponse>) {
        categories.clear()
        categories.addAll(data)
        notifyDataSetChanged()
    }

    fun categoryAt(position: Int) = categories[position]

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): Holder {
        val binding = ItemTemplateCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val context = holder.itemView.context
        val category = categoryAt(position)
        holder.listAdapter.setData(category.templates)
        holder.binding.categoryTitle.text = category.tagName
        // A new detector is built on every bind with this category captured, so reports use the
        // row's current templates.
        val detector = ItemShowDetector(
            holder.binding.recyclerView
        ) {
            // runCatching keeps any exception, such as a position past the end of templates, from
            // leaving the scroll callback.
            runCatching {
                if (shownPositions[category.tagId] == null) {
                    shownPositions[category.tagId] = mutableListOf()
                }
                val shownPositions = shownPositions[category.tagId]
                // Already reported positions leave the callback; a new position is recorded before
                // its report is sent.
                if (shownPositions!!.contains(it)) {
                    return@ItemShowDetector
                }
                shownPositions.add(it)
                val template = category.templates[it]
                TemplateReporter.showTemplate(
                    template, template.isCache, TemplateReporter.preCategory
                )
            }
        }
        detector.setThreshold(50)
        detector.setEnabled(true)
        detector.setRepeatable(false)
        // Clearing first stops a recycled holder from also running the detector of the category it
        // showed before.
        holder.binding.recyclerView.clearOnScrollListeners()
        holder.binding.recyclerView.addOnScrollListener(detector)
        holder.binding.moreBtn.setOnClickListener {
            openCategory(category, it)
        }
    }

    override fun getItemCount() = categories.size

    private fun openCategory(
        category: TemplateCategoryResponse,
        it: View
    ) {
        // The first template's type decides isVideo; an empty category opens the screen without
        // that argument.
        if (category.templates.isNotEmpty()) {
            val isVideo = category.templates.first().isVideoTemplate()
            TemplateCategoryActivity.start(
                context = it.context,
                template = category,
                isVideo = isVideo
            )
        } else {
            TemplateCategoryActivity.start(
                context = it.context,
                template = category
            )
        }
    }
}
