/*
 * Sets the gaps around each grid cell in getItemOffsets. The spacing is split between neighbouring
 * columns, so every cell loses the same width to gaps.
 */
package com.alvaza.editor.maker.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of a grid of [spanCount] columns: [horizontalSpacing] between
 * columns and [verticalSpacing] between rows; with [includeEdge] the outer edges get them too.
 * Rows that span the whole width (headers, state rows, the [footerAdapter]'s row) get no gaps.
 */
class GridSpacingDecoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val includeEdge: Boolean = false,
    private val footerAdapter: RecyclerView.Adapter<*>? = null,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams
        // Full-width rows under a GridLayoutManager get no offsets. With a single column every row
        // would match, so that case is excluded.
        if (lp != null && lp.spanSize == spanCount && spanCount > 1) return
        // The footer is taken to be the last item of the whole adapter, and only while
        // footerAdapter has items.
        if (footerAdapter != null && footerAdapter.itemCount > 0 && position == (parent.adapter?.itemCount ?: 0) - 1) return
        // The span index from the layout is used when present; position % spanCount applies only
        // without GridLayoutManager params.
        val column = lp?.spanIndex ?: (position % spanCount)
        if (includeEdge) {
            // Example with a spacing of 30 and 3 columns: left/right are 30/10, 20/20 and 10/30.
            // Every gap, outer ones included, is then 30 wide. Each cell also gets the row gap
            // below it.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
            outRect.right = (column + 1) * horizontalSpacing / spanCount
            outRect.bottom = verticalSpacing
            return
        }
        // Example with a spacing of 30 and 3 columns: left/right are 0/20, 10/10 and 20/0. Inner
        // gaps are then 30 and the outer edges 0.
        outRect.left = column * horizontalSpacing / spanCount
        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
        // The count is by adapter position, so the first spanCount positions get no top gap.
        if (position >= spanCount) outRect.top = verticalSpacing
    }
}
