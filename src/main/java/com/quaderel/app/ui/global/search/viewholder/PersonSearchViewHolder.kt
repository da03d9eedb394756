/*
 * Fills a search result row's PersonView from a person and sends taps on that view to the given
 * listener.
 */
package com.quaderel.app.ui.global.search.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.domain.common.IPerson
import com.quaderel.numeractive.R

class PersonSearchViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * A null person skips both steps, so the row keeps whatever content and click listener it had
     * before.
     */
    fun bind(person: IPerson?, listener: (IPerson) -> Unit) = person?.let {
        with(itemView) {
            findViewById<PersonView>(R.id.item_person_avatar_layout).bind(it, true)
            findViewById<PersonView>(R.id.item_person_avatar_layout).setOnViewClickListener { listener(it) }
        }
    }
}
