/*
 * Closed set of delete-account screen events, with Confirmed as its one case.
 */
package app.ui.settings

sealed class DeleteAccountEvent {
    object Confirmed: DeleteAccountEvent()
}
