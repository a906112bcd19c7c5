/*
 * Feeds a paged RecyclerView of inspiration cards from PagingData, with items compared by
 * AiArtInspirationDiffCallback. onBindViewHolder lets ViewHolder.bind set the card's margins,
 * cover image and badges, then wires the root and clickArea clicks. Each click must pass a fast
 * double-click check before it reaches the listener set through setOnItemClickListener or
 * setOnActionClickListener, and a listener that was never set makes the click do nothing.
 */
package com.alvaza.editor.maker.module.aiart.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.request.RequestOptions
import com.alvaza.editor.maker.common.GlideApp
import elnerel.ItemAiArtInspirationBinding
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration
import com.alvaza.editor.maker.util.ClickUtils
import melravik.clickAlpha as alpha
import com.alvaza.editor.maker.util.SizeUtils.dp
import melravik.addScaleClick as scale

class AiArtInspirationPagingAdapter :
    PagingDataAdapter<AiArtInspiration, AiArtInspirationPagingAdapter.ViewHolder>(
        AiArtInspirationDiffCallback()
    ) {

    class ViewHolder(val binding: ItemAiArtInspirationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Both Glide requests in this holder use this: the thumbnail request loads the same image
         * at a quarter of the target size, so a low-resolution preview shows while the full-size
         * load finishes.
         */
        private val options = RequestOptions().apply {
            sizeMultiplier(0.25f)
        }

        fun bind(position: Int, item: AiArtInspiration) {
            val rootView = binding.root
            @SuppressLint("UseKtx") val lp = rootView.layoutParams as ViewGroup.MarginLayoutParams
            // Side margins alternate by position: even positions (0, 2, ...) get a 15dp left
            // margin and no right margin, odd positions get the reverse, and top and bottom
            // margins are kept.
            val isOdd = position % 2 == 0// 偶数
            val l = if (isOdd) dp(15) else 0
            val r = if (isOdd) 0 else dp(15)
            lp.setMargins(l, lp.topMargin, r, lp.bottomMargin)
            rootView.layoutParams = lp
            // Cover width is a fixed fraction of screen width and the height is width / 0.79, so a
            // width of 316 px gives an override height of 400 px.
            val coverWidth = ScreenUtils.getScreenWidth() * 0.43888888f
            GlideApp.with(binding.cover)
                .load(item.convertImage)
                .thumbnail(
                    GlideApp.with(binding.cover).load(item.convertImage).apply(options)
                )
                .override(coverWidth.toInt(), (coverWidth / 0.79f).toInt())
                .into(binding.cover)
            binding.isNsfw.visibility = if (item.isNsfw == 1) View.VISIBLE else View.GONE
            binding.premium.visibility =
                if (item.isVipTpl == 1) View.VISIBLE else View.GONE
        }
    }

    private var onItemClick: ((AiArtInspiration) -> Unit)? = null
    fun setOnItemClickListener(listener: (AiArtInspiration) -> Unit) {
        this.onItemClick = listener
    }

    private var onActionClick: ((AiArtInspiration) -> Unit)? = null
    fun setOnActionClickListener(listener: (AiArtInspiration) -> Unit) {
        this.onActionClick = listener
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemAiArtInspirationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for a placeholder slot; in that case no binding or click wiring
        // happens and only the alpha call below runs.
        item?.let { data ->
            holder.binding.root.scale(0.95f)
            holder.bind(position, data)
            // Listeners are set again on every bind so that a recycled holder's clicks carry the
            // item now shown, not an earlier one.
            holder.binding.root.setOnClickListener {
                onRootClick(data, it)
            }
            holder.binding.clickArea.setOnClickListener {
                onActionViewClick(data, it)
            }
        }
        holder.itemView.alpha()
    }

    private fun onRootClick(info: AiArtInspiration, view: View) {
        if (ClickUtils.isFastDoubleClick(view)) {
            return
        }
        onItemClick?.invoke(info)
    }

    private fun onActionViewClick(info: AiArtInspiration, view: View) {
        if (ClickUtils.isFastDoubleClick(view)) {
            return
        }
        onActionClick?.invoke(info)
    }
}
