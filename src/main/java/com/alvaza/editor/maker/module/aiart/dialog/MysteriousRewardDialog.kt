/*
 * Shows a full-screen reward dialog that cannot be cancelled, with its title, spacing and text
 * chosen by a new-user flag read from the arguments. initView picks the variant and starts a
 * runnable that scrolls a horizontal strip and keeps posting itself. A touch on the strip pauses
 * the scrolling and lifting the finger starts it again. The close button only dismisses the
 * dialog, while generate sends a fragment result and then dismisses. For new users, both buttons
 * log a funnel event first.
 */
package com.alvaza.editor.maker.module.aiart.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.setFragmentResult
import com.alvaza.editor.maker.base.base.BaseDialogFragment
import com.alvaza.editor.maker.util.SizeUtils as ScreenUtil
import com.candycut.video.editor.R
import dortara.FunnelLogger as Analytics
import melravik.clickAlpha as setViewAlpha
import elnerel.DialogMysteriousRewardBinding

class MysteriousRewardDialog : BaseDialogFragment<DialogMysteriousRewardBinding>() {

    companion object {

        /**
         * The flag is stored in the arguments bundle, so it survives fragment recreation and is
         * read back with the same "isNewUser" key.
         */
        fun newInstance(isNewUser: Boolean) = MysteriousRewardDialog().apply {
            arguments = bundleOf(
                "isNewUser" to isNewUser
            )
        }
    }

    /**
     * The flag is lazy, so arguments are read on first use. A missing bundle or key yields false,
     * which selects the regular variant.
     */
    private val isNewUser by lazy {
        arguments?.getBoolean("isNewUser") ?: false
    }

    override fun createBinding() = DialogMysteriousRewardBinding.inflate(layoutInflater)

    override fun onStart() {
        // The window is set up again on every start: edge to edge, transparent status bar and
        // background, and match-parent in both directions so the layout covers the whole screen.
        super.onStart()
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window.statusBarColor = Color.TRANSPARENT
            val layoutParams: WindowManager.LayoutParams = window.attributes
            layoutParams.gravity = Gravity.CENTER
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Assigning the attributes back pushes the edited params to the window. Changing the
            // returned object alone does not apply them.
            window.attributes = layoutParams
        }
        // Back presses and outside taps are both ignored, so the dialog only leaves through its
        // close and generate buttons.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        binding.close.setViewAlpha()
        binding.close.setOnClickListener(this::onCloseClick)
        // New users get an 18dip title with 18-unit margins and the new-user strings. Everyone
        // else gets a 24dip title with 22-unit margins.
        if (isNewUser) {
            binding.title.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = ScreenUtil.dp(18)
                bottomMargin = ScreenUtil.dp(18)
            }
            binding.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            binding.title.text = getString(R.string.new_user_lucky_draw)
            binding.content.text = getString(R.string.ai_art_new_user_reward_inspiration_content)
        } else {
            binding.title.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = ScreenUtil.dp(22)
                bottomMargin = ScreenUtil.dp(22)
            }
            binding.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
            binding.title.text = getString(R.string.lucky_draw)
            binding.content.text = getString(R.string.ai_art_reward_inspiration_content)
        }
        binding.generate.setOnClickListener(this::onConfirmClick)

        // The first tick runs 10 ms after setup.
        binding.horizontalScroll.postDelayed(scrollRunnable, 10)
        binding.horizontalScroll.setOnTouchListener(this::onScrollTouch)
    }

    // Scrolls the content slowly and keeps rescheduling itself
    private val scrollRunnable = object : Runnable {

        // Each tick moves the strip 2 px and posts itself again 10 ms later, nominally about 200
        // px per second, until the callbacks are removed. If a call throws, there is no repost, so
        // the loop stops.
        override fun run() {
            try {
                binding.horizontalScroll.smoothScrollBy(2, 0)
                binding.horizontalScroll.postDelayed(this, 10)
            } catch (e: Throwable) {
            }
        }
    }

    override fun initData() {
    }

    private fun onCloseClick(view: View) {
        if (isNewUser) {
            Analytics.logFunnel("close")
        }
        dismissAllowingStateLoss()
    }

    /**
     * The result flag is true under "MysteriousRewardRequestKey". Only a listener registered for
     * that key on the parent fragment manager receives it.
     */
    private fun onConfirmClick(view: View) {
        if (isNewUser) {
            Analytics.logFunnel("click")
        }
        setFragmentResult(
            "MysteriousRewardRequestKey", bundleOf(
                "MysteriousRewardResult" to true,
            )
        )
        dismissAllowingStateLoss()
    }

    /**
     * ACTION_DOWN removes any pending tick so the user can drag freely, and ACTION_UP schedules
     * the loop again. Returning false lets the scroll view still handle the touch itself.
     */
    private fun onScrollTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                binding.horizontalScroll.removeCallbacks(scrollRunnable)
            }

            MotionEvent.ACTION_UP -> {
                binding.horizontalScroll.postDelayed(scrollRunnable, 10)
            }
        }
        return false
    }
}
