/*
 * Shows at most one row for a paged list, used for the loading and error states. setLoadState
 * decides whether that row exists and tells RecyclerView to insert, remove or refresh position 0.
 * bindLoadState then draws either a spinning loading icon or a retry button from the stored state.
 * The reload itself is left to the callback set through setRetryCallback.
 */
package com.alvaza.editor.maker.module.templates.adapter

import android.content.Intent
import android.graphics.Paint
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.candycut.video.editor.R
import elnerel.LayoutErrorBinding

class RefreshStateAdapter : RecyclerView.Adapter<RefreshStateAdapter.Holder>() {

    class Holder(val binding: LayoutErrorBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * Starts as NotLoading, so the adapter has zero items until a Loading or Error state arrives.
     */
    private var loadState: LoadState = LoadState.NotLoading(false)
    /**
     * While this is null, a retry tap only switches the row's look and nothing reloads.
     */
    private var retryCallback: (() -> Unit)? = null

    fun setRetryCallback(callback: (() -> Unit)?) {
        this.retryCallback = callback
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): Holder {
        return createHolder(parent, loadState)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        bindLoadState(holder, loadState)
    }

    override fun getItemCount(): Int = if (displaysItem(loadState)) 1 else 0

    override fun getItemViewType(position: Int): Int = viewTypeFor(loadState)

    /**
     * Equal states return early, so repeated identical updates send no notification. Otherwise the
     * row's presence before and after picks one: NotLoading to Loading inserts position 0, Loading
     * to Error changes it, Error to NotLoading removes it, and NotLoading to NotLoading sends
     * nothing.
     */
    fun setLoadState(newState: LoadState) {
        if (loadState == newState) {
            return
        }

        val oldItem = displaysItem(loadState)
        val newItem = displaysItem(newState)
        when {
            !oldItem && newItem -> notifyItemInserted(0)
            oldItem && !newItem -> notifyItemRemoved(0)
            oldItem && newItem -> notifyItemChanged(0)
        }
        loadState = newState
    }

    /**
     * Every state maps to 0, so one holder type serves both the loading and the error look.
     */
    fun viewTypeFor(state: LoadState): Int = 0

    /**
     * Returns true if the given [LoadState] shows the refresh item.
     */
    fun displaysItem(loadState: LoadState): Boolean = loadState is LoadState.Loading || loadState is LoadState.Error

    fun createHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): Holder {
        val binding = LayoutErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding)
    }

    fun bindLoadState(holder: Holder, loadState: LoadState) {
        // The row switches to its loading text and spinner before the callback runs, so it gives
        // feedback before any new state comes through setLoadState.
        holder.binding.retry.setOnClickListener {
            holder.binding.retryText.text = holder.itemView.context.getString(R.string.loading)
            holder.binding.retryIcon.visibility = View.GONE
            holder.binding.retryLoadingIcon.visibility = View.VISIBLE
            holder.binding.retryLoadingIcon.startAnimation(currentRotateAnimation())

            retryCallback?.invoke() // call the external callback
        }

        holder.binding.networkSettings.paintFlags = holder.binding.networkSettings.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        holder.binding.networkSettings.setOnClickListener {
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            holder.itemView.context.startActivity(intent)
        }

        // Only Error and Loading change the views here; NotLoading never shows the row.
        if (loadState is LoadState.Error) {
            holder.binding.retryLoadingIcon.visibility = View.GONE
            holder.binding.retryIcon.visibility = View.VISIBLE
            // 停止旋转动画
            currentRotateAnimation().cancel()
            holder.binding.retryText.text = holder.itemView.context.getString(R.string.retry)

            holder.binding.layout.visibility = View.VISIBLE
        }

        if (loadState is LoadState.Loading) {
            holder.binding.retryText.text = holder.itemView.context.getString(R.string.loading)
            holder.binding.retryIcon.visibility = View.GONE
            holder.binding.retryLoadingIcon.visibility = View.VISIBLE
            holder.binding.retryLoadingIcon.startAnimation(currentRotateAnimation())
        }
    }

    /**
     * Turns the view about its centre once per second until cancelled. It is built on first use
     * and shared, so a cancel stops it on every view running it.
     */
    private val rotateAnimation: RotateAnimation by lazy {
        RotateAnimation(
            0f, 359f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            repeatCount = Animation.INFINITE
            duration = 1000
        }
    }

    private fun currentRotateAnimation() = rotateAnimation
}
