/*
 * Lists the states the join flow can report. JoinEventViewModel sets AccessCodeRequired,
 * ShowWhiteListDialog, Attended and Loading.
 */
package app.joinevent.ui

internal sealed class JoinEventViewState {
    object Dismissed : JoinEventViewState()
    data class AccessCodeRequired(val withErrorMessage: Boolean) : JoinEventViewState()
    data class ShowWhiteListDialog(val message: String) : JoinEventViewState()
    object Attended : JoinEventViewState()
    object Hidden : JoinEventViewState()
    object Loading : JoinEventViewState()
    data class ProgressUpdate(val percentage: Int = 0) : JoinEventViewState()
    data class ChangeWaitingLabel(val label: String? = null) : JoinEventViewState()
}
