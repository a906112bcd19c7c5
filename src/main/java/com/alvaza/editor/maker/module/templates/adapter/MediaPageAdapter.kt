/*
 * Backs a ViewPager2 with one fragment per MediaPageBean. The beans are held in an
 * AsyncListDiffer, which diffs each submitted list off the main thread and posts the resulting
 * range updates to this adapter. createFragment and getItemCount both read the differ's current
 * list, so a submitted list takes effect only once its diff is applied.
 */
package com.alvaza.editor.maker.module.templates.adapter

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alvaza.editor.maker.module.media.FacePhotoFragment
import com.alvaza.editor.maker.module.media.MediaFragment
import com.alvaza.editor.maker.module.media.ModelPicturesFragment

class MediaPageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val differ = AsyncListDiffer<MediaPageBean>(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder<MediaPageBean>(MediaPageItemCallback()).build()
    )

    fun submitMedia(data: List<MediaPageBean>) = differ.submitList(data)

    override fun createFragment(position: Int): Fragment {
        val item = differ.currentList[position]
        // Flags are checked in order, so a bean with both flags set yields the face photo page;
        // only the plain media page receives the name.
        return when {
            item.isFacePhoto -> FacePhotoFragment.newInstance()
            item.isModelPicture -> ModelPicturesFragment.newInstance()
            else -> MediaFragment.newInstance(item.name)
        }
    }

    fun currentMedia() = differ.currentList

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    class MediaPageItemCallback : DiffUtil.ItemCallback<MediaPageBean>() {
        override fun areContentsTheSame(oldItem: MediaPageBean, newItem: MediaPageBean): Boolean =
            oldItem == newItem

        /**
         * Identity is the name alone, so two beans with the same name count as one page whose
         * contents changed.
         */
        override fun areItemsTheSame(oldItem: MediaPageBean, newItem: MediaPageBean): Boolean =
            oldItem.name == newItem.name
    }
}
