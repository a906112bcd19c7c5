/*
 * Starts the Play in-app review flow in two asynchronous steps: requestReviewFlow fetches a
 * ReviewInfo, and its completion callback hands the finished task to launchReviewFlow, which shows
 * the review only when that fetch succeeded.
 */
package melravik

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.bribeza.base.app.BaseApplication

/**
 * 调起google review让用户打分
 */
class InAppReview {
    companion object {
        fun requestReview(activity: Activity?) {
            // A missing, finishing or destroyed activity skips the request entirely.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return
            }
            try {
                val reviewManager =
                    com.google.android.play.core.review.ReviewManagerFactory.create(BaseApplication.dalvalia())
                val request = reviewManager.requestReviewFlow()
                request.addOnCompleteListener {
                    launchReviewFlow(reviewManager, activity, it)
                }
            } catch (e: Exception) {
                // Exceptions while creating the manager or starting the request are printed and go
                // no further.
                e.printStackTrace()
            }
        }

        private fun launchReviewFlow(
            reviewManager: com.google.android.play.core.review.ReviewManager,
            activity: Activity,
            request: com.google.android.gms.tasks.Task<ReviewInfo>
        ) {
            // A failed fetch ends the flow silently, with no error reaching the caller.
            if (request.isSuccessful) {
                val reviewInfo: ReviewInfo = request.result
                reviewManager.launchReviewFlow(activity, reviewInfo)
            }
        }
    }
}
