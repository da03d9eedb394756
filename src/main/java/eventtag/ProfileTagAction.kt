/*
 * Wraps one picker tag as checked or deselected; saving keeps only the checked ones.
 */
package eventtag

import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel

sealed class ProfileTagAction(val tag: ProfileTagDomainModel) {
    class CheckedTagPickerItem(tag: ProfileTagDomainModel): ProfileTagAction(tag)
    class Deselected(tag: ProfileTagDomainModel): ProfileTagAction(tag)
}
