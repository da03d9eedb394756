/*
 * Lists the one-shot events sent to the check-in users screen: loaded, error, checked in, checked
 * out, and pagination state updates.
 */
package app.providers

sealed class CheckInUsersEvent {

    object LoadedEvent : CheckInUsersEvent()
    object ErrorEvent : CheckInUsersEvent()
    object CheckedInEvent : CheckInUsersEvent()
    object CheckedOutEvent : CheckInUsersEvent()
    /**
     * Both values are copied straight from the last page response.
     */
    data class PaginationMetaUpdated(val hasLoadedAllItems: Boolean, val lastUserId: String?) :
        CheckInUsersEvent()

}
