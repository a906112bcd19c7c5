/*
 * Shows AiArtInspiration items in a RecyclerView, optionally capped at maxCount, with two card
 * layouts chosen by each item's isReward flag. setItems replaces the whole list. getItemViewType
 * maps isReward to a view type, and onCreateViewHolder turns that type into a reward holder or a
 * normal holder. On bind, the adapter wires the root click to onItemClick, and the holder sizes
 * the card from the screen width. Normal holders also load the image, set the badges and pass
 * onTryClick to their try area.
 */
package com.alvaza.editor.maker.module.aiart.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils as adphysicismaria
import com.bumptech.glide.request.RequestOptions as constitutacomiteturcausam_2
import com.bumptech.glide.Glide
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspiration

import melravik.addScaleClick

import elnerel.RvItemAiArtRewardInspirationsBinding as incolumisconstitutamolestum
import elnerel.ItemAiArtInspirationBinding as vacuitatemetiamest

class AiArtInspirationAdapter(maxCount: Int? = null) :
    RecyclerView.Adapter<AiArtInspirationAdapter.BaseInspirationViewHolder>() {

    companion object {
        const val VIEW_TYPE_REWARD = 1
        const val VIEW_TYPE_NORMAL = 2
    }

    /**
     * Caps getItemCount when set; null shows every item.
     */
    private val maxCount: Int? = maxCount
    private var onTryClick: ((AiArtInspiration) -> Unit)? = null
    private var onItemClick: ((AiArtInspiration) -> Unit)? = null

    fun setOnTryClickListener(listener: (AiArtInspiration) -> Unit) {
        onTryClick = listener
    }

    fun setOnItemClickListener(listener: (AiArtInspiration) -> Unit) {
        onItemClick = listener
    }

    /**
     * Owned by the adapter. setItems copies the caller's list into it, so later changes to that
     * list are not seen until setItems runs again.
     */
    private val items = ArrayList<AiArtInspiration>()

    fun getItem(position: Int): AiArtInspiration = items[position]

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<AiArtInspiration>?) {
        this.items.clear()
        items?.let { this.items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseInspirationViewHolder {
        // Any type other than VIEW_TYPE_NORMAL gets the reward layout; getItemViewType only ever
        // returns VIEW_TYPE_REWARD as that other type.
        return if (viewType == VIEW_TYPE_NORMAL) {
            val binding = vacuitatemetiamest.inflate(LayoutInflater.from(parent.context), parent, false)
            InspirationViewHolder(binding)
        } else {
            val binding =
                incolumisconstitutamolestum.inflate(LayoutInflater.from(parent.context), parent, false)
            RewardInspirationViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: BaseInspirationViewHolder, position: Int) {
        // Only positions below getItemCount are bound, so with a cap the items past maxCount are
        // stored but never shown.
        val item = getItem(position)
        holder.binding.root.addScaleClick(0.95f)
        // onTryClick is passed as its value at this moment, so a listener set later reaches this
        // holder only on its next bind. onItemClick below is read when the click happens.
        holder.bind(position, item, onTryClick)
        // Replaces any listener left from an earlier bind of this recycled view, so the click
        // reports the item now shown.
        holder.binding.root.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }

    override fun getItemCount(): Int {
        // Example: maxCount 6 with 10 items gives 6, and with 4 items gives 4; null returns the
        // full size.
        maxCount ?: return items.size
        return minOf(maxCount, items.size)
    }

    /**
     * Because the view type follows isReward, a reward holder is only ever bound to reward items
     * and a normal holder to the rest.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isReward) {
            VIEW_TYPE_REWARD
        } else {
            VIEW_TYPE_NORMAL
        }
    }

    open class BaseInspirationViewHolder(val binding: androidx.viewbinding.ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Computed once per holder from the screen width: 1080 px gives 1080 × 14 / 36 = 420.
         */
        val cardWidth = (adphysicismaria.getScreenWidth() * 14 / 36.0)
        /**
         * With cardWidth 420 this is about 472.5; bind uses 80% of it, about 378, as the reward
         * card width.
         */
        private val rewardCardWidth = cardWidth / 0.8888889f
        /**
         * Subclasses must call this first, so the card width is set before their own content is
         * bound.
         */
        @CallSuper
        open fun bind(
            position: Int,
            item: AiArtInspiration,
            onTryClick: ((AiArtInspiration) -> Unit)?,
        ) {
            if (item.isReward) {
                // The existing layoutParams are changed and assigned back, so the view lays out
                // again with the new width.
                binding.root.layoutParams = binding.root.layoutParams.apply {
                    width = (rewardCardWidth * 0.8f).toInt()
                }
            } else {
                binding.root.layoutParams = binding.root.layoutParams.apply {
                    width = cardWidth.toInt()
                }
            }
        }
    }

    class RewardInspirationViewHolder(binding: incolumisconstitutamolestum) :
        BaseInspirationViewHolder(binding) {
        override fun bind(
            position: Int,
            item: AiArtInspiration,
            onTryClick: ((AiArtInspiration) -> Unit)?
        ) {
            // The same asset folder and animation are set on every bind, so nothing here depends
            // on the item except the width. onTryClick is not wired in this holder.
            super.bind(position, item, onTryClick)
            (binding as incolumisconstitutamolestum).cognitioqueenimsevere.apply {
                imageAssetsFolder = "ins_rew_cover/"
                setAnimation("candy_lucky_cover.json")
            }
        }
    }

    class InspirationViewHolder(binding: vacuitatemetiamest) :
        BaseInspirationViewHolder(binding) {
        /**
         * Used for the thumbnail request, which loads the same image at a quarter of the target
         * size and shows it until the full request finishes.
         */
        private val requestOptions =
            constitutacomiteturcausam_2()
                .sizeMultiplier(0.25f)

        override fun bind(
            position: Int,
            item: AiArtInspiration,
            onTryClick: ((AiArtInspiration) -> Unit)?,
        ) {
            super.bind(position, item, onTryClick)
            // For a 420 px card this is about 472, so the image is requested at 420 × 472.
            val cardHeight = cardWidth / 0.8888889f
            (binding as vacuitatemetiamest).quasicognitioquedefinitio
                .apply {
                    Glide.with(this).load(item.convertImage).thumbnail(
                        Glide.with(this).load(item.convertImage).apply(
                            requestOptions))
                        .override(cardWidth.toInt(), cardHeight.toInt())
                        .into(this)
                }
            // Only the value 1 shows a badge and any other value hides it. Both branches are set
            // because the view is recycled.
            binding.deregionesde.visibility = if (item.isNsfw==1) View.VISIBLE else View.GONE
            binding.istatotea.visibility = if (item.isVipTpl==1) View.VISIBLE else View.GONE
            // The try area is made visible on every bind and calls onTryClick with this item. This
            // is separate from the root click, which goes to onItemClick.
            binding.cognitioqueenimsevere.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    onTryClick?.invoke(item)
                }
            }
        }
    }
}

/** The bindings under the names these holders read them by. */
private val incolumisconstitutamolestum.cognitioqueenimsevere get() = reward
private val vacuitatemetiamest.cognitioqueenimsevere get() = clickArea
private val vacuitatemetiamest.quasicognitioquedefinitio get() = cover
private val vacuitatemetiamest.deregionesde get() = isNsfw
private val vacuitatemetiamest.istatotea get() = premium
