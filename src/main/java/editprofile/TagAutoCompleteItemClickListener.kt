/*
 * Handles a pick from the tag dropdown: it adds the tapped tag to the fragment's edit_tag_group in
 * sorted place, then clears the typed query.
 */
package editprofile

import android.view.View
import android.widget.AdapterView
import com.quaderel.app.ui.global.settings.editprofile.EditProfileFragment
import com.quaderel.app.ui.widget.tag.MeetingTagGroup
import com.quaderel.numeractive.R
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView
import editprofile.TagDropdownAdapter as TagArrayAdapter

class TagAutoCompleteItemClickListener (
    private val autoCompleteTextView: MaterialAutoCompleteTextView,
    private val fragment: EditProfileFragment
): AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The field's adapter must be a TagDropdownAdapter, or this cast throws.
        val adapter = autoCompleteTextView.adapter as TagArrayAdapter
        // position indexes tags, the list left by the last filter pass, not allTags.
        val tag = adapter.tags[position]
        // requireView throws if the fragment has no view at this moment.
        val tagGroup = fragment.requireView().findViewById<MeetingTagGroup>(R.id.edit_tag_group)

        MeetingTagGroup.addTagSorted(tagGroup, tag.tag)

        autoCompleteTextView.setText("")
    }
}
