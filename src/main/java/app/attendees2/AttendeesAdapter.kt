/*
 * Adapts PersonListItem values into RecyclerView rows. Each row inflates item_person into a
 * PersonViewHolder and is bound to its item together with the click callback given at
 * construction. The companion object holds one private diff callback that every adapter instance
 * shares. It decides two things: whether two items are the same person, by id, and whether that
 * person's shown details are unchanged.
 */
package app.attendees2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.m_2
import androidx.recyclerview.widget.v_2
import app.domain.usecase.PersonListItem
import com.quaderel.app.common.adapters.person.PersonViewHolder
import com.quaderel.domain.common.IPerson
import com.quaderel.numeractive.R

class AttendeesAdapter(
    private val _onClickListener: (IPerson) -> Unit
) : v_2<PersonListItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Every view type gets the same item_person layout; attachToRoot is false because the
     * RecyclerView adds the row itself.
     */
    override fun k(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PersonViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_person,
                parent,
                false
            )
        )

    override fun i(holder: RecyclerView.ViewHolder, position: Int)
    {
        // The cast relies on k, which only ever creates PersonViewHolder.
        val personHolder = holder as PersonViewHolder
        // When m returns null for this position, nothing is bound and the row keeps its previous
        // content.
        m(position)?.let { personHolder.bind(it, _onClickListener) }
    }

    override fun j(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>)
    {
        val personHolder = holder as PersonViewHolder
        // Payloads are ignored, so a partial change rebinds the whole row exactly as i does.
        m(position)?.let { personHolder.bind(it, _onClickListener) }
    }

    companion object {
        /**
         * Stateless, so one instance can serve every adapter.
         */
        private val diffCallback = AttendeeDiffCallback()
    }

    private class AttendeeDiffCallback : m_2.d<PersonListItem>() {

        // compares the displayed person details
        override fun a(
            old: PersonListItem,
            new: PersonListItem
        ): Boolean {
            // A change in the section flag or any listed person field redraws the row; fields not
            // listed here never trigger a redraw.
            return old.hasSection == new.hasSection &&
                    old.person.firstName == new.person.firstName &&
                    old.person.lastName == new.person.lastName &&
                    old.person.position == new.person.position &&
                    old.person.company == new.person.company &&
                    old.person.avatarAttachment == new.person.avatarAttachment &&
                    old.person.biography == new.person.biography
        }

        // compares the person ids
        override fun b(
            old: PersonListItem,
            new: PersonListItem
        ): Boolean {
            // Items are the same row when their persons share an id, even if their details differ;
            // a then decides whether the row must redraw.
            return old.person.id == new.person.id
        }
    }
}
