/*
 * Lists exported pictures in the reverse of the order passed to setPictures or setData, and each
 * call replaces the whole list and redraws every row. A bind picks the cover source and shows the
 * export file's date when its uri resolves to a path. It also sets a processing or idle state,
 * which decides what a click on the row does.
 */
package com.alvaza.editor.maker.module.mine

import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide as ImageLoader
import com.alvaza.editor.maker.data.model.ExportedPicture
import com.alvaza.editor.maker.util.ToastUtil
import com.candycut.video.editor.R
import captumcomiteturad.PathResolver
import melravik.ViewEffects
import elnerel.ItemMineBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class MineItemAdapter : RecyclerView.Adapter<MineItemAdapter.ViewHolder>() {
    /**
     * Read at click time, not at bind time; while it is null, clicks on idle rows do nothing.
     */
    private var listener: OnPictureClickListener? = null
    /**
     * Held in reversed order: setPictures([a, b, c]) stores [c, b, a], so position 0 is the last
     * item passed in.
     */
    private val pictures: MutableList<ExportedPicture> = mutableListOf()

    interface OnPictureClickListener {
        fun onPictureClick(picture: ExportedPicture, position: Int)
    }

    fun setOnPictureClickListener(listener: OnPictureClickListener) {
        this.listener = listener
    }

    /** The click listener under the names the Mine tab uses. */
    interface OnItemClickListener : OnPictureClickListener {
        fun onItemClick(itemBean: ExportedPicture, position: Int)
        /**
         * Bridges the two interfaces, so a listener stored through setOnItemClickListener receives
         * each onPictureClick call as onItemClick.
         */
        override fun onPictureClick(picture: ExportedPicture, position: Int) = onItemClick(picture, position)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) = setOnPictureClickListener(listener)

    fun setData(pictures: List<ExportedPicture>) = setPictures(pictures)

    inner class ViewHolder(
        val binding: ItemMineBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemMineBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val picture = pictures[position]
        holder.binding.cover.run {
            // Prefer the exported local file, fall back to the remote url
            val url = if (picture.exportUri.isNullOrBlank()) picture.url else picture.exportUri
            // When exportUri is blank and url is null, no image load is started for this row.
            url?.let {
                ImageLoader.with(context).load(it).into(this)
            }
        }

        if (!picture.exportUri.isNullOrBlank()) {
            val uri = Uri.parse(picture.exportUri)
            PathResolver.resolve(uri)?.let { path ->
                val file = File(path)
                holder.binding.timestamp.setVisibility(View.VISIBLE)
                // A file that does not exist reports lastModified 0, which formats as the epoch
                // date.
                holder.binding.timestampText.setText(
                    SimpleDateFormat(
                        "yyyy-MM-dd",
                        Locale.getDefault()
                    ).format(file.lastModified())
                )

                // The icon appears only for type 2; every other type hides it.
                holder.binding.timestampIcon.setVisibility(if (picture.type == 2) View.VISIBLE else View.GONE)
            }
        } else {
            holder.binding.timestamp.setVisibility(View.GONE)
        }

        // While handing is set, the row shows the overlay and the loading animation, and a click
        // only shows a toast.
        if (picture.handing) {
            holder.binding.shadow.setVisibility(View.VISIBLE)
            holder.binding.generateText.setVisibility(View.VISIBLE)
            holder.binding.loading.setVisibility(View.VISIBLE)
            holder.binding.isNew.setVisibility(View.GONE)
            (holder.binding.loading.drawable as? AnimationDrawable)?.start()
            holder.binding.root.setOnClickListener {
                ToastUtil.show(it.context, R.string.video_is_processing)
            }
        } else {
            holder.binding.shadow.setVisibility(View.GONE)
            holder.binding.generateText.setVisibility(View.GONE)
            holder.binding.loading.setVisibility(View.GONE)
            holder.binding.isNew.setVisibility(if (picture.isNew) View.VISIBLE else View.GONE)
            (holder.binding.loading.drawable as? AnimationDrawable)?.stop()
            holder.binding.loading.clearAnimation()
            holder.binding.root.setOnClickListener {
                // position is the index in the reversed list, not in the list passed to
                // setPictures.
                listener?.onPictureClick(picture, position)
            }
        }

        ViewEffects.applyEffect(holder.binding.root)
    }

    override fun getItemCount(): Int = pictures.size

    fun setPictures(pictures: List<ExportedPicture>) {
        this.pictures.clear()
        this.pictures.addAll(pictures.reversed())
        notifyDataSetChanged()
    }
}
