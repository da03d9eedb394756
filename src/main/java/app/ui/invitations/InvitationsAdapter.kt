/*
 * Shows sent and received friend invitations with section headings in a RecyclerView, choosing
 * each row's layout from the item's value. Assigning a new list to itemList diffs it against the
 * previous list and dispatches the changes to this adapter, so mutating the current list in place
 * triggers no update. Row buttons forward to the FriendInvitationCallbacks with the invitation's
 * user, and the optional event colors tint the accept button of received invitations.
 */
package app.ui.invitations

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.quaderel.app.ui.widget.userlist.invitations.InvitationViewHolder
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.numeractive.R
import views.hide
import app.friends3.InvitationStatus
import app.ui.header.TitleViewHolder
import friend.invitation.FriendInvitationCallbacks
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class InvitationsAdapter(
    context: Context,
    _invitationClickListener: FriendInvitationCallbacks,
    private val colors: EventColorsDomainModel?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val clickListener: FriendInvitationCallbacks = _invitationClickListener
    private val invitationsTitle = context.getString(R.string.friends_invitations)
    private val outgoingTitle = context.getString(R.string.friends_outgoing_invitations)

    /**
     * Reassigning the same list object after changing it compares the list with itself, so the
     * diff finds nothing to dispatch.
     */
    var itemList by ItemListObservable(mutableListOf(), this)

    /**
     * The item's value doubles as the view type, so it must be 0 to 3 or view creation throws.
     */
    override fun getItemViewType(position: Int): Int {
        return itemList[position].value
    }

    // Types 0 and 1 are invitations, 2 and 3 are section titles
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Both invitation types share one layout; which buttons are hidden is decided at bind
            // time.
            0, 1 -> InvitationViewHolder(
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_friend_invitation,
                    parent,
                    false
                )
            )
            2, 3 -> TitleViewHolder(
                view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_section,
                    parent,
                    false
                )
            )
            else -> throw IllegalArgumentException("Unknown type!")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val type = itemList[position].value

        when (type) {
            0, 1 -> {
                // The cast relies on values 0 and 1 coming only with invitation items, and the
                // branch below throws unless the item is a sent or received invitation.
                val holder = viewHolder as InvitationViewHolder
                val invitation = itemList[position]
                when (invitation) {
                    is InvitationStatus.SentInvitation -> {
                        val itemView = holder.itemView
                        // A sent invitation can only be cancelled
                        itemView.findViewById<MaterialButton>(R.id.accept_button).hide()
                        itemView.findViewById<MaterialButton>(R.id.cancel_button)
                            .setOnClickListener { clickListener.cancelInvitation(invitation.user) }
                        itemView.findViewById<MaterialButton>(R.id.ignore_button).hide()
                        holder.bindUser(itemView, invitation.user, clickListener)
                    }
                    is InvitationStatus.ReceivedInvitation -> {
                        val itemView = holder.itemView
                        // Without event colors the accept button keeps the styling from its
                        // layout.
                        if (colors != null) {
                            // parseColor throws IllegalArgumentException on a color string it does
                            // not recognise, which fails the bind.
                            val buttonColor = Color.parseColor(colors.buttonBackgroundColor)
                            val buttonTextColor = Color.parseColor(colors.buttonTextColor)
                            itemView.findViewById<MaterialButton>(R.id.accept_button)
                                .backgroundTintList = ColorStateList.valueOf(buttonColor)
                            itemView.findViewById<MaterialButton>(R.id.accept_button).setTextColor(buttonTextColor)
                        }
                        // A received invitation can be accepted or ignored
                        itemView.findViewById<MaterialButton>(R.id.accept_button)
                            .setOnClickListener { clickListener.acceptInvitation(invitation.user) }
                        itemView.findViewById<MaterialButton>(R.id.cancel_button).hide()
                        itemView.findViewById<MaterialButton>(R.id.ignore_button)
                            .setOnClickListener { clickListener.declineInvitation(invitation.user) }
                        holder.bindUser(itemView, invitation.user, clickListener)
                    }
                    else -> throw IllegalStateException("Unexpected item type!")
                }
            }
            // Types 2 and 3 differ only in the heading text, both read from resources once in the
            // constructor.
            2 ->
                (viewHolder as TitleViewHolder).setTitle(invitationsTitle)
            3 ->
                (viewHolder as TitleViewHolder).setTitle(outgoingTitle)
            else -> throw IllegalArgumentException("Unknown type!")
        }
    }

    override fun getItemCount() = itemList.size

    /**
     * Delegate that diffs the old and new list after every assignment; holding the adapter lets it
     * send the resulting notifications straight to it.
     */
    private class ItemListObservable(
        initialValue: MutableList<InvitationStatus>,
        private val adapter: InvitationsAdapter
    ) : ObservableProperty<MutableList<InvitationStatus>>(initialValue) {

        override fun afterChange(
            property: KProperty<*>,
            oldValue: MutableList<InvitationStatus>,
            newValue: MutableList<InvitationStatus>
        ) {
            // calculateDiff runs synchronously on the calling thread; dispatchUpdatesTo then
            // issues insert, remove, move and change notifications, which match the adapter
            // because the new list is already stored when afterChange runs.
            DiffUtil.calculateDiff(InvitationsDiffCallback(oldValue, newValue))
                .dispatchUpdatesTo(adapter)
        }
    }
}
