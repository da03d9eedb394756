/*
 * Closed set of UI signals for the meeting screen; the objects carry no data, and the two data
 * classes carry button text or a visibility flag.
 */
package app.schedule2

sealed class MeetingUiEvent {
    object Cancel: MeetingUiEvent()

    data class TimePickerButtonTextUpdate(val text: String): MeetingUiEvent()
    object MissingTimeError: MeetingUiEvent()
    object MissingPlaceError: MeetingUiEvent()
    data class CustomPlaceEditTextVisibilityUpdate(val isVisible: Boolean): MeetingUiEvent()

    object Refresh: MeetingUiEvent()
    object Success: MeetingUiEvent()
}
