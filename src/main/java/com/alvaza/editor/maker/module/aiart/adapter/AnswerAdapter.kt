/*
 * Shows a list of answer strings in a RecyclerView, one text row per string. The adapter keeps its
 * own copy of the list, which submitAnswers replaces as a whole before every row is redrawn, and
 * onBindViewHolder reads that copy by position.
 */
package com.alvaza.editor.maker.module.aiart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import elnerel.ItemFaqAnswerBinding

internal class AnswerAdapter : RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder>() {
    private val answerList: MutableList<String> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        val binding = ItemFaqAnswerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return AnswerViewHolder(binding)
    }

    /**
     * Copies the given strings into the adapter's own list, so later changes to the caller's list
     * do not reach the adapter. An empty list clears all rows.
     */
    fun submitAnswers(answers: List<String>) {
        answerList.clear()
        answerList.addAll(answers)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return answerList.size
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        val answer = answerList[position]
        holder.binding.answer.text = answer
    }


    class AnswerViewHolder(val binding: ItemFaqAnswerBinding) : RecyclerView.ViewHolder(binding.root)


}
