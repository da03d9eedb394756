/*
 * Compares two invitation lists for DiffUtil: items match by equals, and a matched pair counts as
 * unchanged when their values, which the adapter also uses as view types, are equal.
 */
package app.ui.invitations

import androidx.recyclerview.widget.DiffUtil
import app.friends3.InvitationStatus

class InvitationsDiffCallback(
    private val oldItems: List<InvitationStatus>,
    private val newItems: List<InvitationStatus>
): DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition].value == newItems[newItemPosition].value
}
