/*
 * Lists FAQ entries as expandable rows followed by a single footer that opens feedback. submitFaqs
 * replaces the list, getItemCount adds one slot, and getItemViewType makes the last position the
 * footer. Each FAQ row gets a fresh nested AnswerAdapter fed with the answer split by line, and
 * tapping its header toggles that nested list and rotates the arrow. Private extension properties
 * give the binding views the names used in the binding code.
 */
package com.alvaza.editor.maker.module.aiart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alvaza.editor.maker.base.cloud.Faq
import com.alvaza.editor.maker.module.feedback.FeedbackActivity
import elnerel.ItemAiArtFaqBinding
import elnerel.FooterAiArtFaqBinding

class FaqAdapter : RecyclerView.Adapter<FaqAdapter.BaseHolder>() {
    /**
     * These extensions map the item binding's arrow, header, title and recyclerView views, and the
     * footer binding's contactUs view.
     */
    private val ItemAiArtFaqBinding.cognitioqueenimsevere get() = arrow
    private val ItemAiArtFaqBinding.quasicognitioquedefinitio get() = header
    private val ItemAiArtFaqBinding.istatotea get() = title
    private val FooterAiArtFaqBinding.cognitioqueenimsevere get() = contactUs
    private val ItemAiArtFaqBinding.deregionesde get() = recyclerView

    private val items = mutableListOf<Faq>()

    /**
     * View type ids. onCreateViewHolder treats any value other than itemType as the footer.
     */
    private val itemType = 0x01
    private val footerType = 0x02


    /**
     * 提交新的数据到适配器
     * @param faqs 要展示的FAQ列表
     */
    fun submitFaqs(faqs: List<Faq>) {
        this.items.clear()
        this.items.addAll(faqs)
        notifyDataSetChanged()
    }

    open class BaseHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 绑定数据到ViewHolder
     * @param holder ViewHolder实例
     * @param position 当前项的位置
     */

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        /**
         * Every bind starts collapsed, resetting visibility and rotation, because recycled holders
         * keep the state of their previous row.
         */
        if (holder is FaqHolder) {
            val faq = items[position]
            holder.binding.istatotea.text = faq.question
            // A new AnswerAdapter on each bind replaces whatever adapter the recycled holder had
            // before.
            val answerAdapter = AnswerAdapter()
            holder.binding.deregionesde.adapter = answerAdapter
            holder.binding.deregionesde.isVisible = false
            holder.binding.cognitioqueenimsevere.rotation = 0F
            // Reads visibility at tap time. A collapsed row shows its list and rotates the arrow
            // to 270; an expanded row hides it and returns to 0.
            holder.binding.quasicognitioquedefinitio.setOnClickListener {
                val quesExpand = holder.binding.deregionesde.isVisible
                holder.binding.deregionesde.isVisible = !quesExpand
                holder.binding.cognitioqueenimsevere.rotation = if (quesExpand) 0F else 270F
            }
            // Example: the answer "A\nB" gives two answer items, while text without a newline
            // gives one.
            answerAdapter.submitAnswers(faq.answer.split("\n"))
        } else if (holder is FooterHolder) {
            // The footer button starts FeedbackActivity from the tapped view's context.
            holder.binding.cognitioqueenimsevere.setOnClickListener { view ->
                FeedbackActivity.startActivity(view.context)
            }
        }
    }

    /**
     * 创建ViewHolder
     * @param parent ViewHolder的容器
     * @param viewType 视图类型
     * @return 创建的ViewHolder实例
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        if (viewType == itemType) {
            val binding = ItemAiArtFaqBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return FaqHolder(binding)
        } else {
            val binding = FooterAiArtFaqBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return FooterHolder(binding)
        }
    }

    /**
     * 获取列表项的数量
     * @return 列表项的总数
     */
    override fun getItemCount(): Int {
        // The footer is always present, so an empty list still gives itemCount 1.
        return items.size + 1
    }


    override fun getItemViewType(position: Int): Int {
        // Example: 3 FAQs give itemCount 4, and position 3 is the footer.
        return if (position == itemCount - 1) footerType else itemType
    }

    /**
     * FAQ ViewHolder类，用于管理FAQ列表项的视图
     * @property binding 布局视图绑定实例
     */
    class FaqHolder(val binding: ItemAiArtFaqBinding) : BaseHolder(binding) {
        private val ItemAiArtFaqBinding.deregionesde get() = recyclerView
        /**
         * The decoration is added once per holder here rather than in bind, so recycled rows do
         * not stack repeated spacing.
         */
        init {
            binding.deregionesde.addItemDecoration(
                com.alvaza.editor.maker.view.SpaceItemDecoration(0, com.alvaza.editor.maker.util.esttesteregiones_2.dalvalia(10))
            )
        }
    }

    /**
     * Exposes the footer binding so onBindViewHolder can attach the contact click.
     */
    class FooterHolder(val binding: FooterAiArtFaqBinding) : BaseHolder(binding)
}
