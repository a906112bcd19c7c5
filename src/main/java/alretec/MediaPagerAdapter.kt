package alretec

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alvaza.editor.maker.module.media.FacePhotoFragment
import com.alvaza.editor.maker.module.media.MediaFragment
import com.alvaza.editor.maker.module.media.ModelPicturesFragment
import com.alvaza.editor.maker.module.templates.adapter.MediaPageBean

/**
 * Pager adapter that creates a face photo, model pictures or media fragment for each [MediaPageBean]
 * entry held by [differ].
 */
class MediaPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val differ = AsyncListDiffer<MediaPageBean>(AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(MediaDiffCallback()).build())

    /**
     * The list is diffed against the current one, and pages change only for entries that differ.
     */
    fun submitList(data: List<MediaPageBean>) {
        differ.submitList(data)
    }

    /**
     * Each call builds a new fragment for the entry at this position, and the checks run in order,
     * so an entry matching both flags gets a face photo fragment.
     */
    override fun createFragment(position: Int): Fragment {
        val item = differ.currentList[position]
        return when {
            item.isFacePhoto -> FacePhotoFragment.newInstance()
            item.isModelPicture -> ModelPicturesFragment.newInstance()
            else -> MediaFragment.newInstance(item.name)
        }
    }

    /**
     * This reads the list the differ holds now, so it matches the item count and the positions
     * used to create fragments.
     */
    val currentList: List<MediaPageBean>
        get() = differ.currentList

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    class MediaDiffCallback : DiffUtil.ItemCallback<MediaPageBean>() {
        /**
         * Content equality relies on the data's equals; it is checked only for entries that
         * already matched by key.
         */
        override fun areContentsTheSame(oldItem: MediaPageBean, newItem: MediaPageBean): Boolean {
            return oldItem == newItem
        }

        /**
         * Two entries count as the same item when their names match, so that value
         * must be stable and unique per entry.
         */
        override fun areItemsTheSame(oldItem: MediaPageBean, newItem: MediaPageBean): Boolean {
            return oldItem.name == newItem.name
        }
    }
}
