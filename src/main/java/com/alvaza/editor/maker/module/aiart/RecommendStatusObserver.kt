/*
 * Drives the retry panel from the recommended-prompt load state. Loading shows a spinning icon and
 * blocks retry. Success hides the panel. Error shows a retry button, but only when the adapter
 * holds no data.
 */
package com.alvaza.editor.maker.module.aiart

import android.view.View
import com.alvaza.editor.maker.common.Status
import com.candycut.video.editor.R

/**
 * 监听推荐提示词的状态变化。
 */
internal suspend fun PromptInputActivity.observeRecommendStatus() {
    viewModel.sdPrompts.collect { resource ->
        when (resource.status) {
            Status.LOADING -> {
                // Retry cannot be tapped while a load is in progress.
                binding.retry.isEnabled = false
                binding.retryText.text = getString(R.string.loading)
                binding.retryIcon.visibility = View.GONE
                binding.retryLoadingIcon.visibility = View.VISIBLE
                binding.retryLoadingIcon.startAnimation(rotateAnimation)
            }
            Status.SUCCESS -> {
                binding.retry.isEnabled = false
                binding.errorContainer.visibility = View.GONE
            }
            Status.ERROR -> {
                // If any tabs are already shown, an error leaves the panel and spinner state
                // unchanged.
                if (adapter.currentList().isEmpty()) {
                    binding.retry.isEnabled = true
                    binding.errorContainer.visibility = View.VISIBLE
                    // 停止旋转动画
                    rotateAnimation.cancel()
                    binding.retryLoadingIcon.visibility = View.GONE
                    binding.retryIcon.visibility = View.VISIBLE
                    binding.retryText.text = getString(R.string.retry)
                }
            }
            else -> {}
        }
    }
}
