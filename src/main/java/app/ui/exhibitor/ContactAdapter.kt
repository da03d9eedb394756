/*
 * Shows exhibitor contacts from a fixed list in a plain RecyclerView adapter, with no diffing.
 * Each row's PersonView is bound to either a user or a person, depending on which
 * ExhibitorContactItem case the entry is. A tap is forwarded to the callback that matches that
 * case, passing the bound object.
 */
package app.ui.exhibitor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.exhibitor.ExhibitorContactItem
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.numeractive.R

class ContactAdapter(
    private var items: List<ExhibitorContactItem>,
    private val hostCallbacks: ContactCallbacks,
    private val eventColors: EventColorsDomainModel
) : RecyclerView.Adapter<ContactViewHolder>() {

    interface ContactCallbacks {
        fun onUserClick(user: UserDomainModel)

        fun onPersonClick(person: IPerson)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        // The position comes from RecyclerView and stays below getItemCount, so direct indexing
        // stays in range.
        val item = this.items[position]
        holder.itemView.run {
            // This is a statement, not an expression, so an entry matching neither case leaves the
            // recycled row as it was.
            when (item) {
                is ExhibitorContactItem.UserItem -> {
                    findViewById<PersonView>(R.id.item_exhibitor_contact_person_view).run {
                        bind(item.user, false)
                        // The listener is reset on each bind and captures this row's user, so
                        // recycled rows never report a previous contact.
                        setOnClickListener { hostCallbacks.onUserClick(item.user) }
                    }
                }
                is ExhibitorContactItem.PersonItem -> {
                    findViewById<PersonView>(R.id.item_exhibitor_contact_person_view).run {
                        bind(item.person, false)
                        // Same reset as for users, but routed to onPersonClick with the person.
                        setOnClickListener { hostCallbacks.onPersonClick(item.person) }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder =
        ContactViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_exhibitor_contact, parent, false
            )
        )
}
