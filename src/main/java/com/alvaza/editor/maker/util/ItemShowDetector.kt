/*
 * Tracks which rows of a LinearLayoutManager list are visible enough and calls onShow for newly
 * shown ones. check runs on each scroll once the detector is added as a scroll listener. It also
 * runs after each layout change through a posted call, so measurements are taken once the layout
 * is done. The detector keeps the positions seen at the last check and, for one-shot mode, every
 * position it has already reported.
 */
package com.alvaza.editor.maker.util

import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the adapter positions of a list whose items are shown by at least [threshold] percent
 * of their size. Added as the list's scroll listener; it also checks after each layout. Unless
 * [repeatable], a position is reported once; otherwise again each time it comes back into view.
 */
class ItemShowDetector(
    private val recyclerView: RecyclerView,
    private val onShow: (Int) -> Unit
) : RecyclerView.OnScrollListener() {
    var threshold = 50
    /**
     * isEnabledA is repeatable mode: when true, a position is reported each time it comes back
     * into view.
     */
    var isEnabledA = false
    /**
     * isEnabledB gates check entirely; false stops all reporting.
     */
    var isEnabledB = true
    /**
     * Positions that passed the threshold at the last check. Repeatable mode uses them to spot a
     * position coming back into view.
     */
    private val visible = HashSet<Int>()
    /**
     * Positions already reported in one-shot mode. This set is never cleared.
     */
    private val reported = HashSet<Int>()

    init {
        // The listener is added here and never removed. The post puts the check off until the new
        // layout is in place.
        recyclerView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> recyclerView.post { check() } }
    }

    @JvmName("changeThreshold") fun setThreshold(percent: Int) { threshold = percent }
    fun setVisibleThreshold(percent: Int) = setThreshold(percent)
    fun setRepeatable(repeatable: Boolean) { isEnabledA = repeatable }
    fun setEnabled(enabled: Boolean) { isEnabledB = enabled }
    /**
     * This switches all checking on or off through setEnabled, not only the checks on scroll.
     */
    fun setTrackOnScroll(enabled: Boolean) = setEnabled(enabled)
    /**
     * This sets repeatable mode through setRepeatable; the checks after layout always run.
     */
    fun setTrackOnLayout(enabled: Boolean) = setRepeatable(enabled)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = check()

    fun check() {
        if (!isEnabledB) return
        val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        // -1 (NO_POSITION) means nothing is laid out, and visible is then left as it was.
        if (first < 0) return
        val now = HashSet<Int>()
        val rect = Rect()
        for (position in first..last) {
            val view = lm.findViewByPosition(position) ?: continue
            // getLocalVisibleRect fills rect with the part of the view its parents do not clip. It
            // returns false when none of the view is shown.
            if (!view.getLocalVisibleRect(rect)) continue
            // Both areas are scaled by 100 in Long, which avoids division and overflow. For
            // example, a 200x100 view with 200x60 shown gives 1_200_000 against 200*100*50 =
            // 1_000_000 at threshold 50, so it counts.
            val shown = rect.width().toLong() * rect.height() * 100
            if (shown >= view.width.toLong() * view.height * threshold) now.add(position)
        }
        for (position in now) {
            // Repeatable mode reports a position that was not visible at the last check. One-shot
            // mode reports a position only the first time it is added to reported.
            val fresh = if (isEnabledA) position !in visible else reported.add(position)
            if (fresh) onShow(position)
        }
        // visible is replaced, not merged, so a position that scrolls out is forgotten and counts
        // as new when it returns.
        visible.clear()
        visible.addAll(now)
    }
}
