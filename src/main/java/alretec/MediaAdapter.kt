/*
 * Shows local media as image tiles in a RecyclerView, with an optional add tile at position 0.
 * getItemViewType picks the header or media type, and onCreateViewHolder inflates the matching
 * binding. onBindViewHolder maps the adapter position back to a list index and wires clicks to the
 * callbacks stored by setOnItemClick and setOnHeaderClick. getItemCount adds the header slot only
 * when the list is non-empty, and MediaDiffCallback drives list updates.
 */
package alretec

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.alvaza.editor.maker.data.model.media.LocalMedia

import melravik.addScaleClick
import melravik.isThrottled

import elnerel.ItemCameraBinding
import elnerel.ItemMediaBinding

/**
 * List adapter for local media.
 *
 * When [hasHeader] is true, position 0 shows an add button and media positions are shifted by one.
 */
class MediaAdapter(private val hasHeader: Boolean = false) :
    ListAdapter<LocalMedia, MediaAdapter.BaseViewHolder>(MediaDiffCallback()) {

    /**
     * Must differ from itemViewType, because onCreateViewHolder chooses the holder by comparing
     * against this value.
     */
    private var headerViewType = 0
    private val itemViewType = 1

    /**
     * These callbacks are read when a click happens, so setting them after binding still takes
     * effect; null makes clicks do nothing.
     */
    private var onItemClick: ((LocalMedia) -> Unit)? = null
    private var onHeaderClick: (() -> Unit)? = null

    open class BaseViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
    class MediaViewHolder(private val binding: ItemMediaBinding) : BaseViewHolder(binding) {
        fun bind(
            item: LocalMedia,
            listener: View.OnClickListener
        ) {
            binding.image.addScaleClick()
            binding.image.setOnClickListener {
                // Clicks for which isThrottled() is true are dropped before reaching the
                // listener.
                if (it.isThrottled()) return@setOnClickListener
                listener.onClick(it)
            }
            // Glide loads the thumbnail from item.path into the same view that carries the click
            // handler.
            Glide.with(binding.image).load(item.path).into(binding.image)
        }
    }

    class AddViewHolder(private val binding: ItemCameraBinding) : BaseViewHolder(binding) {
        fun bind(
            listener: View.OnClickListener
        ) {
            binding.root.addScaleClick()
            binding.root.setOnClickListener(listener)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With a header and two media items, position 0 is the header and positions 1 and 2 are
        // media.
        return if (hasHeader && position == 0) headerViewType else itemViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == headerViewType) {
            AddViewHolder(
                ItemCameraBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        } else {
            MediaViewHolder(
                ItemMediaBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
            )
        }
    }

    override fun getItemCount(): Int {
        // With a header and an empty list the count is 0, so no add tile appears.
        return if (hasHeader) {
            // The header is only shown when there is at least one item.
            super.getItemCount().let { if (it == 0) 0 else it + 1 }
        } else {
            super.getItemCount()
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is MediaViewHolder -> {
                // With a header, adapter position 3 maps to list index 2; position 0 never reaches
                // here because it is typed as the header.
                val item = getItem(if (hasHeader) position - 1 else position)
                // The lambda captures this item, so the click reports the media bound at bind
                // time.
                holder.bind(item) {
                    onItemClick?.invoke(item)
                }
            }

            is AddViewHolder -> {
                holder.bind { onHeaderClick?.invoke() }
            }
        }
    }

    fun setOnItemClick(listener: ((LocalMedia) -> Unit)?) {
        this.onItemClick = listener
    }

    fun setOnHeaderClick(listener: (() -> Unit)?) {
        this.onHeaderClick = listener
    }

    /**
     * Media rows are the same item when their ids match, and show the same content when all their
     * fields match.
     */
    class MediaDiffCallback : DiffUtil.ItemCallback<LocalMedia>() {
        override fun areItemsTheSame(oldItem: LocalMedia, newItem: LocalMedia): Boolean {
            // Matching ids let DiffUtil treat the row as moved or changed rather than removed and
            // inserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: LocalMedia, newItem: LocalMedia): Boolean {
            // This uses LocalMedia's equals, so any field difference rebinds the row.
            return oldItem == newItem
        }
    }
}
