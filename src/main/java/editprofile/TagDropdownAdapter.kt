/*
 * Feeds a filterable dropdown of profile tags, each drawn as a coloured tag chip beside its
 * event's logo and title. The adapter keeps the full list and a current filtered list, and
 * getItem, getCount and getView read only the filtered one. Typing runs TagFilter, which matches
 * tag names case-insensitively against the full list, then swaps the match into the adapter and
 * tells the view to redraw.
 */
package editprofile

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView
import app.profile.ProfileTagWithEventDomainModel as ProfileTagWithEvent
import com.quaderel.app.ui.widget.tag.MeetingTag
import com.quaderel.numeractive.R
import com.squareup.picasso.Picasso

class TagDropdownAdapter(
    context: Context,
    _tagList: List<ProfileTagWithEvent>
) : ArrayAdapter<String>(
    context,
    0,
    _tagList.map { it.tag.name }
) {

    val layoutResId = R.layout.layout_dropdown_tag_item
    // Replaced by every filter result; it starts as the full list so all tags show before any text
    // is typed.
    var tags = _tagList
    val allTags = _tagList
    val tagFilter = TagFilter(this)

    // Position indexes the filtered list, so the same position names a different tag after each
    // filter pass.
    override fun getItem(position: Int): String = tags[position].tag.name

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater
            .from(context)
            .inflate(layoutResId, parent, false)

        val item = tags[position]

        val tagView = view.findViewById<MeetingTag>(R.id.item_tag)
        tagView.setText(item.tag.name)
        // Color.parseColor throws if the stored colour string is not a valid colour such as
        // "#FF0000".
        tagView.backgroundTintList = ColorStateList.valueOf(Color.parseColor(item.tag.color))
        tagView.isClickable = false
        tagView.isFocusable = false

        view.findViewById<ImageView>(R.id.item_tag_event_logo_image_view).clipToOutline = true

        Picasso.get()
            .load(item.event.logo?.thumbnail200Url)
            .placeholder(R.drawable.icon_event_logo_placeholder)
            .error(R.drawable.icon_event_logo_placeholder)
            .into(view.findViewById<ImageView>(R.id.item_tag_event_logo_image_view), null)

        view.findViewById<TextView>(R.id.item_tag_event_name_text_view).text = item.event.title

        return view
    }

    override fun getCount(): Int = tags.size

    override fun getFilter(): Filter = tagFilter

    class TagFilter(private val adapter: TagDropdownAdapter) : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {

            // Each pass starts from the full list, so narrowing and then widening the typed text
            // brings dropped tags back.
            val allTags = adapter.allTags.toList()

            val results = FilterResults()

            val filteredTags = if (constraint != null) {
                allTags.filter {
                    // Both sides are lowercased, so "Dev" matches a tag named "Mobile
                    // Development"; an empty constraint matches every tag.
                    it.tag.name.lowercase().contains(constraint.toString().lowercase())
                }
            } else {
                // A null constraint yields the full list unfiltered.
                allTags
            }

            results.values = filteredTags
            results.count = filteredTags.size

            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // Filter calls this on the main thread after performFiltering ran on a worker thread;
            // values always holds the list set above, so the unchecked cast holds.
            val filteredList = results.values as List<ProfileTagWithEvent>
            adapter.tags = filteredList
            adapter.notifyDataSetChanged()
        }
    }
}
