/*
 * Shows a given list of person items in a RecyclerView. Each row inflates the exhibitor contact
 * layout, and binding fills that row's PersonView with the item's person and a click listener for
 * it.
 */
package contactpersons

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.domain.usecase.PersonListItem
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.domain.common.IPerson
import com.quaderel.numeractive.R

/** A partner's contact persons, one person row each; a tapped row hands its person to [onPersonClick]. */
class ContactPersonsAdapter(
    private val items: List<PersonListItem>,
    private val onPersonClick: (IPerson) -> Unit
) : RecyclerView.Adapter<ContactPersonsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_exhibitor_contact, parent, false))

    /**
     * Each bind sets a new click listener that captures this position's person, so a recycled row
     * never reports the person it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val person = items[position].person
        holder.itemView.findViewById<PersonView>(R.id.item_exhibitor_contact_person_view).run {
            bind(person, false)
            setOnClickListener { onPersonClick(person) }
        }
    }

    override fun getItemCount() = items.size
}
