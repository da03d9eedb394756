/*
 * Lists person search results through ListAdapter, so each list passed to submitList is diffed
 * against the current one using the companion DiffCallback. Rows come from the person item layout,
 * and each created view has its section title passed to ellipsizeText once. Binding hands the
 * person and the click callback to the view holder.
 */
package ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.mappers.SearchResult
import com.quaderel.app.ui.global.search.viewholder.PersonSearchViewHolder
import com.quaderel.domain.common.IPerson
import com.quaderel.numeractive.R
import extensions.ellipsizeText

class PersonSearchListAdapter(private val onPersonClick: (IPerson) -> Unit) :
    ListAdapter<SearchResult, PersonSearchViewHolder>(DiffCallback) {

    companion object DiffCallback : DiffUtil.ItemCallback<SearchResult>() {
        /**
         * Same-row check by person id. Items that are not PersonResult make this cast throw.
         */
        override fun areItemsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean =
            (oldItem as SearchResult.PersonResult).person.id == (newItem as SearchResult.PersonResult).person.id

        /**
         * Compares the same four person fields as the paged person adapter. A change limited to
         * any other field is not detected, so that row keeps its old binding.
         */
        override fun areContentsTheSame(oldItem: SearchResult, newItem: SearchResult): Boolean = with(oldItem as SearchResult.PersonResult) {
            person.firstName == (newItem as SearchResult.PersonResult).person.firstName && person.lastName == newItem.person.lastName && person.company == newItem.person.company && person.position == newItem.person.position
        }
    }

    /**
     * A non-empty payload list is handled by the same full bind as the no-payload path.
     */
    override fun onBindViewHolder(holder: PersonSearchViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val personItem = getItem(position) as SearchResult.PersonResult
            holder.bind(personItem.person, onPersonClick)
        } else onBindViewHolder(holder, position)
    }

    /**
     * viewType is not used because there is only one row layout. attachToRoot is false because
     * RecyclerView adds the view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context).inflate(R.layout.item_person, parent, false).run {
            findViewById<TextView>(R.id.item_person_section_title_text_view).also { it.ellipsizeText() }
            PersonSearchViewHolder(this)
        }

    override fun onBindViewHolder(holder: PersonSearchViewHolder, position: Int) {
        val personItem = getItem(position) as SearchResult.PersonResult
        holder.bind(personItem.person, onPersonClick)
    }

}
