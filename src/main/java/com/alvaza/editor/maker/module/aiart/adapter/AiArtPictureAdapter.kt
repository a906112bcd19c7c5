/*
 * Shows AI art result pictures in a RecyclerView with one highlighted item, plus a trailing add
 * item while fewer than maxCount pictures exist. submitPictures replaces the backing list, and
 * getItemCount and getItemViewType both use isFull to decide whether the extra slot exists.
 * onBindViewHolder sends taps either to the select listener or to the footer listener. Taps and
 * selectPicture share selectedPosition, and both refresh only the old and new rows.
 */
package com.alvaza.editor.maker.module.aiart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alvaza.editor.maker.module.aiart.bean.AiArtPicture

import elnerel.ItemAiArtResultBinding
import elnerel.ItemAiArtRegenerateBinding

/**
 * maxCount is the picture count at which the add item disappears.
 */
class AiArtPictureAdapter(
    private val maxCount: Int,
) : RecyclerView.Adapter<AiArtPictureAdapter.BaseHolder>() {

    private val pictures = mutableListOf<AiArtPicture>()
    private var pictureSelectListener: ((AiArtPicture) -> Unit)? = null
    private var footerClickListener: (() -> Unit)? = null
    /**
     * Index into pictures of the highlighted item, starting at 0.
     */
    private var selectedPosition = 0

    private fun pictureAt(position: Int): AiArtPicture {
        return pictures[position]
    }

    /**
     * Example: maxCount 4 with 4 pictures is full, so no add slot is shown.
     */
    private fun isFull(): Boolean {
        return this.currentPictures().size >= this.maxCount
    }

    /**
     * Matches by equality. An unknown picture, or one that is already selected, leaves the
     * selection unchanged, and the caller receives the resulting selected index in every case.
     */
    fun selectPicture(aiArtPicture: AiArtPicture): Int {
        val currentPosition = this.currentPictures().indexOfFirst { aiArtPicture == it }
        if (currentPosition != -1 && currentPosition != selectedPosition) {
            val oldPosition = selectedPosition
            selectedPosition = currentPosition
            // A non-empty payload lets the default item animator rebind the same holder instead of
            // cross-fading a new one.
            notifyItemChanged(oldPosition, -1)
            notifyItemChanged(selectedPosition, -1)
        }
        return selectedPosition
    }

    /**
     * 当前的图片列表
     */
    fun currentPictures(): List<AiArtPicture> {
        // Returns a snapshot copy so callers cannot mutate the backing list; each call allocates a
        // new list.
        return pictures.toList()
    }

    fun selectedPicture(): AiArtPicture? {
        // Without this guard, pictureAt(0) would throw on an empty list.
        if (this.currentPictures().isEmpty()) return null
        return pictureAt(selectedPosition)
    }

    /**
     * 提交新的图片列表并更新显示
     * @param list 要展示的新图片列表
     */
    fun submitPictures(list: List<AiArtPicture>) {
        this.pictures.clear()
        this.pictures.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnPictureSelected(listener: (AiArtPicture) -> Unit) {
        pictureSelectListener = listener
    }

    fun setOnFooterClick(listener: () -> Unit) {
        footerClickListener = listener
    }

    override fun getItemCount(): Int {
        // Example: with maxCount 3, two pictures give 3 items (two pictures and the add item), and
        // three pictures also give 3 items.
        return this.pictures.size + if (this.isFull()) 0 else 1
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        if (holder is PictureHolder) {
            val pic = this.pictureAt(position)
            holder.bind(pic)

            // The listener captures this bind's position and pic. Tapping the already-selected row
            // does nothing; otherwise the highlight moves and the listener receives pic.
            holder.itemView.setOnClickListener {
                if (selectedPosition != position) {
                    val oldPosition = selectedPosition
                    selectedPosition = position
                    notifyItemChanged(oldPosition, -1)
                    notifyItemChanged(selectedPosition, -1)
                    pictureSelectListener?.invoke(pic)
                }
            }

            // The selected state of the root view drives its highlighted appearance.
            holder.itemView.isSelected = position == selectedPosition
        } else {
            // The add item uses BaseHolder.bind, which only sizes the view. itemCount > 1 here
            // means at least one picture exists, so pictureAt(0) is in range; otherwise an empty
            // AiArtPicture is passed.
            holder.bind(if (itemCount > 1) this.pictureAt(0) else AiArtPicture())
            holder.itemView.setOnClickListener {
                this.footerClickListener?.invoke()
            }
        }
    }

    /**
     * Example: not full with 2 pictures gives itemCount 3, so position 2 gets type 2.
     */
    override fun getItemViewType(position: Int): Int {
        // 1: picture item, 2: trailing add item shown while the list is not full
        return if (!this.isFull() && position == this.itemCount - 1) 2 else 1
    }


    /**
     * Type 1 inflates the result layout; any other type inflates the regenerate layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        if (viewType == 1) {
            val binding = ItemAiArtResultBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return PictureHolder(binding)
        } else {
            val binding = ItemAiArtRegenerateBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return AddHolder(binding)
        }
    }


    open class BaseHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Item width as a fixed fraction of the screen width, used both for sizing the row and for
         * the Glide override.
         */
        val itemSize = ScreenUtils.getScreenWidth() * 0.18611111111111112

        /**
         * The thumbnail request decodes at a quarter of the target size for a quick preview.
         */
        val requestOptions: RequestOptions =
            RequestOptions()
                .sizeMultiplier(0.25f)

        open fun bind(item: AiArtPicture) {
            val layoutParams = itemView.layoutParams
            layoutParams.width = itemSize.toInt()
            itemView.layoutParams = layoutParams
        }
    }

    class PictureHolder(binding: ItemAiArtResultBinding) : BaseHolder(binding) {
        override fun bind(item: AiArtPicture) {
            super.bind(item)
            val binding = binding as ItemAiArtResultBinding
            val imageFilterView = binding.cover
            // Loads picture1x decoded into an itemSize square, showing the low-resolution
            // thumbnail until the full request finishes.
            Glide.with(imageFilterView)
                .load(item.picture1x)
                .override(itemSize.toInt(), itemSize.toInt())
                .thumbnail(
                    Glide.with(imageFilterView).load(item.picture1x)
                        .apply(requestOptions)
                )
                .into(imageFilterView)
        }
    }


    /**
     * Adds nothing to BaseHolder, so binding it only sets the width.
     */
    class AddHolder(binding: ItemAiArtRegenerateBinding) : BaseHolder(binding)
}
