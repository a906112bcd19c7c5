/*
 * Lists saved prompt-history entries. Each row shows the entry's non-blank user input and prompt,
 * joined by a comma. The row's delete button and the whole row send the entry to two separate
 * callbacks. The callbacks are read at click time, so setting them after rows are bound still
 * works.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.alvaza.editor.maker.module.aiart.bean.PromptHistory

import elnerel.ItemPromptHistoryBinding

internal class PromptHistoryAdapter :
    ListAdapter<PromptHistory, PromptHistoryAdapter.HistoryViewHolder>(DiffCallback()) {

    private var onButtonClick: ((PromptHistory) -> Unit)? = null
    private var onItemClick: ((PromptHistory) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val binding = ItemPromptHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = getItem(position)

        // Blank parts are dropped. For example, input "cat" with a blank prompt shows "cat", both
        // filled show "cat, red hat", and both blank leave the text empty.
        val allWords = listOf(item.userInput, item.prompt)
            .filter { !it.isBlank() }
            .joinToString(", ")
        holder.binding.text.text = allWords
        holder.binding.delete.setOnClickListener { onButtonClick?.invoke(item) }
        holder.binding.root.setOnClickListener { onItemClick?.invoke(item) }
    }

    class HistoryViewHolder(val binding: ItemPromptHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnDeleteListener(listener: (PromptHistory) -> Unit) {
        this.onButtonClick = listener
    }

    fun setOnItemClickListener(listener: (PromptHistory) -> Unit) {
        this.onItemClick = listener
    }

    class DiffCallback : DiffUtil.ItemCallback<PromptHistory>() {
        /**
         * Identity is full equality, so an entry whose fields change is treated as removed and
         * re-added, not updated in place.
         */
        override fun areItemsTheSame(
            oldItem: PromptHistory,
            newItem: PromptHistory
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: PromptHistory,
            newItem: PromptHistory
        ): Boolean = oldItem == newItem
    }
}
