/*
 * Shows a centred five-star rating dialog that back presses and outside taps cannot close, so it
 * ends only through the close button or a star choice. One shared click listener dispatches on
 * which view was tapped and drops rapid repeat taps. Tapping star N fills stars 1 through N,
 * records a rating event and then takes one of two paths. Ratings 1 to 3 open the feedback screen
 * and dismiss at once. Ratings 4 and 5 open the store listing URL and dismiss after a 500 ms
 * delay. The private extension getters only give the binding's views shorter names for use in the
 * listener.
 */
package com.alvaza.editor.maker.pop

import android.app.Activity
import android.view.Gravity
import android.view.View

import com.alvaza.editor.maker.module.feedback.FeedbackActivity
import com.candycut.video.editor.R

import cumergoexposuit.AppUtils
import cumergoexposuit.ThreadUtils

import melravik.isFastClick
import melravik.Tracker

import postestconcurrent.AnimFactory
import postestconcurrent.AnimType

import elnerel.ScorePopupBinding

import razerdp.basepopup.BasePopupWindow

class ScorePopup(val activity: Activity) : BasePopupWindow(activity) {
    private val ScorePopupBinding.close get() = closeButton
    private val ScorePopupBinding.star1 get() = startOne
    private val ScorePopupBinding.star2 get() = startTwo
    private val ScorePopupBinding.star3 get() = startThree
    private val ScorePopupBinding.star4 get() = startFour
    private val ScorePopupBinding.star5 get() = startFive

    private val binding: ScorePopupBinding = ScorePopupBinding.inflate(activity.layoutInflater)
    private var score: Int = 0

    /**
     * Back press and outside taps are disabled here, so only the listener in onViewCreated can
     * close the popup.
     */
    init {
        setContentView(binding.root)
        setPopupGravity(Gravity.CENTER)
        setBackPressEnable(false)
        setOutSideDismiss(false)
        setKeyboardAdaptive(true)
        hideKeyboardOnShow(true)

        setShowAnimation(AnimFactory.instance().createAnimation(AnimType.ENTRY).build())
    }

    private fun goFeedBack() {
        // The feedback screen is started before the popup is dismissed.
        FeedbackActivity.startActivity(activity)
        dismiss()
    }

    private fun goGooglePlay() {
        // Uses the popup's own context rather than the activity field for opening the URL.
        val context = context
        AppUtils.openUrl(
            context,
            "https://play.google.com/store/apps/details?id=com.candycut.video.editor"
        )
        // Dismissal is posted 500 ms later on the main handler rather than done immediately, so
        // the filled stars stay on screen until then.
        ThreadUtils.mainHandler().postDelayed(
            {
                dismiss()
            },
            500
        )
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // All six views share one listener; the safe-call below skips any entry that is null.
        val views: Array<View?> = arrayOf(
            binding.close,
            binding.star1,
            binding.star2,
            binding.star3,
            binding.star4,
            binding.star5
        )

        // The fast-click guard returns before any branch runs, so a second quick tap cannot record
        // a second rating or open a second screen.
        val clickListener = View.OnClickListener { v ->
            if (v.isFastClick()) return@OnClickListener

            // Views do not override equals, so each branch matches by identity against the
            // binding's own view instances.
            when (v) {
                binding.close -> dismiss()

                binding.star1 -> {
                    score = 1
                    Tracker.trackRating()

                    // Each star branch fills star images up to its own position and resets the
                    // rest; for example, star 3 sets stars 1 to 3 to the filled drawable and stars
                    // 4 and 5 to the other one.
                    binding.star1.setImageResource(R.drawable.cy_ic_set_star)
                    binding.star2.setImageResource(R.drawable.cy_ic_set_star_norma)
                    binding.star3.setImageResource(R.drawable.cy_ic_set_star_norma)
                    binding.star4.setImageResource(R.drawable.cy_ic_set_star_norma)
                    binding.star5.setImageResource(R.drawable.cy_ic_set_star_norma)
                    // Ratings 1 to 3 lead to the in-app feedback screen.
                    goFeedBack()
                }

                binding.star2 -> {
                    score = 2
                    Tracker.trackRating()

                    binding.star1.setImageResource(R.drawable.cy_ic_set_star)
                    binding.star2.setImageResource(R.drawable.cy_ic_set_star)
                    binding.star3.setImageResource(R.drawable.cy_ic_set_star_norma)
                    binding.star4.setImageResource(R.drawable.cy_ic_set_star_norma)
                    binding.star5.setImageResource(R.drawable.cy_ic_set_star_norma)
                    goFeedBack()
                }

                binding.star3 -> {
                    score = 3
                    Tracker.trackRating()

                    binding.star1.setImageResource(R.drawable.cy_ic_set_star)
                    binding.star2.setImageResource(R.drawable.cy_ic_set_star)
                    binding.star3.setImageResource(R.drawable.cy_ic_set_star)
                    binding.star4.setImageResource(R.drawable.cy_ic_set_star_norma)
                    binding.star5.setImageResource(R.drawable.cy_ic_set_star_norma)
                    goFeedBack()
                }

                binding.star4 -> {
                    score = 4
                    Tracker.trackRating()

                    binding.star1.setImageResource(R.drawable.cy_ic_set_star)
                    binding.star2.setImageResource(R.drawable.cy_ic_set_star)
                    binding.star3.setImageResource(R.drawable.cy_ic_set_star)
                    binding.star4.setImageResource(R.drawable.cy_ic_set_star)
                    binding.star5.setImageResource(R.drawable.cy_ic_set_star_norma)
                    // Ratings 4 and 5 lead to the store listing.
                    goGooglePlay()
                }

                binding.star5 -> {
                    score = 5
                    Tracker.trackRating()

                    binding.star1.setImageResource(R.drawable.cy_ic_set_star)
                    binding.star2.setImageResource(R.drawable.cy_ic_set_star)
                    binding.star3.setImageResource(R.drawable.cy_ic_set_star)
                    binding.star4.setImageResource(R.drawable.cy_ic_set_star)
                    binding.star5.setImageResource(R.drawable.cy_ic_set_star)
                    goGooglePlay()
                }
            }
        }
        views.forEach {
            it?.setOnClickListener(clickListener)
        }
    }
}
