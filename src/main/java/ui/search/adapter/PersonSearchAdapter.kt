/*
 * Lists person search results in a paged RecyclerView list. Each row shows one IPerson and calls
 * the given callback when clicked. The companion DiffCallback compares results so paging updates
 * rebind only rows whose identity or visible fields changed. The section title text view is set up
 * once when a row view is created, not on each bind.
 */
package ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.ui.mappers.SearchResult
import com.quaderel.app.ui.global.search.viewholder.PersonSearchViewHolder
import com.quaderel.domain.common.IPerson
import com.quaderel.numeractive.R
import extensions.ellipsizeText
import androidx.paging.PagedListAdapter as PagedItemAdapter

class PersonSearchAdapter(private val onPersonClick: (IPerson) -> Unit) :
    PagedItemAdapter<SearchResult, PersonSearchViewHolder>(DiffCallback) {

    companion object DiffCallback : DiffUtil.ItemCallback<SearchResult>() {
        /**
         * Identity is the person id. Every item must be a PersonResult, since the cast throws for
         * other SearchResult subtypes.
         */
        override fun areItemsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean =
            (oldItem as SearchResult.PersonResult).person.id == (newItem as SearchResult.PersonResult).person.id

        /**
         * Content equality covers first name, last name, company and position only. If a person
         * keeps the same id and changes company, this returns false and the row is rebound.
         */
        override fun areContentsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean = with(oldItem as SearchResult.PersonResult) {
            person.firstName == (newItem as SearchResult.PersonResult).person.firstName && person.lastName == newItem.person.lastName && person.company == newItem.person.company && person.position == newItem.person.position
        }
    }

    /**
     * Both branches call holder.bind, so a payload leads to a full rebind rather than a partial
     * update.
     */
    override fun onBindViewHolder(holder: PersonSearchViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val personItem = getItem(position) as SearchResult.PersonResult
            holder.bind(personItem.person, onPersonClick)
        } else onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context).inflate(R.layout.item_person, parent, false).run {
            // ellipsizeText is called here, once per created view, so recycled rows keep that
            // setup without repeating it on bind.
            findViewById<TextView>(R.id.item_person_section_title_text_view).also { it.ellipsizeText() }
            PersonSearchViewHolder(this)
        }

    override fun onBindViewHolder(holder: PersonSearchViewHolder, position: Int) {
        val personItem = getItem(position) as SearchResult.PersonResult
        holder.bind(personItem.person, onPersonClick)
    }

}
