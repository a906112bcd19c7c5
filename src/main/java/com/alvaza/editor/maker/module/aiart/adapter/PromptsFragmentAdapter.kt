/*
 * Backs a ViewPager2 with one PromptsFragment per SdPromptResponse, keeping the list in an
 * AsyncListDiffer that reports changes directly to this adapter. Stable IDs come from the prompts
 * hash for inspiration entries and from the tagName hash for all others. containsItem repeats the
 * same rule so that FragmentStateAdapter can tell which saved fragments still belong to the list.
 */
package com.alvaza.editor.maker.module.aiart.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alvaza.editor.maker.module.aiart.PromptsFragment
import com.alvaza.editor.maker.module.aiart.bean.response.SdPromptResponse

class PromptsFragmentAdapter : FragmentStateAdapter {
    constructor(activity: FragmentActivity) : super(activity)
    constructor(fragment: Fragment) : super(fragment)

    private val differ = AsyncListDiffer(
        AdapterListUpdateCallback(this),
        AsyncDifferConfig.Builder(SdPromptDiffCallback())
            .build()
    )

    override fun containsItem(itemId: Long): Boolean {
        // This must match getItemId exactly; otherwise fragments for pages that are still present
        // would be treated as removed.
        return differ.currentList.map {
            if (it.isInspiration) {
                it.prompts.hashCode()
            } else {
                it.tagName?.hashCode() ?: 0
            }.toLong()
        }.contains(itemId)
    }

    fun currentList(): List<SdPromptResponse> {
        return differ.currentList
    }
    
    override fun createFragment(position: Int): Fragment {
        val item = differ.currentList[position]
        return PromptsFragment.newInstance(item.prompts)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemId(position: Int): Long {
        val info = differ.currentList[position]
        val num = if (info.isInspiration) {
            info.prompts.hashCode()
        } else {
            // A null tagName yields ID 0, and the Int hash is widened to Long, so IDs stay within
            // the Int range.
            info.tagName?.hashCode() ?: 0
        }
        return num.toLong()
    }
    
    fun submitList(data: List<SdPromptResponse>, call: () -> Unit) {
        // The callback runs once the diff is committed, so currentList() read inside it already
        // returns the new data.
        differ.submitList(data) {
            call.invoke()
        }
    }
    
    class SdPromptDiffCallback : DiffUtil.ItemCallback<SdPromptResponse>() {
        override fun areItemsTheSame(
            oldItem: SdPromptResponse,
            newItem: SdPromptResponse
        ): Boolean {
            return oldItem.tagName == newItem.tagName
        }

        override fun areContentsTheSame(
            oldItem: SdPromptResponse,
            newItem: SdPromptResponse
        ): Boolean {
            // Content comparison relies on SdPromptResponse's equals, while item identity is
            // decided by tagName alone.
            return oldItem == newItem
        }
    }
}
