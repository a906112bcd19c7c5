/*
 * Supplies one InspirationsFragment per inspiration category to a ViewPager2. Category lists pass
 * through an AsyncListDiffer that matches items by tagId and posts granular updates back to this
 * adapter. getItemId and containsItem use the same tagId-hash rule, so FragmentStateAdapter can
 * keep or drop fragments correctly when the list changes.
 */
package com.alvaza.editor.maker.module.aiart.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.alvaza.editor.maker.module.aiart.InspirationsFragment
import com.alvaza.editor.maker.module.aiart.bean.response.InspirationsCategory

class CategoryPagerAdapter(activity: AppCompatActivity) : FragmentStateAdapter(activity) {


    private val differ: AsyncListDiffer<InspirationsCategory> =
        AsyncListDiffer<InspirationsCategory>(
            AdapterListUpdateCallback(this),
            AsyncDifferConfig.Builder<InspirationsCategory>(CategoryDiff())
                .build()
        )


    /**
     * 提交新的分类数据并更新界面
     */
    fun submitCategories(data: List<InspirationsCategory>) {
        // The diff runs off the main thread, and currentList changes only once the result is
        // applied, so reads made right after this call can still see the old list.
        this.differ.submitList(data)
    }

    /**
     * 获取当前的分类列表
     */
    fun currentCategories(): List<InspirationsCategory> {
        return this.differ.currentList
    }

    /**
     * 创建指定位置的Fragment实例
     */
    override fun createFragment(position: Int): Fragment {
        // position must lie within currentList, which is the list the pager currently knows about.
        return InspirationsFragment.newInstance(this.differ.currentList[position])
    }

    /**
     * 获取项目总数
     */
    override fun getItemCount(): Int {
        return this.differ.currentList.size
    }

    /**
     * 获取指定项目的ID
     */
    override fun getItemId(position: Int): Long {
        // The id is the hash of tagId, or the hash of the whole category when tagId is null.
        return this.differ.currentList[position].tagId?.hashCode()?.toLong()
            ?: this.differ.currentList[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        // This must mirror getItemId exactly, or fragments for pages that still exist would be
        // removed. Each call maps the whole list.
        return this.differ.currentList.map { (it.tagId?.hashCode() ?: it.hashCode()).toLong() }.contains(itemId)
    }

    class CategoryDiff : DiffUtil.ItemCallback<InspirationsCategory>() {

        override fun areItemsTheSame(
            oldItem: InspirationsCategory,
            newItem: InspirationsCategory
        ): Boolean {
            // The same tagId means the same page; areContentsTheSame then uses equals to decide
            // whether it changed.
            return oldItem.tagId == newItem.tagId
        }

        override fun areContentsTheSame(
            oldItem: InspirationsCategory,
            newItem: InspirationsCategory
        ): Boolean {
            return oldItem == newItem
        }
    }
}
