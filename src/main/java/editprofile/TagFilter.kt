/*
 * Filters a TagDropdownAdapter's allTags by case-insensitive substring match and hands the matches
 * back to the adapter as its tags.
 */
package editprofile

import android.widget.Filter
import app.profile.ProfileTagWithEventDomainModel as ProfileTagWithEvent
import java.util.Locale
import editprofile.TagDropdownAdapter as TagArrayAdapter

class TagFilter(private val adapter: TagArrayAdapter): Filter() {
    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val results = FilterResults()
        // A null or empty query keeps every tag. Otherwise both sides are lowercased, so "ru"
        // matches both "Running" and "Brunch".
        val filteredList = if (constraint != null && constraint.isNotEmpty()) {
            val filter = constraint.toString().lowercase(Locale.getDefault())

            adapter.allTags.filter {
                it.tag.name.lowercase(Locale.getDefault()).contains(filter)
            }
        } else {
            adapter.allTags
        }

        results.values = filteredList
        results.count = filteredList.size

        return results
    }

    /**
     * Filter calls this on the main thread after performFiltering has run on a worker thread. Null
     * values give an empty list.
     */
    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        adapter.apply {
            tags = results.values?.let {
                it as List<ProfileTagWithEvent>
            } ?: listOf()
        }
        // An empty result invalidates the adapter's data instead of reporting a change.
        if (results.count > 0) adapter.notifyDataSetChanged() else adapter.notifyDataSetInvalidated()
    }
}
