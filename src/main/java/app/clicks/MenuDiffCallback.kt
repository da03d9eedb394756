/*
 * Tells DiffUtil how two menu lists differ. Two entries are the same row only when both their
 * subtype and their component id match, and the row is unchanged when both the component and the
 * event colours are equal.
 */
package app.clicks

import androidx.recyclerview.widget.DiffUtil

class MenuDiffCallback(
    private val oldList: List<ComponentItem>,
    private val newList: List<ComponentItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // An entry that goes from Default to Selected with the same id counts as a removal plus an
        // insertion, not as a change.
        return old::class == new::class && old.component.id == new.component.id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.component == new.component && old.eventColors == new.eventColors
    }
}
