/*
 * The states and actions the user profile view model posts: singleton objects with no payload, and
 * data classes carrying the loaded user, an existing inbox thread, components to launch, attendee
 * filter ids or the two uuids of a video call.
 */
package userprofile

import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.user.UserDomainModel
import inbox.InboxThreadDomainModel

sealed class UserProfileState {
    object Logout : UserProfileState()
    object Refresh : UserProfileState()
    data class UserLoaded(val user: UserDomainModel, val isMyProfile: Boolean) : UserProfileState()
    data class InboxThreadAlreadyExists(val thread: InboxThreadDomainModel) : UserProfileState()
    object Close : UserProfileState()
    data class LaunchPelraVan(val components: List<CalviTiaModel>) : UserProfileState()
    data class NavigateToAttendees(val currentEventId: Int, val userTagIdToFilter: Int) : UserProfileState()
    data class StartVideoCall(val fromUserUuid: String, val toUserUuid: String) : UserProfileState()
    object Back : UserProfileState()
}
