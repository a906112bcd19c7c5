/*
 * Shows feedback topics in a RecyclerView, where each row displays a topic title. A tap on a row
 * reports its position and topic to one optional listener. setTopics replaces the whole list and
 * redraws every row.
 */
package com.alvaza.editor.maker.module.feedback.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.module.feedback.bean.FeedbackTopic
import elnerel.ItemFeedbackTopicBinding

class FeedbackTopicAdapter :
    RecyclerView.Adapter<FeedbackTopicAdapter.TopicViewHolder>() {

    private val topics = ArrayList<FeedbackTopic>()

    private var onItemClick: ((Int, FeedbackTopic) -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setTopics(tips: List<FeedbackTopic>){
        // Clearing and then adding replaces the contents rather than appending to them, so an
        // empty list empties the view.
        topics.clear()
        topics.addAll(tips)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Int, FeedbackTopic) -> Unit) {
        // Only one listener is held, so each call replaces the previous one.
        onItemClick = listener
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TopicViewHolder {
        val binding = ItemFeedbackTopicBinding.inflate(LayoutInflater.from(parent.context),
            parent, false)
        return TopicViewHolder(binding)
    }

    override fun getItemCount(): Int = topics.size

    override fun onBindViewHolder(
        holder: TopicViewHolder,
        position: Int,
    ) {
        val topic = topics[position]
        holder.binding.name.setText(topic.title)
        holder.itemView.setOnClickListener {
            // The listener is read at tap time, so one set after binding still fires. Before any
            // listener is set, taps do nothing.
            onItemClick?.invoke(position, topic)
        }
    }

    class TopicViewHolder(val binding: ItemFeedbackTopicBinding) :
        RecyclerView.ViewHolder(binding.root)

}
