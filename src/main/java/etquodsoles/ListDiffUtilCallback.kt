/*
 * Feeds DiffUtil two fixed list snapshots and uses a single equality test for both of its
 * questions.
 */
package etquodsoles

import androidx.recyclerview.widget.DiffUtil

/**
 * Diffs two lists of items that compare with equals: an equal item is the same row with the same
 * content.
 */
class ListDiffUtilCallback<T>(private val oldList: List<T>, private val newList: List<T>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Identity also uses equals, so an item whose fields change counts as a removal plus an
     * insertion, not a change.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
