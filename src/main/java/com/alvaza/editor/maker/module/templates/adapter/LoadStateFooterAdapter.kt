/*
 * Shows the paging footer of a templates list. While a page loads it shows a loading view with a
 * frame animation, and once pagination has ended it shows a finished view. displayLoadStateAsItem
 * decides whether a footer row exists, onCreateViewHolder inflates it and bind switches the status
 * views. setShowFooter can remove the row at any time.
 */
package com.alvaza.editor.maker.module.templates.adapter

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

import cumergoexposuit.hide
import cumergoexposuit.show

import elnerel.FooterBinding

class LoadStateFooterAdapter : LoadStateAdapter<LoadStateFooterAdapter.LoadStateViewHolder>() {

    /**
     * Read on every displayLoadStateAsItem call, so a change alters the footer count only once the
     * list is told to refresh.
     */
    private var showFooter: Boolean = true

    class LoadStateViewHolder(private val binding: FooterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun startLoadingAnimation() {
            // The as? cast makes this a no-op when the loading image holds some other kind of
            // drawable.
            val animationDrawable = binding.loading.drawable as? AnimationDrawable
            animationDrawable?.start()
        }

        private fun stopLoadingAnimation() {
            val animationDrawable = binding.loading.drawable as? AnimationDrawable
            animationDrawable?.stop()
        }

        fun bind(loadState: LoadState) {
            // Holders are reused, so any animation left running from an earlier Loading bind is
            // stopped before the new state picks its views.
            stopLoadingAnimation()

            when (loadState) {
                is LoadState.NotLoading -> {
                    // 加载完成
                    binding.notLoadingStatus.show()
                    binding.loadingStatus.hide()
                }

                is LoadState.Loading -> {
                    // 加载中
                    startLoadingAnimation()
                    binding.notLoadingStatus.hide()
                    binding.loadingStatus.show()
                }

                else -> {
                    // 加载失败
                    binding.notLoadingStatus.hide()

                    binding.loadingStatus.hide()
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: LoadStateViewHolder,
        loadState: LoadState
    ) {
        holder.bind(loadState)
    }

    // Controls whether the footer is shown
    fun setShowFooter(show: Boolean) {
        showFooter = show
        // The item count is derived from displayLoadStateAsItem, so a full refresh makes
        // RecyclerView re-read it and add or drop the footer row.
        notifyDataSetChanged()
    }

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        // With the footer hidden, no load state is shown as an item
        if (!showFooter) return false
        
        // NotLoading gives a row only at the end of pagination, which shows the finished view.
        // Loading always gives a row. Error gives none, so a failure leaves no footer.
        return when (loadState) {
            is LoadState.NotLoading -> loadState.endOfPaginationReached
            is LoadState.Loading -> true
            else -> false
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): LoadStateViewHolder {
        val binding = FooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoadStateViewHolder(binding)
    }
}
