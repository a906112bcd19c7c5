package com.alvaza.editor.maker.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between the items of a list: [horizontalSpace] after each item but the last of a
 * horizontal list, [verticalSpace] below each item but the last of a vertical one.
 */
class SpaceItemDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = position == state.itemCount - 1
        if (!last) {
            outRect.right = horizontalSpace
            outRect.bottom = verticalSpace
        }
    }
}
