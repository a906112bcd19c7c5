/*
 * Collects the recommended-resource flow and sets the dialog's generate button, status text, error
 * container and spinner or retry icons by load status. It suspends for as long as the flow keeps
 * emitting. It uses the dialog's binding, adapter and rotateAnimation.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.view.View
import com.alvaza.editor.maker.common.Status
import com.candycut.video.editor.R
import kotlinx.coroutines.CoroutineScope

/**
 * 根据推荐提示词的加载状态更新界面
 */
internal class InitDataStatusSuspendLambda(private val dialog: PromptInputDialog) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dialog.viewModel.recommendResourceFlow.collect {
            when (it.status) {
                // Loading hides the retry icon and spins the loading icon with the shared rotate
                // animation.
                Status.LOADING -> {
                    dialog.binding.generateButton.isEnabled = false
                    dialog.binding.statusText.text = dialog.getString(R.string.loading)
                    dialog.binding.retryIcon.visibility = View.GONE
                    dialog.binding.retryLoadingIcon.visibility = View.VISIBLE
                    dialog.binding.retryLoadingIcon.startAnimation(dialog.rotateAnimation)
                }

                // Success hides the error container and leaves the icons and status text as they
                // are.
                Status.SUCCESS -> {
                    dialog.binding.generateButton.isEnabled = false
                    dialog.binding.errorContainer.visibility = View.GONE
                }

                Status.ERROR -> {
                    // The error state is shown only when the adapter has no items, so an error
                    // after groups were loaded leaves the current content visible.
                    if (dialog.adapter.items.isEmpty()) {
                        dialog.binding.generateButton.isEnabled = true
                        dialog.binding.errorContainer.visibility = View.VISIBLE
                        // Stops the spin before the loading icon is swapped for the retry icon.
                        dialog.rotateAnimation.cancel()
                        dialog.binding.retryLoadingIcon.visibility = View.GONE
                        dialog.binding.retryIcon.visibility = View.VISIBLE
                        dialog.binding.statusText.text = dialog.getString(R.string.retry)
                    }
                }

                else -> {

                }
            }
        }
    }
}
