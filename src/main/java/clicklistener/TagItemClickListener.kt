package clicklistener

import android.view.View
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import eventtag.ProfileTagAction

/** A tap on a tag picker row (the view [itemView]) turns its tag to the other state. */
class TagItemClickListener(
    val itemView: View,
    private val onCheckChangeListener: (ProfileTagDomainModel, Boolean) -> Unit,
    private val action: ProfileTagAction
) : View.OnClickListener {

    override fun onClick(view: View) = onCheckChangeListener(action.tag, action !is ProfileTagAction.CheckedTagPickerItem)
}
