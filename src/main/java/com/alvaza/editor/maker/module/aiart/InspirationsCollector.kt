/*
 * Drives the inspiration list's retry and loading UI from a stream of Resource states, and fills
 * the adapter whenever a state carries data. Loading disables retry and spins the loading icon. An
 * error shows the retry controls only while the adapter is empty. Any state with non-null data
 * hides the error container, stops the spin, updates the adapter, checks the guide and logs a
 * success event.
 */
package com.alvaza.editor.maker.module.aiart

import android.view.View
import com.alvaza.editor.maker.common.Resource
import com.alvaza.editor.maker.common.Status
import com.alvaza.editor.maker.module.aiart.bean.response.AiArtInspirationSummary
import com.candycut.video.editor.R
import analytics.EventReporter as Tracker
import kotlinx.coroutines.flow.FlowCollector

internal class InspirationsCollector(private val fragment: AiArtFragment) :
  FlowCollector<Resource<List<AiArtInspirationSummary>>> {
  override suspend fun emit(value: Resource<List<AiArtInspirationSummary>>) {
    when (value.status) {
      Status.LOADING -> {
        fragment.binding.btnRetry.isEnabled = false
        fragment.binding.retryText.text = fragment.getString(R.string.loading)
        fragment.binding.retryIcon.visibility = View.GONE
        fragment.binding.retryLoadingIcon.visibility = View.VISIBLE
        fragment.binding.retryLoadingIcon.startAnimation(fragment.rotateAnimation)
      }

      Status.SUCCESS -> {
        fragment.binding.btnRetry.isEnabled = false
      }

      Status.ERROR -> {
        // Only show the error state when there is nothing to display yet
        if (fragment.inspirationsAdapter.currentItems().isEmpty()) {
          fragment.binding.btnRetry.isEnabled = true
          fragment.binding.errorContainer.visibility = View.VISIBLE
          fragment.rotateAnimation.cancel()
          fragment.binding.retryLoadingIcon.visibility = View.GONE
          fragment.binding.retryIcon.visibility = View.VISIBLE
          fragment.binding.retryText.text = fragment.getString(R.string.retry)
        }
      }
    }

    // This runs after the status branch for every status, so a LOADING or ERROR value that still
    // carries data ends up showing that data.
    val inspirations = value.data ?: return
    fragment.binding.errorContainer.visibility = View.GONE
    fragment.rotateAnimation.cancel()
    fragment.inspirationsAdapter.setData(inspirations)
    fragment.checkGuide()
    Tracker.logEvent("show_home_page_success", "text2png")
  }
}
