/*
 * View helpers for press feedback, system-bar insets, rounded clipping, click throttling and hit
 * testing. addScaleClick and clickAlpha each replace the view's single touch listener, and the
 * listener-based inset helpers replace its single insets listener, so on one view only the last
 * such call counts. Both touch listeners return false, which leaves clicks to the view.
 */
package melravik

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Outline
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.ViewOutlineProvider
import androidx.annotation.ColorRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.blankj.utilcode.util.BarUtils

fun View.addScaleClick(scale: Float = 0.9f) {
    setOnTouchListener { _, event ->
        when (event.action) {
            // Shrinks at once on press and animates back to full size over 100 ms on release or
            // cancel.
            MotionEvent.ACTION_DOWN -> {
                scaleX = scale
                scaleY = scale
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                animate().scaleX(1f)
                    .scaleY(1f)
                    .setDuration(100)
                    .start()
            }
        }
        false
    }
}


/**
 * 安全获取颜色，失败时返回 Color.WHITE
 */
fun View.safeColor(@ColorRes colorRes: Int): Int = runCatching {
        // From M on, the theme-aware overload is called with no theme; any failure, such as a
        // missing resource, is printed and white is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            context.resources.getColor(colorRes, null)
        } else {
            context.resources.getColor(colorRes)
        }
    }.onFailure {
        it.printStackTrace()
    }
    .getOrDefault(Color.WHITE)

private fun Context.navigationBarHeight(): Int {
    // getIdentifier returns 0 when the system dimen does not exist, which gives a height of 0.
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    if (resourceId > 0) {
        return this.resources.getDimensionPixelSize(resourceId)
    }
    return 0
}

fun View.applyNavBarPadding(enable: Boolean) {
    if (enable) {
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // Only insets no taller than the navigation bar are applied, and they replace the
            // bottom padding. With a 48 px bar, an inset of 48 gives padding 48, while an inset of
            // 120 leaves the padding as it was. The insets are returned unconsumed.
            if (inset <= v.context.navigationBarHeight()) {
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, inset)
            }
            insets
        }
    } else {
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }
}

fun View.applyBottomMarginInset(enable: Boolean) {
    if (enable) {
        // The bottom margin is captured once, so each dispatch sets originMargin plus inset
        // without stacking: 16 + 48 gives 64 every time. The layout params must be
        // MarginLayoutParams when insets arrive.
        val originMargin = (layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            if (inset <= v.context.navigationBarHeight()) {
                v.layoutParams = (v.layoutParams as MarginLayoutParams).apply {
                    setMargins(leftMargin, topMargin, rightMargin, originMargin + inset)
                }
            }
            insets
        }
    } else {
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }
}

fun View.applyTopInset(enable: Boolean) {
    if (enable) {
        val originMargin = (layoutParams as? MarginLayoutParams)?.topMargin ?: 0
        // Applied once, without a listener: the status bar height, or 0 in landscape, is added to
        // the current top margin, so a second call adds it again.
        val statusLayerHeight = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            0
        } else {
            BarUtils.getStatusBarHeight()
        }
        layoutParams = (layoutParams as MarginLayoutParams).apply {
            setMargins(leftMargin, originMargin + statusLayerHeight, rightMargin, bottomMargin)
        }
    } else {
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
    }
}

fun View.clipRoundCorners(radius: Int) {
    clipToOutline = true
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            view?.let {
                // Uses the view's size at the moment the outline is requested; the radius is in
                // pixels.
                outline?.setRoundRect(0, 0, this@clipRoundCorners.width, this@clipRoundCorners.height, radius.toFloat())
            }
        }
    }
}

//防抖函数，wait 为 0 时按 500 毫秒处理
fun View.throttle(wait: Long): Boolean {
    val interval = if (wait == 0L) 500L else wait
    val current = System.currentTimeMillis()//当前点击的时间
    // One fixed tag key holds the last accepted click, so throttle and isThrottled share it on a
    // view whatever wait they pass.
    val tagId = -2076695469//使用View的Tag作为被点击时间的存储
    val lastClick = if (getTag(tagId) != null) (getTag(tagId) as Long) else 0L//上次点击的时间，

    // True means the click should be ignored. With wait 0 (500 ms), a click at 1000 is accepted
    // and stored, one at 1300 returns true without updating the stored time, and one at 1600 is
    // accepted. If the stored time is later than now, it is reset to 0 and the click is accepted.
    return when {
        lastClick > current ->{
            setTag(tagId, 0L)//重置点击时间
            false
        }
        (current - lastClick) < interval ->{//当前的点击小于last+wait的时间时，说明
            true
        }
        else ->{
            setTag(tagId, current)//设置当前点击时间
            false
        }
    }
}

fun View.isThrottled():Boolean{
    return throttle(0L)
}

/**
 * point为event的触摸点坐标位置，view为待判断的view
 */
fun isTouchInsideView(event: MotionEvent?, view: View?): Boolean {
    if(view == null || event == null) return false
    if (view.visibility != View.VISIBLE) {
        return false
    }
    val location = intArrayOf(0, 0)
    view.getLocationOnScreen(location)
    val x = location[0]
    val y = location[1]
    // Compares raw screen coordinates with the view's on-screen rectangle, with the edges
    // excluded: for a 50 px wide view at x 100, rawX must lie strictly between 100 and 150.
    return if (event.rawX > x && event.rawX < x + view.width
            && event.rawY > y && event.rawY < y + view.height) {
        true
    } else {
        false
    }
}

/** Dims the view while it is pressed; the click still reaches the normal click handling. */
fun View.clickAlpha(pressedAlpha: Float = 0.5f) {
    setOnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> alpha = pressedAlpha
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> alpha = 1f
        }
        false
    }
}

/**
 * Applies clickAlpha with its default pressed alpha of 0.5.
 */
fun View.istatotea() = clickAlpha()

