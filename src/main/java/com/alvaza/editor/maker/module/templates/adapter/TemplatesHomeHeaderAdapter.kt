/*
 * Supplies a single header row for a templates home list, made of a nested category list, a banner
 * image and a "for you" title. Categories and the load state are kept here and pushed into that
 * one row by rebinding it. setCategories rebinds it through a full data change, and
 * updateLoadState through notifyItemChanged(0). The banner click calls whatever listener is set at
 * click time, so the listener can be registered before or after binding.
 */
package com.alvaza.editor.maker.module.templates.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.alvaza.editor.maker.common.ImageLoader
import com.alvaza.editor.maker.module.templates.bean.response.TemplateCategoryResponse
import com.candycut.video.editor.R
import elnerel.HeaderTemplateHomeBinding

class TemplatesHomeHeaderAdapter :
    RecyclerView.Adapter<TemplatesHomeHeaderAdapter.ViewHolder>() {

    /**
     * Starts as NotLoading, so the title is visible before any load state arrives.
     */
    private var loadState: LoadState = LoadState.NotLoading(false)
    private val categories: ArrayList<TemplateCategoryResponse> = ArrayList()
    private var videoBannerClickListener: (() -> Unit)? = null

    class ViewHolder(val binding: HeaderTemplateHomeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder creates its nested adapter once, on first bind, and reuses it on rebinds so
         * only its category data is replaced.
         */
        private val categoryAdapterLazy: Lazy<TemplateCategoryAdapter> =
            lazy {
                TemplateCategoryAdapter()
            }

        private fun categoryAdapter(): TemplateCategoryAdapter {
            return categoryAdapterLazy.value
        }

        fun bind(categories: List<TemplateCategoryResponse>) {
            binding.categoryRecyclerView.adapter = categoryAdapter()
            categoryAdapter().setCategories(
                categories
            )
            ImageLoader.with(binding.banner)
                .load(R.drawable.cy_aivideo_banner)
                .into(binding.banner)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate: HeaderTemplateHomeBinding = HeaderTemplateHomeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(categories = categories)
        // The lambda reads videoBannerClickListener when tapped, so a later call to
        // setOnVideoBannerClickListener takes effect without a rebind; with no listener set a tap
        // does nothing.
        holder.binding.banner.setOnClickListener {
            videoBannerClickListener?.invoke()
        }
        // The "for you" title shows only while loadState is NotLoading.
        holder.binding.forYouTitle.visibility =
            if (loadState is LoadState.NotLoading) View.VISIBLE else View.GONE
    }

    fun setCategories(data: List<TemplateCategoryResponse>) {
        categories.clear()
        categories.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The count is always one regardless of how many categories there are, so position 0 is
        // the only row.
        return 1
    }

    fun updateLoadState(loadState: LoadState) {
        // States are compared with equals, so passing the same state again does not rebind; a
        // change from Loading to NotLoading rebinds row 0 and shows the title.
        if (this.loadState != loadState) {
            this.loadState = loadState
            notifyItemChanged(0)
        }
    }

    fun setOnVideoBannerClickListener(listener: () -> Unit) {
        videoBannerClickListener = listener
    }
}
